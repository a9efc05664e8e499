package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

/**
 * on item click dialog
 */
class ItemActionClickListener implements DialogInterface.OnClickListener
{
	final Pestanyacero owner;
    private final TrashEntry item;

    ItemActionClickListener(Pestanyacero pestanyacero, TrashEntry trashEntry)
    {
        this.owner = pestanyacero;
        item = trashEntry;
    }

    /**
     * Restores just this entry on a new thread. previousItemHandler is signalled at once, so the
     * refresh may run before the restore ends.
     */
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new Thread(new RestoreFileTask(this, item))).start();
        owner.previousItemHandler.sendMessage(owner.previousItemHandler.obtainMessage());
    }
}
