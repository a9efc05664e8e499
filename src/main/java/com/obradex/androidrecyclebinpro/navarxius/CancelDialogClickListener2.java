/*
 * Dialog button listener whose click simply cancels the dialog, ignoring which button was pressed;
 * it keeps a reference to the activity.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
	final Pestanyacero activity;
	CancelDialogClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, final int which) {
		dialog.cancel();
		return;
	}
}
