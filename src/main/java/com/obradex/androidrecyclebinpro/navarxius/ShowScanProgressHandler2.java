/*
 * Handler for Pestanyaun that shows an indeterminate, non-cancelable ProgressDialog with the
 * mostradialegescanejantarxiusaprotegir text followed by "...", and stores it in the static
 * deleteDialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowScanProgressHandler2 extends Handler {
    final Pestanyaun owner;

    ShowScanProgressHandler2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    /**
     * Kept in deleteDialog, apart from scanDialog; DismissScanProgressHandler2 dismisses it and
     * clears the field.
     */
    public void handleMessage(Message msg) {
        // The title is null and the message is the resource text plus "...", with no path
        // appended, unlike the saving dialog.
        Pestanyaun.deleteDialog = ProgressDialog.show(this.owner, null, new StringBuilder(String.valueOf(this.owner.getString(R.string.mostradialegescanejantarxiusaprotegir))).append("...").toString(), true, false);
        Pestanyaun.deleteDialog.setIcon(R.drawable.launcherandroidrecyclebin);
        Pestanyaun.deleteDialog.show();
    }
}
