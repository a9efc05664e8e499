/*
 * Click handler that runs confirmDestroySelected on its Pestanyados, then the static reloadList,
 * ignoring the clicked view.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * An interrupted destroy closes the dialogs. The list is reloaded on both paths.
 */
class ConfirmDeleteSecureClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	ConfirmDeleteSecureClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		// Other exceptions are not caught here, so they bypass reloadList.
		try {
			activity.confirmDestroySelected();
		} catch (final InterruptedException e) {
			Pestanyados.dismissDialogs();
			e.printStackTrace();
		}
		Pestanyados.reloadList();
	}

}
