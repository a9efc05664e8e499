/*
 * Broadcast receiver that starts a TrashListLoader, drops searchFilter unless a filter is active,
 * and sets checkAll to match allChecked. It then rebuilds activeQuery and counts the matching rows
 * straight from trashDb to fill countLabel and itemCount.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.util.ArrayList;
import java.util.List;

class RefreshListReceiver2 extends BroadcastReceiver {
    final Pestanyaun owner;

    RefreshListReceiver2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            new TrashListLoader().execute(new String[0]);
            if (!Pestanyaun.filterActive) {
                Pestanyaun.searchFilter = null;
            }
            if (Pestanyaun.checkAll != null) {
                if (Pestanyaun.allChecked) {
                    Pestanyaun.checkAll.setChecked(true);
                } else {
                    Pestanyaun.checkAll.setChecked(false);
                }
            }
            // searchFilter is appended to baseQuery as is, with no separator added, so the filter
            // text must carry its own leading connector.
            if (Pestanyaun.searchFilter != null) {
                Pestanyaun.activeQuery = new StringBuilder(String.valueOf(Pestanyaun.baseQuery)).append(Pestanyaun.searchFilter).toString();
            } else {
                Pestanyaun.activeQuery = Pestanyaun.baseQuery;
            }
            List<TrashEntry> items = new ArrayList();
            // Unlike RefreshCountHandler3, the count comes from a new query run here rather than
            // from currentItems, so it reflects the database now, even before the loader finishes.
            items = Pestanyaun.trashDb.queryEntries(Pestanyaun.activeQuery, Pestanyaun.sortOrder);
            Pestanyaun.countLabel.setText(String.valueOf(items.size()));
            Pestanyaun.itemCount = items.size();
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
