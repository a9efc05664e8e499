/*
 * Dialog button listener for a Pestanyacero dialog that closes it and leaves the activity
 * untouched.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

// cancel button listener
class CloseRestoreSelectedAlertListener
    implements android.content.DialogInterface.OnClickListener
{
    /**
     * Stored for the listener's lifetime but never read; the reference keeps the Pestanyacero
     * reachable for as long as the dialog holds this listener.
     */
    final Pestanyacero activity;

    CloseRestoreSelectedAlertListener(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * The button index is ignored. cancel() runs the dialog's cancel listener, if one is set, and
     * dismisses it.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
