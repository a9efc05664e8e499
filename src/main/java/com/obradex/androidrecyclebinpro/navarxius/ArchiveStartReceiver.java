package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ArchiveStartReceiver extends BroadcastReceiver {
    final Pestanyaun owner;

    ArchiveStartReceiver(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onReceive(Context context, Intent intent) {
        // Keeps the intent and its "rutamesnom" extra in statics for the progress text; a missing
        // extra gives null.
        Pestanyaun.pendingIntent = intent;
        Pestanyaun.currentSearch = Pestanyaun.pendingIntent.getStringExtra("rutamesnom");
        this.owner.filterTask = new PingTaskP(this.owner);
        this.owner.filterTask.execute(new Void[0]);
    }
}
