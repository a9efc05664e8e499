/*
 * Handler for Pestanyaun that builds an indeterminate, non-cancelable ProgressDialog from the
 * menejantlarxiu string and the currentSearch static, and stores it in the static scanDialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowSavingProgressHandler2 extends Handler {
    /**
     * Used both as the dialog's context and for the string lookup.
     */
    final Pestanyaun owner;

    ShowSavingProgressHandler2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void handleMessage(Message msg) {
        // The text is the localized message, a newline, the path in currentSearch, then "..."; a
        // null path prints as "null".
        Pestanyaun.scanDialog = ProgressDialog.show(this.owner, null, new StringBuilder(String.valueOf(this.owner.getString(R.string.menejantlarxiu))).append("\n").append(Pestanyaun.currentSearch).append("...").toString(), true, false);
        // Applied after creation, so the stored dialog carries the launcher icon.
        Pestanyaun.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
        // The dialog stays in scanDialog until other code dismisses it.
        Pestanyaun.scanDialog.show();
    }
}
