package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * reloadList runs as soon as confirmDeleteSelected returns.
 */
class ActionTwoListener implements View.OnClickListener {

	final Pestanyados activity;

	ActionTwoListener(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.confirmDeleteSelected();
		Pestanyados.reloadList();
	}

}
