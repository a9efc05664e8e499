/*
 * Click listener for a Pestanyados tab that calls toggleNameSort and then the static reloadList,
 * so the reload applies the new order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles sorting by name, then reloads the list.
 */
class ToggleNameSortClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	ToggleNameSortClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.toggleNameSort();
		Pestanyados.reloadList();
	}

}
