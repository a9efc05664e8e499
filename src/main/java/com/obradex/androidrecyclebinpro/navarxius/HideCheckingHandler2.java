/*
 * Handler for a Pestanyaun tab that closes the class-wide static scanDialog on any message, on the
 * looper of the thread that built it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class HideCheckingHandler2 extends Handler {
    final Pestanyaun owner;

    HideCheckingHandler2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    /**
     * If scanDialog is already null, the exception path closes all dialogs instead.
     */
    public void handleMessage(Message msg) {
        try {
            Pestanyaun.scanDialog.dismiss();
            // Cleared only after dismiss returns normally; if dismiss throws, the field keeps its
            // value.
            Pestanyaun.scanDialog = null;
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
