/*
 * AsyncTask that reloads the trash list. onPreExecute builds the query and loads the entries and
 * cursor on the UI thread. doInBackground does no work, and onPostExecute wraps the loaded data in
 * a new adapter and attaches it to the list view.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

import com.obradex.androidrecyclebinpro.R;

public class TrashListLoader extends AsyncTask<String, Void, String> {
	protected String loadFiles(String... params) {

		// A null result is passed on to onPostExecute, and applyResult does not read it.
		return null;
	}

	protected void applyResult(String result) {
		try {
			// A fresh adapter is built on each run from the entries and cursor that onPreExecute
			// loaded.
			Pestanyaun.adapter = new TrashListAdapter(Pestanyaun.appContext, R.layout.filaun,
					Pestanyaun.currentItems, Pestanyaun.cursor, Pestanyaun.deviceIndex,
					Pestanyaun.trashFiles, Pestanyaun.trashDir);
			Pestanyaun.listView.setAdapter(Pestanyaun.adapter);
			Pestanyaun.adapter.notifyDataSetChanged();
		} catch (Exception ex) {
			Pestanyaun.dismissDialogs();
			ex.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... params) {

		return loadFiles(params);
	}

	@Override
	protected void onPostExecute(String result) {
		applyResult(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			// A null filter means the base query alone. Otherwise the filter string is appended to
			// baseQuery exactly as it stands.
			if (Pestanyaun.searchFilter != null) {
				Pestanyaun.activeQuery = Pestanyaun.baseQuery + Pestanyaun.searchFilter;
			} else {
				Pestanyaun.activeQuery = Pestanyaun.baseQuery;
			}
			// The entry list and the cursor come from the same query and sort order, so the
			// adapter receives matching data.
			Pestanyaun.currentItems = Pestanyaun.trashDb.queryEntries(Pestanyaun.activeQuery, Pestanyaun.sortOrder);
			Pestanyaun.cursor = Pestanyaun.trashDb.queryCursor(Pestanyaun.activeQuery, Pestanyaun.sortOrder);
		} catch (Exception ex) {
			// On failure the dialogs are closed, and the adapter is still built from whatever the
			// shared fields held before.
			Pestanyaun.dismissDialogs();
		}
	}
}
