package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that dismisses the shared loadingDialog but leaves the field pointing at it. A null
 * field throws NullPointerException, which routes to dismissDialogs.
 */
class ProgressDismissOnlyHandler extends Handler {
    final Pestanyados activity;

    ProgressDismissOnlyHandler(Pestanyados activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            Pestanyados.loadingDialog.dismiss();
        } catch (Exception ignored) {
            Pestanyados.dismissDialogs();
            ignored.printStackTrace();
        }
    }

}
