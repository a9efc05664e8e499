package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles sorting by size, then reloads the list.
 */
class ActionEightListener implements View.OnClickListener {

	final Pestanyados activity;

	ActionEightListener(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.toggleSizeSort();
		Pestanyados.reloadList();
	}

}
