package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

/**
 * Message handler that opens an indeterminate, non-cancelable progress dialog with the restoring
 * text followed by "...". The dialog is stored in the static field that the dismiss handler later
 * closes.
 */
class ShowProgressHandler2 extends Handler
{
    final Pestanyatres activity;

    ShowProgressHandler2( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void handleMessage( final Message msg )
    {
        try
        {
            // The arguments are context, no title, message, indeterminate true and cancelable
            // false.
            Pestanyatres.progressDialog = ProgressDialog.show( activity, null, activity.getString( R.string.restaurant ) + "...", true, false );
            Pestanyatres.progressDialog.setIcon( R.drawable.launcherandroidrecyclebin );
            Pestanyatres.progressDialog.show();
        }
        catch ( final Exception e )
        {
            // If showing the dialog throws, all dialogs are closed.
            Pestanyatres.dismissDialogs();
            e.printStackTrace();
        }
    }
}
