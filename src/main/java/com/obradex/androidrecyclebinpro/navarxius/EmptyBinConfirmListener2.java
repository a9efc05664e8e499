/*
 * Dialog confirm handler for a Pestanyaun tab: each press starts a new thread running
 * EmptyBinTask2, which reaches the tab through this listener's activity field.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Button that empties the recycle bin and recreates its database on a worker thread.
 */
class EmptyBinConfirmListener2 implements DialogInterface.OnClickListener {
    final Pestanyaun activity;

    EmptyBinConfirmListener2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        Thread worker = new Thread(new EmptyBinTask2(this));
        worker.start();
    }

}
