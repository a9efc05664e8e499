/*
 * Receiver for Pestanyacero whose onReceive only spawns a thread running StartScanRunnable with
 * this receiver.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// start scan on a background thread
class ShowScanDialogReceiver extends BroadcastReceiver
{
    /**
     * Activity reachable through this receiver by the runnable.
     */
    final Pestanyacero activity;

    ShowScanDialogReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * ShowScanDialogTask is started from a new thread, not from the receiver's thread.
     */
    public void onReceive(Context context, Intent intent)
    {
        (new Thread(new StartScanRunnable(this))).start();
    }
}
