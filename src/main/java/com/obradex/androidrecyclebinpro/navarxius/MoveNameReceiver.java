package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// stores the received path and starts the list loader task
class MoveNameReceiver extends BroadcastReceiver
{
    final Pestanyacero activity;

    MoveNameReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Keeps the intent and puts its "rutamesnom" extra (null if absent) in lastSelection. Then
     * starts a new HandlerPostTaskB that replaces listLoader.
     */
    public void onReceive(Context context, Intent intent1)
    {
        Pestanyacero.intent = intent1;
        Pestanyacero.lastSelection = Pestanyacero.intent.getStringExtra("rutamesnom");
        activity.listLoader = new HandlerPostTaskB(activity);
        activity.listLoader.execute(new Void[0]);
    }
}
