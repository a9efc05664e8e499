package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Calls startSync, then refreshes the list right after startSync returns.
 */
class NinthActionClickListener implements View.OnClickListener {
	final Pestanyacero activity;
	NinthActionClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		activity.startSync();
		Pestanyacero.refreshList();
		return;
	}
}
