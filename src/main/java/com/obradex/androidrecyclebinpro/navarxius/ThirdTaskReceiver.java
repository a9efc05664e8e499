package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast starts a new NotifyTaskThree and keeps it in hideScanDialogTask.
 */
class ThirdTaskReceiver extends BroadcastReceiver {
    final Pestanyados activity;

    ThirdTaskReceiver(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideScanDialogTask = new NotifyTaskThree(activity);
        activity.hideScanDialogTask.execute();
    }
}
