package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// starts the task that hides the scanning dialog
class HideScanDialogReceiver extends BroadcastReceiver
{
    final Pestanyacero activity;

    HideScanDialogReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Every broadcast builds a new HideScanDialogTask and overwrites deleteWorker before running it.
     */
    public void onReceive(Context context, Intent intent)
    {
    	activity.deleteWorker = new HideScanDialogTask(activity);
    	activity.deleteWorker.execute(new Void[0]);
    }
}
