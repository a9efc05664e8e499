package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// starts delete task
class StartDeleteWorkerReceiver extends BroadcastReceiver
{
    final Pestanyacero activity;

    StartDeleteWorkerReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Every broadcast builds a new HandlerPostTaskC and overwrites deleteWorker before running it.
     */
    public void onReceive(Context context, Intent intent)
    {
    	activity.deleteWorker = new HandlerPostTaskC(activity);
    	activity.deleteWorker.execute(new Void[0]);
    }
}
