/*
 * Click handler for a row checkbox that stores the checked state as the selected flag (1 or 0) of
 * the trash entry whose key is in the checkbox tag, then reloads the adapter from a fresh query.
 * The repository lives in a static field on Pestanyacero and is built on first use from the
 * adapter's context, disk and fuseTrash values.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;
import android.widget.CheckBox;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.util.List;

class CheckBoxClickListener2 implements View.OnClickListener {
    final FileListAdapter adapter;

    CheckBoxClickListener2(FileListAdapter listAdapter) {
        adapter = listAdapter;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        // The tag must hold a Long entry key; any other type throws ClassCastException.
        Long key = (Long) cb.getTag();
        // db may still be null before open() runs, so open() is called in that case and also when
        // an existing db is closed.
        if (Pestanyacero.database == null) {
            Pestanyacero.database = new TrashRepository(adapter.context, adapter.disk, adapter.fuseTrash);
            if (Pestanyacero.database.db != null) {
                if (!Pestanyacero.database.db.isOpen()) Pestanyacero.database.open();
            } else {
                Pestanyacero.database.open();
            }
        }
        if (cb.isChecked()) {
            Pestanyacero.database.setSelected(key, 1);
            v.setSelected(true);
        } else {
            Pestanyacero.database.setSelected(key, 0);
            v.setSelected(false);
        }
        // Re-querying with the shared clause and sort order rebuilds every row from stored flags.
        List<TrashEntry> items = Pestanyacero.database.queryEntries(Pestanyacero.fullClause, Pestanyacero.sortOrder);
        adapter.loadItems(items);
    }
}
