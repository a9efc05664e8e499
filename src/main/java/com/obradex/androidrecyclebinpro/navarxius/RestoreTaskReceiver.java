package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RestoreTaskReceiver extends BroadcastReceiver {
    final Pestanyaun owner;

    RestoreTaskReceiver(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onReceive(Context context, Intent intent) {
        // Each broadcast starts a new PingTaskV and replaces restoreTask; earlier tasks are not
        // cancelled.
        this.owner.restoreTask = new PingTaskV(this.owner);
        this.owner.restoreTask.execute(new Void[0]);
    }
}
