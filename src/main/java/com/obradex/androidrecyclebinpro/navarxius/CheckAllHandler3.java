/*
 * Main-thread handler that, on any message, ticks the shared checkAll box and opens an
 * indeterminate, non-cancelable progress dialog with the checking text. The dialog is kept in
 * Pestanyaun.scanDialog so that other code, such as DismissDialogHandler2, can close it later.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class CheckAllHandler3 extends Handler {
    final Pestanyaun owner;

    CheckAllHandler3(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void handleMessage(Message msg) {
        try {
            Pestanyaun.checkAll.setChecked(true);
            Pestanyaun.scanDialog = ProgressDialog.show(this.owner, null, this.owner.getString(R.string.checkingcheckboxes), true, false);
            Pestanyaun.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
            Pestanyaun.scanDialog.show();
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
