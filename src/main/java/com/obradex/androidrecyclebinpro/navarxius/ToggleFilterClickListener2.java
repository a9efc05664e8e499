/*
 * Click listener for a Pestanyacero tab that calls toggleFilter and then the static refreshList,
 * in that order so the refresh sees the new filter.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles the filter, then refreshes the list so the change shows immediately.
 */
class ToggleFilterClickListener2 implements View.OnClickListener {
	final Pestanyacero activity;
	ToggleFilterClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		activity.toggleFilter();
		Pestanyacero.refreshList();
		return;
	}
}
