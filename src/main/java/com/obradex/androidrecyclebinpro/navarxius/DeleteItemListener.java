/*
 * Click handler that takes the trash entry at the shared selected position in the static list
 * adapter and passes its id to the activity's delete confirmation.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class DeleteItemListener implements android.view.View.OnClickListener
{
    final Pestanyatres activity;

    DeleteItemListener( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void onClick( final View v )
    {
        activity.confirmDeleteItem( ( ( TrashEntry ) Pestanyatres.listAdapter.getItem( Pestanyatres.selectedPosition )).getId() );
    }
}
