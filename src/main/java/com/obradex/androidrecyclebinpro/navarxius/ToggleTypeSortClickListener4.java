/*
 * Click listener for a Pestanyatres tab that calls toggleTypeSort on the instance and then
 * reloadList, which is statically imported from Pestanyatres, so the list is rebuilt after the
 * sort changes.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.reloadList;

import android.view.View;

class ToggleTypeSortClickListener4 implements View.OnClickListener {
	final Pestanyatres pestanya;

	ToggleTypeSortClickListener4(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	/**
	 * Calls toggleTypeSort, then reloadList so the visible list shows the new order.
	 */
	public void onClick(View v) {
		pestanya.toggleTypeSort();
		reloadList();
	}
}
