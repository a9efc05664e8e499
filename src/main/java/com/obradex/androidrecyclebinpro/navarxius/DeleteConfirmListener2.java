/*
 * Confirm button of the delete dialog: starts DeleteFilesRunnable on a new thread, so file removal
 * and database work run off the UI thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final Pestanyaun owner;

    DeleteConfirmListener2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onClick(DialogInterface dialog, int which) {
        new Thread(new DeleteFilesRunnable(this)).start();
    }
}
