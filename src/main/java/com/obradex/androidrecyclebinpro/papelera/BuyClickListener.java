/*
 * Dialog button handler for LicenseCheck. It opens the store page for the app's own package name
 * through a market: ACTION_VIEW intent, then finishes the activity.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BuyClickListener implements DialogInterface.OnClickListener {
	final LicenseCheck activity;

	BuyClickListener(LicenseCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
		activity.finish();
	}
}
