/*
 * Routes license check results to the LicenseCheck activity: a and c open the main screen, and b
 * shows dialog 0. Nothing happens once the activity is finishing.
 */
package com.obradex.androidrecyclebinpro.papelera;

class LicenseCallback implements com.google.android.vending.licensing.LicenseCheckerCallback {
	final LicenseCheck activity;

	LicenseCallback(LicenseCheck activity) {
		this.activity = activity;
	}

	@Override
	public void a(int reason) {
		if (!activity.isFinishing()) {
			activity.launchMain();
		}
	}

	@Override
	public void b(int reason) {
		if (!activity.isFinishing()) {
			activity.showDialog(0);
		}
	}

	@Override
	public void c(int reason) {
		if (!activity.isFinishing()) {
			activity.launchMain();
		}
	}
}
