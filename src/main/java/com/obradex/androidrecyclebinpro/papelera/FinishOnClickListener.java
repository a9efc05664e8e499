/*
 * Dialog click handler that closes the LicenseCheck activity, whichever button was pressed.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final LicenseCheck activity;

	FinishOnClickListener(LicenseCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
