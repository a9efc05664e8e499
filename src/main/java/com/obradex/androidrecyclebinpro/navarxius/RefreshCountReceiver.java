/*
 * Broadcast receiver that, like RefreshCountHandler2, starts LoadItemsTask and syncs the filter
 * and select-all state, but it computes the count itself. It rebuilds activeQuery from baseQuery
 * and filterSuffix, queries the database with it, and shows and stores the number of matching
 * entries.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.util.ArrayList;
import java.util.List;

class RefreshCountReceiver extends BroadcastReceiver {

    final Pestanyados activity;

    RefreshCountReceiver(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            new LoadItemsTask().execute();
            if (!Pestanyados.filterActive) Pestanyados.filterSuffix = null;
            if (Pestanyados.selectAllBox != null) {
                if (Pestanyados.allSelected) Pestanyados.selectAllBox.setChecked(true);
                else Pestanyados.selectAllBox.setChecked(false);
            }
            // The suffix is appended with no separator, e.g. base B and suffix S give BS, so S
            // must carry its own leading space and connector.
            if (Pestanyados.filterSuffix != null)
                Pestanyados.activeQuery = (Pestanyados.baseQuery + Pestanyados.filterSuffix);
            else Pestanyados.activeQuery = Pestanyados.baseQuery;
            List<TrashEntry> trashEntries = new ArrayList<>();
            trashEntries = Pestanyados.database.queryEntries(Pestanyados.activeQuery, Pestanyados.sortOrder);
            Pestanyados.countView.setText(String.valueOf(trashEntries.size()));
            Pestanyados.itemCount = trashEntries.size();
        } catch (Exception e) {
            Pestanyados.dismissDialogs();
            e.printStackTrace();
        }
    }

}
