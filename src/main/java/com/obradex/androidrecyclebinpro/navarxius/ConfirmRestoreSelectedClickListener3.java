/*
 * Click handler bound to one Pestanyados tab; the restore confirmation goes through the instance,
 * while the list reload is a class-level static call.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * reloadList runs as soon as confirmRestoreSelected returns.
 */
class ConfirmRestoreSelectedClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	ConfirmRestoreSelectedClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.confirmRestoreSelected();
		Pestanyados.reloadList();
	}

}
