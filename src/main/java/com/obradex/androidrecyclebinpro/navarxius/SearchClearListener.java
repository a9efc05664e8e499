/*
 * Clear button of the search dialog. It closes the dialog, turns the filter off, restores the
 * search button's top icon and clears the extra condition. It then unchecks select-all and reloads
 * the full list.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;

class SearchClearListener implements android.view.View.OnClickListener
{
    final Pestanyatres activity;

    private final Dialog dialog;

    SearchClearListener( final Pestanyatres pestanyatres, final Dialog alertDialog )
    {
                 activity = pestanyatres;
                 dialog = alertDialog;
    }

    @Override
    public void onClick( final View v )
    {
        dialog.cancel();
        Pestanyatres.filterActive = false;
        activity.BotoRecerca.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.recerca_selector, 0, 0 );
        Pestanyatres.extraFilter = null;

        if ( Pestanyatres.selectAllBox != null )
             Pestanyatres.selectAllBox.setChecked( false );

        Pestanyatres.allChecked = false;
        Pestanyatres.reloadList();
    }
}
