/*
 * Handler owned by a Pestanyacero tab that closes the class-wide static scanDialog whenever a
 * message arrives, on the looper of the thread that built the handler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

// remove info dialog
class HideRestoringHandler extends Handler
{
    final Pestanyacero activity;

    HideRestoringHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Dismisses scanDialog and clears the reference. A null scanDialog falls to the catch, which
     * closes all dialogs.
     */
    public void handleMessage(Message message)
    {
        try
        {
            Pestanyacero.scanDialog.dismiss();
            // Cleared only when dismiss returns normally, so a later progress dialog must be
            // created anew and assigned before the next message.
            Pestanyacero.scanDialog = null;
        }
        catch(Exception exception)
        {
            Pestanyacero.dismissDialogs();
            exception.printStackTrace();
        }
    }
}
