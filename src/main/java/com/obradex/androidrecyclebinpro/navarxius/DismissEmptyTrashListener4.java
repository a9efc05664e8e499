/*
 * Dialog button handler for a Pestanyatres tab: pressing it only closes the dialog, so backing out
 * leaves the trash and list as they were.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Closes the dialog with dismiss(), which runs any dismiss listener but not the cancel listener.
 */
class DismissEmptyTrashListener4 implements DialogInterface.OnClickListener
{
    final Pestanyatres activity;

    DismissEmptyTrashListener4( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        dialog.dismiss();
    }
}
