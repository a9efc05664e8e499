package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Calls startSync, then refreshes the list right after startSync returns.
 */
class CheckAllClickListener implements View.OnClickListener {
	final Pestanyacero activity;
	CheckAllClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		activity.startSync();
		Pestanyacero.refreshList();
		return;
	}
}
