/*
 * Click handler for one Pestanyatres tab: a tap calls emptyTrash on that instance, then the
 * statically imported reloadList on the class.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.reloadList;

import android.view.View;

class EmptyTrashClickListener4 implements View.OnClickListener {
	final Pestanyatres pestanya;

	EmptyTrashClickListener4(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	/**
	 * Calls emptyTrash, then reloadList so the visible list matches the result.
	 */
	public void onClick(View v) {
		pestanya.emptyTrash();
		reloadList();
	}
}
