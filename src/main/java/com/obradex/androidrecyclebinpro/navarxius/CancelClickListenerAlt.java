package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Closes the dialog with cancel(), so any cancel listener on it runs before it is dismissed.
 */
class CancelClickListenerAlt implements DialogInterface.OnClickListener
{
    final Pestanyatres activity;

    CancelClickListenerAlt( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        dialog.cancel();
    }
}
