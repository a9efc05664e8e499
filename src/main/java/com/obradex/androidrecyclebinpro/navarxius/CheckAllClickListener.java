/*
 * Click handler that ties a view to the Pestanyacero check-all toggle; the clicked view is
 * ignored.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Calls startToggleCheckAll, then refreshes the list right after startToggleCheckAll returns.
 */
class CheckAllClickListener implements View.OnClickListener {
	final Pestanyacero activity;
	CheckAllClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		// If startToggleCheckAll throws, the refresh below is skipped.
		activity.startToggleCheckAll();
		Pestanyacero.refreshList();
		return;
	}
}
