/*
 * Click handler for one Pestanyatres tab that triggers confirmRestoreAll on it and then the
 * statically imported reloadList.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.reloadList;

import android.view.View;

class ConfirmRestoreSelectedClickListener4 implements View.OnClickListener {
	/**
	 * The tab whose confirmRestoreAll is invoked; reloadList is static and does not use this
	 * reference.
	 */
	final Pestanyatres pestanya;

	ConfirmRestoreSelectedClickListener4(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	/**
	 * Calls confirmRestoreAll, then reloadList so the visible list reflects its outcome.
	 */
	public void onClick(View v) {
		pestanya.confirmRestoreAll();
		reloadList();
	}
}
