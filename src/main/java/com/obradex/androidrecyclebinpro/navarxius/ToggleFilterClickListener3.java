/*
 * Click listener for a Pestanyados tab that calls toggleSearchFilter and then the static
 * reloadList, so the reload uses the new filter state.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles the search filter, then reloads the list with it.
 */
class ToggleFilterClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	ToggleFilterClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.toggleSearchFilter();
		Pestanyados.reloadList();
	}

}
