/*
 * Handler that, on any message, opens an indeterminate progress dialog with the
 * R.string.restaurant text plus "..." and the app icon, and stores it in the static scanDialog
 * field.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ProgressDialogHandler2 extends Handler {
    final Pestanyaun activity;

    ProgressDialogHandler2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void handleMessage(Message msg) {
        try {
            // The trailing true, false make the dialog indeterminate and not cancelable by the
            // user. If showing fails, the open dialogs are dismissed.
            Pestanyaun.scanDialog = ProgressDialog.show(activity, null, new StringBuilder(String.valueOf(activity.getString(R.string.restaurant))).append("...").toString(), true, false);
            Pestanyaun.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
            Pestanyaun.scanDialog.show();
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
