/*
 * Receiver for Pestanyados that starts a thread running LaunchTaskRunnable with this receiver.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the work to a new thread so onReceive returns at once.
 */
class ShowScanDialogReceiver3 extends BroadcastReceiver {
    /**
     * Activity exposed to that runnable through the receiver.
     */
    final Pestanyados activity;

    ShowScanDialogReceiver3(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new LaunchTaskRunnable(this)).start();
    }
}
