/*
 * Broadcast receiver for a Pestanyacero tab that answers each broadcast by running a
 * HideSavingDialogTask, which posts to the tab's hideSavingHandler; the intent's contents are not
 * read.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// starts the task that hides the saving dialog
class HideSavingDialogReceiver extends BroadcastReceiver
{
    final Pestanyacero activity;

    HideSavingDialogReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Every broadcast builds a new HideSavingDialogTask and overwrites hideSavingDialogTask before running
     * it.
     */
    public void onReceive(Context context, Intent intent)
    {
    	activity.hideSavingDialogTask = new HideSavingDialogTask(activity);
    	// An AsyncTask instance can be executed only once, so a fresh task is built for every
    	// broadcast.
    	activity.hideSavingDialogTask.execute(new Void[0]);
    }
}
