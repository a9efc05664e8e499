package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * reloadList runs as soon as startRestoreAll returns.
 */
class ActionNineListener implements View.OnClickListener {

	final Pestanyados activity;

	ActionNineListener(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.startRestoreAll();
		Pestanyados.reloadList();
	}

}
