package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

/**
 * Asks to restore the entry at selectedPosition, passing its id rather than its position.
 */
class RestoreItemListener implements android.view.View.OnClickListener
{
    final Pestanyatres activity;

    RestoreItemListener( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void onClick (final View v )
    {
        activity.confirmRestoreItem( ( ( TrashEntry ) Pestanyatres.listAdapter.getItem( Pestanyatres.selectedPosition )).getId() );
    }
}
