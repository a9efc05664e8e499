/*
 * Receiver for Pestanyaun. It records the intent and its "rutamesnom" extra in statics that
 * ShowSavingProgressHandler2 reads, then runs a fresh ShowSavingDialogTask2 that posts to
 * showSavingHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowSavingDialogReceiver2 extends BroadcastReceiver {
    final Pestanyaun owner;

    ShowSavingDialogReceiver2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onReceive(Context context, Intent intent) {
        // Keeps the intent and its "rutamesnom" extra in statics for the progress text; a missing
        // extra gives null.
        Pestanyaun.pendingIntent = intent;
        Pestanyaun.currentSearch = Pestanyaun.pendingIntent.getStringExtra("rutamesnom");
        // Assigned only after currentSearch is set, so the dialog the task triggers shows this
        // broadcast's path.
        this.owner.showSavingDialogTask = new ShowSavingDialogTask2(this.owner);
        this.owner.showSavingDialogTask.execute(new Void[0]);
    }
}
