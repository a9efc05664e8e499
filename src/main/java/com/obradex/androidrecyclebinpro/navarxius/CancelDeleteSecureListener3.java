/*
 * Dialog button listener for Pestanyados whose click, for any button id, ends with the dialog
 * closed and no state touched.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Only cancels the dialog. The held activity is never used.
 */
class CancelDeleteSecureListener3 implements DialogInterface.OnClickListener {

	final Pestanyados activity;

	CancelDeleteSecureListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
