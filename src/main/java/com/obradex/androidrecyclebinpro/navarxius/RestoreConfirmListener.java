/*
 * Confirm button of the restore dialog: starts RestoreFilesRunnable2 on a new thread, so copying
 * files back runs off the UI thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final Pestanyaun owner;

    RestoreConfirmListener(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onClick(DialogInterface dialog, int which) {
        new Thread(new RestoreFilesRunnable2(this)).start();
    }
}
