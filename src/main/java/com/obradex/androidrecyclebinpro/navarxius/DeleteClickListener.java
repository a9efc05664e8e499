/*
 * Confirm-button listener that starts a DeleteSelectedRunnable on a new thread, so the click
 * thread does no file work; the runnable reaches the activity through this object.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class DeleteClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final Pestanyacero activity;

    DeleteClickListener(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new Thread(new DeleteSelectedRunnable(this))).start();
    }
}
