/*
 * Main-thread handler that closes the shared static secondaryDialog when it is showing and clears
 * the field in every case, undoing what ScanProgressHandler opens.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class DismissScanHandler extends Handler {

    final Pestanyados activity;

    DismissScanHandler(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Pestanyados.secondaryDialog != null && Pestanyados.secondaryDialog.isShowing()) {
            Pestanyados.secondaryDialog.dismiss();
        }
        Pestanyados.secondaryDialog = null;
    }

}
