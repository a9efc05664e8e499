/*
 * Confirmation handler that starts RestoreFileTask2 on a new thread for one trash entry. It then
 * posts a message to the activity's previousItemHandler at once, without waiting for the restore.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class RestoreClickListener4 implements DialogInterface.OnClickListener {
    final Pestanyaun activity;
    private final TrashEntry item;

    RestoreClickListener4(Pestanyaun activity2, TrashEntry fitxer) {
        activity = activity2;
        item = fitxer;
    }

    public void onClick(DialogInterface dialog, int which) {
        Thread worker = new Thread(new RestoreFileTask2(this, item));
        worker.start();
        activity.previousItemHandler.sendMessage(activity.previousItemHandler.obtainMessage());
    }

}
