package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles sorting by name, then reloads the list.
 */
class ActionSevenListener implements View.OnClickListener {

	final Pestanyados activity;

	ActionSevenListener(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.toggleNameSort();
		Pestanyados.reloadList();
	}

}
