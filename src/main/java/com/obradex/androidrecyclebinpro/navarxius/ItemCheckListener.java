/*
 * Handles a click on a row checkbox. It reads the entry id from the checkbox tag and stores the
 * checked state as 1 or 0 through the shared Pestanyaun.trashDb. It then queries again with the
 * shared query and sort order and hands the result to the adapter's loadItems. The repository is
 * created on first use from the adapter's context, storage index and path.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;
import android.widget.CheckBox;

import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.util.List;

class ItemCheckListener implements View.OnClickListener {
	final TrashListAdapter adapter;

	ItemCheckListener(TrashListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		CheckBox cb = (CheckBox) view;
		// getView sets this tag to a Long id for every row it binds, so the cast matches.
		Long itemId = (Long) cb.getTag();
		if (Pestanyaun.trashDb == null) {
			Pestanyaun.trashDb = new TrashRepository(
					this.adapter.context,
					this.adapter.storageIndex,
					this.adapter.storagePath);
			// A newly created repository is opened when it has no database yet or its database is
			// closed; an existing repository is used as it is.
			if (Pestanyaun.trashDb.db != null) {
				if (!Pestanyaun.trashDb.db.isOpen())
					Pestanyaun.trashDb.open();
			} else
				Pestanyaun.trashDb.open();
		}
		if (cb.isChecked()) {
			Pestanyaun.trashDb.setSelected(itemId.longValue(), 1);
			view.setSelected(true);
		} else {
			Pestanyaun.trashDb.setSelected(itemId.longValue(), 0);
			view.setSelected(false);
		}

		List trashList = Pestanyaun.trashDb.queryEntries(Pestanyaun.activeQuery, Pestanyaun.sortOrder);

		this.adapter.loadItems(trashList);
	}
}
