/*
 * Apply button of the search dialog. It turns the typed text into an extra SQL condition that
 * matches the name, original path or deletion date, and appends it to the base query. It runs that
 * query with the current order, then clears select-all and reloads the list through the shared
 * static state.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.util.ArrayList;
import java.util.List;

class SearchApplyListener implements View.OnClickListener
{
    final Pestanyatres activity;

    private final Dialog dialog;

    SearchApplyListener( final Pestanyatres pestanyatres, final Dialog alertDialog )
    {
                 activity = pestanyatres;
                 dialog = alertDialog;
    }

    @Override
    public void onClick( final View v )
    {
        final EditText aux = ( EditText ) dialog.findViewById( R.id.caixetadefiltrat );
        final String aux2 = aux.getText().toString();

        // With empty text the dialog stays open and only a toast is shown.
        if ( aux2.length() != 0 )
        {
             // Double the quotes so the search text stays inside the LIKE literals
             final String term = aux2.replace( "'", "''" );
             List< TrashEntry > filteredEntries = new ArrayList< TrashEntry >();
             // For example, the input a'b becomes the term a''b, and the condition becomes " AND (
             // nom LIKE '%a''b%' OR … )".
             Pestanyatres.extraFilter = " AND ( nom LIKE '%" + term + "%'"
                           +                 " OR rutaoriginal LIKE '%" + term + "%'"
                           +  " OR dataesborrat LIKE '%" + term + "%' )";
             Pestanyatres.filtredarrayslistcomplet = Pestanyatres.consultabasedd + Pestanyatres.extraFilter;
             filteredEntries = Pestanyatres.database.queryEntries( Pestanyatres.filtredarrayslistcomplet, Pestanyatres.ordre );
             // elementstotals comes from this query, and the list itself is refilled by reloadList
             // below.
             activity.elementstotals = filteredEntries.size();

             // The select-all box may be null, so it is checked before unchecking.
             if ( Pestanyatres.selectAllBox != null )
                  Pestanyatres.selectAllBox.setChecked( false );

             Pestanyatres.allChecked = false;
             Pestanyatres.reloadList();

             dialog.cancel();
        }
        else
        Toast.makeText( activity, R.string.escriuparaula, Toast.LENGTH_LONG ).show();
    }
}
