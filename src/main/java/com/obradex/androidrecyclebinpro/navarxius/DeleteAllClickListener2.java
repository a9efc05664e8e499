/*
 * Confirm-button listener that starts DeleteSelectedRunnable2 on a new thread, so the click
 * returns at once; the runnable reaches the activity through this listener.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class DeleteAllClickListener2 implements DialogInterface.OnClickListener {

    final Pestanyados activity;

    DeleteAllClickListener2(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new DeleteSelectedRunnable2(this)).start();
    }

}
