/*
 * Handler for a Pestanyaun tab that, on any message, closes the class-wide static deleteDialog on
 * the looper of the thread that built it; message contents are ignored.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class DismissScanProgressHandler2 extends Handler {
    final Pestanyaun owner;

    DismissScanProgressHandler2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    /**
     * Tolerates a missing or hidden dialog and always leaves deleteDialog null.
     */
    public void handleMessage(Message msg) {
        if (Pestanyaun.deleteDialog != null && Pestanyaun.deleteDialog.isShowing()) {
            Pestanyaun.deleteDialog.dismiss();
        }
        Pestanyaun.deleteDialog = null;
    }
}
