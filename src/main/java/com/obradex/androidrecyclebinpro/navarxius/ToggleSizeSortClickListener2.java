/*
 * Click listener for a Pestanyacero tab that calls toggleSizeSort and then the static refreshList,
 * so the refresh uses the new size order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles sorting by size, then refreshes the list to reorder it.
 */
class ToggleSizeSortClickListener2 implements View.OnClickListener {
	final Pestanyacero activity;
	ToggleSizeSortClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		activity.toggleSizeSort();
		Pestanyacero.refreshList();
		return;
	}
}
