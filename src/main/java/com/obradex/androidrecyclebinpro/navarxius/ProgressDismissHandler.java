package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that dismisses the shared loadingDialog and clears the field, so the next show creates a
 * new dialog. If the field is already null, the NullPointerException closes the activity's
 * dialogs.
 */
class ProgressDismissHandler extends Handler {
    final Pestanyados activity;

    ProgressDismissHandler(Pestanyados activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            Pestanyados.loadingDialog.dismiss();
            Pestanyados.loadingDialog = null;
        } catch (Exception ignored) {
            Pestanyados.dismissDialogs();
            ignored.printStackTrace();

        }
    }
}
