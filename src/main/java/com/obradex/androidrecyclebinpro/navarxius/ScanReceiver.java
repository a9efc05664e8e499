package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// start scan on a background thread
class ScanReceiver extends BroadcastReceiver
{
    final Pestanyacero activity;

    ScanReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * HandlerPostTaskA is started from a new thread, not from the receiver's thread.
     */
    public void onReceive(Context context, Intent intent)
    {
        (new Thread(new StartScanRunnable(this))).start();
    }
}
