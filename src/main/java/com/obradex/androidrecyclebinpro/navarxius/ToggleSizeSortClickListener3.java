/*
 * Click listener for a Pestanyados tab that calls toggleSizeSort and then the static reloadList,
 * so the reload applies the new order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles sorting by size, then reloads the list.
 */
class ToggleSizeSortClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	ToggleSizeSortClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.toggleSizeSort();
		Pestanyados.reloadList();
	}

}
