/*
 * Receives the broadcast that precedes showing the saving dialog. It stores the intent and its
 * "rutamesnom" extra in Pestanyacero statics, then runs a ShowSavingDialogTask whose message
 * reaches showSavingHandler, which reads lastSelection for the dialog text.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// stores the received path and starts the task that shows the saving dialog
class ShowSavingDialogReceiver extends BroadcastReceiver
{
    /**
     * Activity holding showSavingDialogTask.
     */
    final Pestanyacero activity;

    ShowSavingDialogReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Keeps the intent and puts its "rutamesnom" extra (null if absent) in lastSelection. Then
     * starts a new ShowSavingDialogTask that replaces showSavingDialogTask.
     */
    public void onReceive(Context context, Intent intent1)
    {
        // Stored before the task starts, so the handler that builds the dialog text reads this
        // broadcast's value and not a previous one.
        Pestanyacero.intent = intent1;
        Pestanyacero.lastSelection = Pestanyacero.intent.getStringExtra("rutamesnom");
        activity.showSavingDialogTask = new ShowSavingDialogTask(activity);
        activity.showSavingDialogTask.execute(new Void[0]);
    }
}
