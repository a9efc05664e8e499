package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles the filter, then refreshes the list so the change shows immediately.
 */
class FifthActionClickListener implements View.OnClickListener {
	final Pestanyacero activity;
	FifthActionClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		activity.toggleFilter();
		Pestanyacero.refreshList();
		return;
	}
}
