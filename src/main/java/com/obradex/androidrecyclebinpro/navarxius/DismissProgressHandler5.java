/*
 * Main-thread handler that closes the shared static loadingDialog if it is showing and clears the
 * field in every case, so the next progress handler starts from null.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class DismissProgressHandler5 extends Handler {

    final Pestanyados activity;

    DismissProgressHandler5(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Pestanyados.loadingDialog != null && Pestanyados.loadingDialog.isShowing()) {
            Pestanyados.loadingDialog.dismiss();
        }
        Pestanyados.loadingDialog = null;
    }

}
