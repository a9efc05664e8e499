/*
 * Click handler for one Pestanyacero tab: confirmEmptyTrash runs on the instance, then
 * refreshList, a static call independent of that instance.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Calls confirmEmptyTrash, then refreshes the list once that call returns.
 */
class EmptyTrashClickListener2 implements View.OnClickListener {
	final Pestanyacero activity;
	EmptyTrashClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.confirmEmptyTrash();
		Pestanyacero.refreshList();
		return;
	}
}
