/*
 * Click listener for a Pestanyacero tab that calls toggleNameSort and then the static refreshList,
 * so the refresh uses the new name order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles sorting by name, then refreshes the list to reorder it.
 */
class ToggleNameSortClickListener2 implements View.OnClickListener {
	final Pestanyacero activity;
	ToggleNameSortClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		activity.toggleNameSort();
		Pestanyacero.refreshList();
		return;
	}
}
