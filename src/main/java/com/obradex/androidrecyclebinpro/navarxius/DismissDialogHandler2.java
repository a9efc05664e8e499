/*
 * Main-thread handler that closes the shared Pestanyaun.scanDialog on any message, falling back to
 * dismissDialogs if that throws, for instance when no dialog was ever shown.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class DismissDialogHandler2 extends Handler {
    final Pestanyaun owner;

    DismissDialogHandler2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void handleMessage(Message msg) {
        try {
            Pestanyaun.scanDialog.dismiss();
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
