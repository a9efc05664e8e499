/*
 * Broadcast receiver for a Pestanyados tab that ignores the intent's contents and answers each
 * broadcast by running a task that posts to hideSavingHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast starts a new HideSavingDialogTask3 and keeps it in hideSavingDialogTask.
 */
class HideSavingDialogReceiver3 extends BroadcastReceiver {
    final Pestanyados activity;

    HideSavingDialogReceiver3(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideSavingDialogTask = new HideSavingDialogTask3(activity);
        activity.hideSavingDialogTask.execute();
    }
}
