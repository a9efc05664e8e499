/*
 * Restore-button listener that starts a RestoreSelectedRunnable on a new thread so file copying
 * stays off the click thread; the runnable reaches the activity through this object.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

// restore button listener
class RestoreClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final Pestanyacero activity;

    RestoreClickListener(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new Thread(new RestoreSelectedRunnable(this))).start();
    }
}
