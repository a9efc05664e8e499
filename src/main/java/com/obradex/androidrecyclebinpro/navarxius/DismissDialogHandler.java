/*
 * Handler that closes the shared Pestanyacero.scanDialog opened by CheckAllHandler or
 * UncheckAllHandler; if that throws, for example because scanDialog is still null, dismissDialogs
 * is used instead.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

// dismiss the progress dialog
class DismissDialogHandler extends Handler
{
    final Pestanyacero activity;

    DismissDialogHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void handleMessage(Message message)
    {
        try
        {
            Pestanyacero.scanDialog.dismiss();
        }
        catch(Exception exception)
        {
            Pestanyacero.dismissDialogs();
            exception.printStackTrace();
        }
    }
}
