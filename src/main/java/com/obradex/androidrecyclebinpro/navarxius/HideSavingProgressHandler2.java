/*
 * Handler for a Pestanyaun tab: any message closes the class-wide static scanDialog if it is
 * showing, on the looper of the thread that built it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class HideSavingProgressHandler2 extends Handler {
    final Pestanyaun owner;

    HideSavingProgressHandler2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    /**
     * Tolerates a missing or hidden dialog and always leaves scanDialog null.
     */
    public void handleMessage(Message msg) {
        if (Pestanyaun.scanDialog != null && Pestanyaun.scanDialog.isShowing()) {
            Pestanyaun.scanDialog.dismiss();
        }
        Pestanyaun.scanDialog = null;
    }
}
