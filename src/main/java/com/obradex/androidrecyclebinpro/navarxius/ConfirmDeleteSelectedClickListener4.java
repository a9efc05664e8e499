/*
 * Click handler bound to one Pestanyatres tab: a tap calls that tab's confirmDeleteSelected, then
 * the statically imported Pestanyatres.reloadList on the class rather than the instance.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.reloadList;

import android.view.View;

class ConfirmDeleteSelectedClickListener4 implements View.OnClickListener {
	final Pestanyatres pestanya;

	ConfirmDeleteSelectedClickListener4(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	/**
	 * Calls confirmDeleteSelected, then reloadList so the visible list reflects its outcome.
	 */
	public void onClick(View v) {
		pestanya.confirmDeleteSelected();
		reloadList();			
	}
}
