/*
 * Handler that opens an indeterminate, non-cancelable progress dialog on the activity, with the
 * app icon and a message made of a string resource plus the current Pestanyados.selectedFolder
 * path. It stores the dialog in the shared loadingDialog field, which DismissProgressHandler5
 * closes.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class MenuProgressHandler extends Handler {

    final Pestanyados activity;

    MenuProgressHandler(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void handleMessage(Message msg) {
        Pestanyados.loadingDialog = ProgressDialog.show(activity, null,
                activity.getString(R.string.menejantlarxiu) + "\n" + Pestanyados.selectedFolder + "...", true, false);
        Pestanyados.loadingDialog.setIcon(R.drawable.launcherandroidrecyclebin);
        Pestanyados.loadingDialog.show();
    }

}
