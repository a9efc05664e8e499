/*
 * Saves a row checkbox's state to the trash database as selected 1 or 0 for the entry id in the
 * box's tag, marks the view selected to match, then reloads the adapter from
 * Pestanyados.activeQuery and sortOrder.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;
import android.widget.CheckBox;

import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

class CheckBoxClickListener3 implements View.OnClickListener {
    final FileListAdapter2 owner;

    CheckBoxClickListener3(FileListAdapter2 adapter) {
        this.owner = adapter;
    }

    public void onClick(View view) {
        CheckBox checkbox = (CheckBox) view;
        // The tag must hold a Long: another type throws ClassCastException, and a null tag fails
        // at id.longValue() below.
        Long id = (Long) checkbox.getTag();
        // The shared Pestanyados.database is created on the first click from the adapter's
        // context, storage index and root folder, and opened when its db handle is absent or
        // closed.
        if (Pestanyados.database == null) {
            Pestanyados.database = new TrashRepository(this.owner.context, this.owner.storageIndex, this.owner.rootFolder);
            if (Pestanyados.database.db != null) {
                if (!Pestanyados.database.db.isOpen()) {
                    Pestanyados.database.open();
                }
            } else {
                Pestanyados.database.open();
            }
        }
        if (checkbox.isChecked()) {
            Pestanyados.database.setSelected(id.longValue(), 1);
            view.setSelected(true);
        } else {
            Pestanyados.database.setSelected(id.longValue(), 0);
            view.setSelected(false);
        }
        // Every click reloads the current query and order into the adapter.
        this.owner.loadItems(Pestanyados.database.queryEntries(Pestanyados.activeQuery, Pestanyados.sortOrder));
    }
}
