/*
 * Broadcast receiver for a Pestanyaun tab: any broadcast, whatever its intent, leads through
 * HideSavingDialogTask2 to a message on the tab's hideSavingHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HideSavingDialogReceiver2 extends BroadcastReceiver {
    final Pestanyaun owner;

    HideSavingDialogReceiver2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    /**
     * Each broadcast starts a new HideSavingDialogTask2 and replaces hideSavingDialogTask; earlier
     * tasks are not cancelled.
     */
    public void onReceive(Context context, Intent intent) {
        this.owner.hideSavingDialogTask = new HideSavingDialogTask2(this.owner);
        // An AsyncTask can run only once, so each broadcast builds a new instance.
        this.owner.hideSavingDialogTask.execute(new Void[0]);
    }
}
