/*
 * Handler that opens an indeterminate, non-cancelable restoring progress dialog with the app icon
 * and stores it in the shared loadingDialog field, which DismissProgressHandler5 closes and
 * clears.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class RestoreProgressHandler extends Handler {
    final Pestanyados activity;

    RestoreProgressHandler(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            Pestanyados.loadingDialog = ProgressDialog.show(activity, null,
                    activity.getString(R.string.restaurant) + "...", true, false);
            Pestanyados.loadingDialog.setIcon(R.drawable.launcherandroidrecyclebin);
            Pestanyados.loadingDialog.show();
        } catch (Exception e) {
            Pestanyados.dismissDialogs();
            e.printStackTrace();
        }
    }
}
