/*
 * Click listener for a Pestanyatres tab that calls toggleNameSort on the instance and then
 * reloadList, which is statically imported from Pestanyatres, so the list is rebuilt after the
 * sort changes.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.reloadList;

import android.view.View;

class ToggleNameSortClickListener4 implements View.OnClickListener {
	final Pestanyatres pestanya;

	ToggleNameSortClickListener4(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	/**
	 * Calls toggleNameSort, then reloadList so the visible list shows the new order.
	 */
	public void onClick(View v) {
		pestanya.toggleNameSort();
		reloadList();
	}
}
