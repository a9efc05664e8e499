/*
 * On each broadcast, starts a LoadTabsTask and matches the select-all box to allChecked, as
 * ReloadHandler does. Unlike ReloadHandler, it counts entries by querying the database directly
 * instead of reading itemList.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.util.ArrayList;
import java.util.List;

class ReloadReceiver extends BroadcastReceiver
{
		final Pestanyatres activity;

		ReloadReceiver(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
				try
				{
						new LoadTabsTask().execute(new String[0]);

						if(!Pestanyatres.filterActive) Pestanyatres.extraFilter = null;

						if(Pestanyatres.selectAllBox != null)
								if(Pestanyatres.allChecked) Pestanyatres.selectAllBox.setChecked(true);
								else Pestanyatres.selectAllBox.setChecked(false);

						// The full query is the base query with extraFilter appended as raw text.
						// For example, with filterActive false, extraFilter was just set to null,
						// so the query is consultabasedd alone.
						if(Pestanyatres.extraFilter != null) Pestanyatres.filtredarrayslistcomplet = Pestanyatres.consultabasedd + Pestanyatres.extraFilter;
						else Pestanyatres.filtredarrayslistcomplet = Pestanyatres.consultabasedd;

						List<TrashEntry> list = new ArrayList<TrashEntry>();

						list = Pestanyatres.database.queryEntries(Pestanyatres.filtredarrayslistcomplet, Pestanyatres.ordre);

						// The count comes from this query's result, not from the task started
						// above.
						Pestanyatres.elementstextview.setText(String.valueOf(list.size()));
						Pestanyatres.itemCount = list.size();
				}
				catch(final Exception e)
				{
						Pestanyatres.dismissDialogs();
						e.printStackTrace();
				}
		}
}
