package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeleteTaskReceiver extends BroadcastReceiver {
    final Pestanyaun owner;

    DeleteTaskReceiver(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    /**
     * Each broadcast starts a new PingTaskR and replaces deleteTask; earlier tasks are not
     * cancelled.
     */
    public void onReceive(Context context, Intent intent) {
        this.owner.deleteTask = new PingTaskR(this.owner);
        this.owner.deleteTask.execute(new Void[0]);
    }
}
