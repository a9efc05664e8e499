/*
 * Runs the mount scan in the background by constructing a DeviceEnumerator. Then, on the main
 * thread, it stores the saved device count in host and starts Servici1, so the service starts only
 * after the scan has written its preferences.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Intent;
import android.os.AsyncTask;

public class ScannerStartTask extends AsyncTask<Void, Void, DeviceEnumerator> {
	Montada host = null;

	protected DeviceEnumerator createScanner(Void... void1) {
		try {
			host.deviceScanner = new DeviceEnumerator(host.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return host.deviceScanner;
	}

	protected void onScanDone(DeviceEnumerator p1) {
		host.deviceCount = Integer.valueOf(host.prefs.getString("Numdispositius",
				"0"));
		host.context.startService(new Intent(host.context, Servici1.class));
	}

	@Override
	protected DeviceEnumerator doInBackground(Void... p1) {
		return createScanner(p1);
	}

	@Override
	protected void onPostExecute(DeviceEnumerator result) {
		onScanDone(result);
	}

}
