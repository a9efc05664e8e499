package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThreadStartReceiver2 extends BroadcastReceiver {
    final Pestanyaun owner;

    ThreadStartReceiver2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onReceive(Context context, Intent intent) {
        // PingTaskT is created and started on a separate thread, not on the receiver's.
        new Thread(new DeferredTaskRunnable(this)).start();
    }
}
