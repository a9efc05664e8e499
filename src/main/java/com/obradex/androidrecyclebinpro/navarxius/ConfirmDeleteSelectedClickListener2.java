/*
 * Click handler for a Pestanyacero view that runs confirmDeleteSelected and then the static
 * refreshList; the clicked view is ignored.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Calls confirmDeleteSelected, then refreshes the list once that call returns.
 */
class ConfirmDeleteSelectedClickListener2 implements View.OnClickListener {
	final Pestanyacero activity;
	ConfirmDeleteSelectedClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		// An exception thrown here propagates and skips the refresh.
		activity.confirmDeleteSelected();
		Pestanyacero.refreshList();
		return;
	}
}
