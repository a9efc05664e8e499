/*
 * Dialog button listener that cancels its dialog on every click, whichever button fired it, and
 * does nothing else.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class CancelDialogAltClickListener implements DialogInterface.OnClickListener {
	final Pestanyacero activity;
	CancelDialogAltClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, final int which) {
		dialog.cancel();
		return;
	}
}
