/*
 * Builds a DeviceEnumerator in the background, which runs the full mount scan, then on the main
 * thread reads the saved device count into host.deviceCount. host must be assigned before execute.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.os.AsyncTask;

public class ReceiverScanTask extends AsyncTask<Void, Void, DeviceEnumerator> {
	Recibidor1 host = null;

	@Override
	protected DeviceEnumerator doInBackground(Void... p1) {
		return createScanner(p1);
	}

	@Override
	protected void onPostExecute(DeviceEnumerator result) {
		onScanDone(result);
	}

	protected DeviceEnumerator createScanner(Void... void1) {
		try {
			host.deviceScanner = new DeviceEnumerator(
					Recibidor1.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return host.deviceScanner;
	}

	protected void onScanDone(DeviceEnumerator p1) {
		host.deviceCount = Integer.valueOf(host.prefs.getString("Numdispositius",
				"0"));
	}

}
