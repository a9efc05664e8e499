/*
 * Receiver for Pestanyados that records each broadcast's intent and path extra in static fields
 * and then triggers the saving dialog through ShowSavingDialogTask3.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stores the received intent and its "rutamesnom" extra, then starts a fresh ShowSavingDialogTask3.
 */
class ShowSavingDialogReceiver3 extends BroadcastReceiver {
    final Pestanyados activity;

    ShowSavingDialogReceiver3(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Static, so a later broadcast overwrites the intent kept from an earlier one.
        Pestanyados.pendingIntent = intent;
        // Null when the extra is absent; the progress dialog text also shows this value.
        Pestanyados.selectedFolder = Pestanyados.pendingIntent.getStringExtra("rutamesnom");
        // A new instance per broadcast, because an AsyncTask can execute only once.
        activity.showSavingDialogTask = new ShowSavingDialogTask3(activity);
        activity.showSavingDialogTask.execute();
    }
}
