package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Calls confirmEmptyTrash, then refreshes the list once that call returns.
 */
class FourthActionClickListener implements View.OnClickListener {
	final Pestanyacero activity;
	FourthActionClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.confirmEmptyTrash();
		Pestanyacero.refreshList();
		return;
	}
}
