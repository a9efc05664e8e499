package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Toggles the search filter, then reloads the list with it.
 */
class ActionFiveListener implements View.OnClickListener {

	final Pestanyados activity;

	ActionFiveListener(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.toggleSearchFilter();
		Pestanyados.reloadList();
	}

}
