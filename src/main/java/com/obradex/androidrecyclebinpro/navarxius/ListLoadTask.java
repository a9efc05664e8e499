/*
 * Raw AsyncTask that reloads the Pestanyacero trash list through that class's shared static
 * fields. onPreExecute runs first. It builds the full where clause from the device clause plus an
 * optional filter, then queries both the entry list and a cursor from the database into statics.
 * doInBackground does no work and returns null. onPostExecute then builds a FileListAdapter from
 * those statics and sets it on the list view. If the query throws, the dialogs are dismissed, and
 * the adapter is still built from whatever the statics held before.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

import com.obradex.androidrecyclebinpro.R;

public class ListLoadTask extends AsyncTask {


    /**
     * Nothing is loaded here; the entries are queried in onPreExecute().
     */
    protected String loadListInBackground(String... message) {
        return null;
    }

    /**
     * Builds the adapter for the queried entries and sets it on the list.
     */
    protected void applyAdapter(String result) {
        try {
            Pestanyacero.adapter = new FileListAdapter(
                    Pestanyacero.context, R.layout.filacero,
                    Pestanyacero.elements, Pestanyacero.cursor, Pestanyacero.deviceId,
                    Pestanyacero.trashFiles, Pestanyacero.trashPath);
            Pestanyacero.listView.setAdapter(Pestanyacero.adapter);
            Pestanyacero.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
            Pestanyacero.dismissDialogs();
            ignored.printStackTrace();

        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadListInBackground((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyAdapter((String) result);
    }

    @Override
    protected void onPreExecute() {
        try {
            // The filter is appended directly to the device clause, with nothing inserted between
            // them.
            if (Pestanyacero.filterClause != null) {
                Pestanyacero.fullClause = Pestanyacero.deviceClause + Pestanyacero.filterClause;
            } else {
                Pestanyacero.fullClause = Pestanyacero.deviceClause;
            }
            Pestanyacero.elements = Pestanyacero.database.queryEntries(Pestanyacero.fullClause, Pestanyacero.sortOrder);
            Pestanyacero.cursor = Pestanyacero.database.queryCursor(Pestanyacero.fullClause, Pestanyacero.sortOrder);
        } catch (Exception ignored) {
            Pestanyacero.dismissDialogs();
        }
    }
}
