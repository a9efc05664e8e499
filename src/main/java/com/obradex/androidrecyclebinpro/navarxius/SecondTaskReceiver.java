package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast starts a new NotifyTaskFour and keeps it in hideSavingDialogTask.
 */
class SecondTaskReceiver extends BroadcastReceiver {
    final Pestanyados activity;

    SecondTaskReceiver(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideSavingDialogTask = new NotifyTaskFour(activity);
        activity.hideSavingDialogTask.execute();
    }
}
