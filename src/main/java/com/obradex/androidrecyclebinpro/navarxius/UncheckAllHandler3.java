/*
 * Main-thread handler that, on any message, clears the shared checkAll box and opens an
 * indeterminate, non-cancelable progress dialog with the unchecking text. The dialog is kept in
 * Pestanyaun.scanDialog, where other code such as DismissDialogHandler2 can close it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class UncheckAllHandler3 extends Handler {
    final Pestanyaun owner;

    UncheckAllHandler3(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void handleMessage(Message msg) {
        try {
            Pestanyaun.checkAll.setChecked(false);
            Pestanyaun.scanDialog = ProgressDialog.show(this.owner, null, this.owner.getString(R.string.uncheckingcheckboxes), true, false);
            Pestanyaun.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
            Pestanyaun.scanDialog.show();
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
