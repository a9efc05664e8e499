/*
 * Dialog listener that restores one given entry: it starts RestoreItemRunnable on a new thread,
 * then at once posts to the activity's previousItemHandler without waiting for the restore.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class RestoreItemClickListener implements android.content.DialogInterface.OnClickListener {

    final Pestanyados activity;
    private final TrashEntry item;

    RestoreItemClickListener(Pestanyados pestanyados, TrashEntry entry) {
        activity = pestanyados;
        item = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new RestoreItemRunnable(this, item)).start();
        activity.previousItemHandler.sendMessage(activity.previousItemHandler.obtainMessage());
    }

}
