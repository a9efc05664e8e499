/*
 * Confirm-button listener that runs RestoreFilesRunnable on a new thread so copying files back
 * never blocks the main thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class RestoreClickListener2 implements DialogInterface.OnClickListener {

    final Pestanyados activity;

    RestoreClickListener2(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new RestoreFilesRunnable(this)).start();
    }

}
