/*
 * Message handler that closes the progress dialog kept in a static field on the activity. It
 * clears the field so the next show handler starts fresh, and falls back to closing every dialog
 * if that fails.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class DismissProgressHandler8 extends Handler
{
    final Pestanyatres activity;

    DismissProgressHandler8( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void handleMessage( final Message msg )
    {
        try
        {
            // A null progressDialog throws a NullPointerException here, which the catch below
            // handles through dismissDialogs.
            Pestanyatres.progressDialog.dismiss();
            Pestanyatres.progressDialog = null;
        }
        catch ( final Exception e )
        {
            Pestanyatres.dismissDialogs();
            e.printStackTrace();
        }
    }
}
