/*
 * Turns any broadcast into a freshly built HideScanDialogTask bound to the Pestanyacero given at
 * construction; that task then posts one message to the activity's hideScanHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// starts the task that hides the scanning dialog
class HideScanDialogReceiver extends BroadcastReceiver
{
    /**
     * Activity whose hideScanDialogTask field every broadcast replaces.
     */
    final Pestanyacero activity;

    HideScanDialogReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Every broadcast builds a new HideScanDialogTask and overwrites hideScanDialogTask before running it.
     */
    public void onReceive(Context context, Intent intent)
    {
    	activity.hideScanDialogTask = new HideScanDialogTask(activity);
    	activity.hideScanDialogTask.execute(new Void[0]);
    }
}
