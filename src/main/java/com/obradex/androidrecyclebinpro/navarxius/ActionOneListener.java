package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * reloadList runs as soon as confirmRestoreSelected returns.
 */
class ActionOneListener implements View.OnClickListener {

	final Pestanyados activity;

	ActionOneListener(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.confirmRestoreSelected();
		Pestanyados.reloadList();
	}

}
