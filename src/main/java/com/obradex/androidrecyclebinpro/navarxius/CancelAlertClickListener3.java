/*
 * Click handler that closes the static Pestanyados.detailsDialog, whichever view was clicked.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class CancelAlertClickListener3 implements View.OnClickListener
{
	/**
	 * Stored only; the dialog is reached through the static field, not through this instance.
	 */
	final Pestanyados activity;
	
	CancelAlertClickListener3 (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Uses cancel, so any cancel listener on the details dialog runs.
		Pestanyados.detailsDialog.cancel();
	}
}
