/*
 * Dialog button handler that cancels the dialog whose button was pressed, whichever button that
 * was.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final Pestanyaun activity;

	DialogCancelListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
