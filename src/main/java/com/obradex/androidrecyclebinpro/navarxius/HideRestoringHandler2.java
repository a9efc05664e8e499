/*
 * Handler for a Pestanyaun tab that closes the class-wide static scanDialog on any message, on the
 * looper of the thread that created it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class HideRestoringHandler2 extends Handler {
    final Pestanyaun activity;

    HideRestoringHandler2(Pestanyaun activity2) {
        activity = activity2;
    }

    /**
     * When no dialog is showing, scanDialog is null and the catch closes any dialogs instead.
     */
    public void handleMessage(Message msg) {
        try {
            Pestanyaun.scanDialog.dismiss();
            // Reached only after a successful dismiss, so the field stays set if dismiss threw.
            Pestanyaun.scanDialog = null;
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
