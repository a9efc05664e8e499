/*
 * Click listener for a Pestanyatres tab that calls toggleSearch on the instance and then
 * Pestanyatres.reloadList, which is statically imported, so the reload runs after the toggle.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.reloadList;

import android.view.View;

class ToggleFilterClickListener4 implements View.OnClickListener {
	final Pestanyatres pestanya;

	ToggleFilterClickListener4(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	/**
	 * Calls toggleSearch, then reloadList so the visible list reflects the new state.
	 */
	public void onClick(View v) {
		pestanya.toggleSearch();
		reloadList();
	}
}
