/*
 * Handler for a Pestanyacero tab that, on any message, closes the class-wide static scanDialog on
 * the looper of the thread that constructed it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

// remove progress dialog
class HideSavingProgressHandler extends Handler
{
    final Pestanyacero activity;

    HideSavingProgressHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * Safe to receive twice or before any dialog exists. The reference is cleared either way.
     */
    public void handleMessage(Message message)
    {
        // Checking null and isShowing first means no exception path is needed, unlike the
        // try/catch handlers.
        if(Pestanyacero.scanDialog != null && Pestanyacero.scanDialog.isShowing())
            Pestanyacero.scanDialog.dismiss();
        Pestanyacero.scanDialog = null;
    }
}
