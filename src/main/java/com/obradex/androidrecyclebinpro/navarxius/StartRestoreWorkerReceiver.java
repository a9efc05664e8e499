package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// starts the restore worker task
class StartRestoreWorkerReceiver extends BroadcastReceiver
{
    final Pestanyacero activity;

    StartRestoreWorkerReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Every broadcast builds a new HandlerPostTaskD and overwrites restoreWorker before running
     * it.
     */
    public void onReceive(Context context, Intent intent)
    {
    	activity.restoreWorker = new HandlerPostTaskD(activity);
    	activity.restoreWorker.execute(new Void[0]);
    }
}
