/*
 * Receiver for Pestanyaun that starts a thread running DeferredTaskRunnable, passing this
 * receiver.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowScanDialogReceiver2 extends BroadcastReceiver {
    /**
     * Owner activity that the runnable can reach through this receiver.
     */
    final Pestanyaun owner;

    ShowScanDialogReceiver2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onReceive(Context context, Intent intent) {
        // ShowScanDialogTask2 is created and started on a separate thread, not on the receiver's.
        new Thread(new DeferredTaskRunnable(this)).start();
    }
}
