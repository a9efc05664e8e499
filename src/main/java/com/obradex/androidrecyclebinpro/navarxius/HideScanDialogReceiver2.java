/*
 * Receiver for Pestanyaun that ignores the intent and context. It only builds, stores and runs a
 * HideScanDialogTask2, which signals the owner's hideScanHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HideScanDialogReceiver2 extends BroadcastReceiver {
    final Pestanyaun owner;

    HideScanDialogReceiver2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onReceive(Context context, Intent intent) {
        // Each broadcast starts a new HideScanDialogTask2 and replaces hideScanDialogTask; earlier
        // tasks are not cancelled.
        this.owner.hideScanDialogTask = new HideScanDialogTask2(this.owner);
        // A fresh task is needed per broadcast because an AsyncTask instance can execute only
        // once.
        this.owner.hideScanDialogTask.execute(new Void[0]);
    }
}
