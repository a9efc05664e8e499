/*
 * Click listener for a Pestanyacero tab that calls toggleTypeSort and then the static refreshList,
 * so the refresh uses the new type order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles sorting by type, then refreshes the list to reorder it.
 */
class ToggleTypeSortClickListener2 implements View.OnClickListener {
	final Pestanyacero activity;
	ToggleTypeSortClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		activity.toggleTypeSort();
		Pestanyacero.refreshList();
		return;
	}
}
