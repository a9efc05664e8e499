/*
 * Bridges a broadcast to Pestanyados: onReceive reads nothing from its arguments and delegates to
 * HideScanDialogTask3, which posts to the activity's hideScanHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast starts a new HideScanDialogTask3 and keeps it in hideScanDialogTask.
 */
class HideScanDialogReceiver3 extends BroadcastReceiver {
    final Pestanyados activity;

    HideScanDialogReceiver3(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideScanDialogTask = new HideScanDialogTask3(activity);
        // execute() with no arguments suits HideScanDialogTask3, whose doInBackground ignores its
        // parameters and does not cast them.
        activity.hideScanDialogTask.execute();
    }
}
