/*
 * Dialog button listener paired with a Pestanyatres; it reads neither the tab nor the button
 * index, so every button it serves closes the dialog the same way.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Closes the dialog with cancel(), so any cancel listener on it runs before it is dismissed.
 */
class CloseRestoreItemAlertListener4 implements DialogInterface.OnClickListener
{
    final Pestanyatres activity;

    CloseRestoreItemAlertListener4( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        dialog.cancel();
    }
}
