/*
 * Click listener for a Pestanyados tab that calls toggleTypeSort and then the static reloadList,
 * so the reload applies the new order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles sorting by type, then reloads the list.
 */
class ToggleTypeSortClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	ToggleTypeSortClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.toggleTypeSort();
		Pestanyados.reloadList();
	}

}
