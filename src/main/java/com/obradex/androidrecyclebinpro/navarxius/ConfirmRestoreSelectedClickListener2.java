/*
 * Click handler bound to one Pestanyacero tab: confirmRestoreSelected runs on the held instance,
 * while refreshList is a static call that does not depend on which instance was clicked.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Calls confirmRestoreSelected, then refreshes the list once that call returns.
 */
class ConfirmRestoreSelectedClickListener2 implements View.OnClickListener {
	final Pestanyacero activity;
	ConfirmRestoreSelectedClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		activity.confirmRestoreSelected();
		Pestanyacero.refreshList();
		return;
	}
}
