/*
 * Click handler bound to one Pestanyados tab: a tap calls that instance's confirmDeleteSelected,
 * then the static reloadList, which is not tied to the instance.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * reloadList runs as soon as confirmDeleteSelected returns.
 */
class ConfirmDeleteSelectedClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	ConfirmDeleteSelectedClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.confirmDeleteSelected();
		Pestanyados.reloadList();
	}

}
