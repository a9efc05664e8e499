/*
 * Click handler that turns the text in the filter box into an SQL condition over name, original
 * path and deletion date, appends it to baseQuery and runs the query on the trash database. The
 * condition stays in the static searchFilter and activeQuery fields for the list refresh that
 * follows. Empty input only shows a prompt toast and keeps the dialog open.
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

class SearchConfirmListener implements View.OnClickListener {
    final Pestanyaun activity;
    private final Dialog dialog;

    SearchConfirmListener(Pestanyaun activity2, Dialog dialog2) {
        activity = activity2;
        dialog = dialog2;
    }

    public void onClick(View v) {
        String filtre = ((EditText) dialog.findViewById(R.id.caixetadefiltrat)).getText().toString();
        if (filtre.length() != 0) {
            ArrayList<TrashEntry> fitxers = new ArrayList<>();
            // Quotes are doubled so the text stays inside the SQL string literals
            String filtreSql = filtre.replace("'", "''");
            // Each column gets a substring match: typing jpg yields nom LIKE '%jpg%' OR
            // rutaoriginal LIKE '%jpg%' OR dataesborrat LIKE '%jpg%'.
            Pestanyaun.searchFilter = " AND ( nom LIKE '%" + filtreSql + "%' OR rutaoriginal LIKE '%" + filtreSql + "%' OR dataesborrat LIKE '%" + filtreSql + "%' )";
            Pestanyaun.activeQuery = new StringBuilder(String.valueOf(Pestanyaun.baseQuery)).append(Pestanyaun.searchFilter).toString();
            List<TrashEntry> fitxersFiltrar = Pestanyaun.trashDb.queryEntries(Pestanyaun.activeQuery, Pestanyaun.sortOrder);
            // lastPosition is set to the number of matching entries.
            activity.lastPosition = fitxersFiltrar.size();
            if (Pestanyaun.checkAll != null) {
                Pestanyaun.checkAll.setChecked(false);
            }
            Pestanyaun.allChecked = false;
            Pestanyaun.refreshList();
            dialog.cancel();
            return;
        }
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, R.string.escriuparaula, 1).show();
    }

}
