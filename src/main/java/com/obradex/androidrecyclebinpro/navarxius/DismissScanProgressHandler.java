/*
 * Handler that closes the workDialog opened by ShowScanProgressHandler if it is showing, and
 * always clears the field, so a repeated message does nothing.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

// remove info dialog
class DismissScanProgressHandler extends Handler
{
    final Pestanyacero activity;

    DismissScanProgressHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void handleMessage(Message message)
    {
        if(Pestanyacero.workDialog != null && Pestanyacero.workDialog.isShowing())
            Pestanyacero.workDialog.dismiss();
        Pestanyacero.workDialog = null;
    }
}
