/*
 * Handler that, on any message, ticks the shared Pestanyados select-all checkbox and shows a
 * progress dialog saying checkboxes are being checked. The dialog goes into the shared
 * loadingDialog field, so a dismiss handler can close it later.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class CheckAllHandler2 extends Handler {

    final Pestanyados activity;

    CheckAllHandler2(Pestanyados activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            Pestanyados.selectAllBox.setChecked(true);
            // The dialog is indeterminate and not cancelable, so it stays up until something
            // dismisses it. Any failure here closes the activity's dialogs through dismissDialogs.
            Pestanyados.loadingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.checkingcheckboxes), true, false);
            Pestanyados.loadingDialog.setIcon(R.drawable.launcherandroidrecyclebin);
            Pestanyados.loadingDialog.show();
        } catch (Exception ignored) {
            Pestanyados.dismissDialogs();
            ignored.printStackTrace();

        }
    }
}
