/*
 * Broadcast receiver that refreshes the list and its count: it starts a ListLoadTask, syncs
 * checkAll with allChecked, rebuilds fullClause, and counts matching rows with its own query
 * instead of reading elements.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

// refresh list and item count
class RefreshListReceiver extends BroadcastReceiver
{
    final Pestanyacero activity;

    RefreshListReceiver(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void onReceive(Context context, Intent intent)
    {
        try
        {
            (new ListLoadTask()).execute(new String[0]);
            // Clearing filterClause when no filter is active makes the branch below fall back to
            // deviceClause alone.
            if(!Pestanyacero.filterActive)
                Pestanyacero.filterClause = null;
            if(Pestanyacero.checkAll != null)
            {
                if(Pestanyacero.allChecked)
                    Pestanyacero.checkAll.setChecked(true);
                else
                    Pestanyacero.checkAll.setChecked(false);
            }
            // The two parts are joined with no separator, so filterClause must begin with its own
            // SQL connector.
            if(Pestanyacero.filterClause != null)
                Pestanyacero.fullClause = (new StringBuilder()).append(Pestanyacero.deviceClause).append(Pestanyacero.filterClause).toString();
            else
                Pestanyacero.fullClause = Pestanyacero.deviceClause;
            List arraylist = new ArrayList();
            // The count comes from this query, so it reflects fullClause whether or not
            // ListLoadTask has finished.
            arraylist = Pestanyacero.database.queryEntries(Pestanyacero.fullClause, Pestanyacero.sortOrder);
            Pestanyacero.countText.setText(String.valueOf(arraylist.size()));
            Pestanyacero.totalCount = arraylist.size();
        }
        catch(Exception exception)
        {
            // A null countText or a failed query ends here, and dismissDialogs closes any open
            // dialog.
            Pestanyacero.dismissDialogs();
            exception.printStackTrace();
        }
    }
}
