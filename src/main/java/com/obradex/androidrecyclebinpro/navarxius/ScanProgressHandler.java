/*
 * Handler that opens an indeterminate, non-cancelable scanning progress dialog with the app icon
 * and stores it in the shared secondaryDialog field, which DismissScanHandler closes and clears.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ScanProgressHandler extends Handler {
    final Pestanyados activity;

    ScanProgressHandler(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void handleMessage(Message msg) {
        Pestanyados.secondaryDialog = ProgressDialog.show(activity, null,
                activity.getString(R.string.mostradialegescanejantarxiusaprotegir) + "...", true, false);
        Pestanyados.secondaryDialog.setIcon(R.drawable.launcherandroidrecyclebin);
        Pestanyados.secondaryDialog.show();
    }
}
