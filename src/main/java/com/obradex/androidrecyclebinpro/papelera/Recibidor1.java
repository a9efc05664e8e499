/*
 * Reacts to its broadcast by first setting the start-up flag, so that Montada ignores mount events
 * in the meantime. It then polls external storage once a second, up to fifteen times, until it
 * reports mounted. After that it stops Servici1, asks Llistat to close, resets the device count to
 * "0" and starts Servici1 again, so the service rebuilds its device list.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * BroadcastReceiver that waits for external storage to be mounted and then
 * restarts the Servici1 service.
 *
 */
public class Recibidor1 extends BroadcastReceiver {
	static Context context;
	ReceiverScanTask helper = null;
	DeviceEnumerator deviceScanner = null;
	SharedPreferences prefs = null;
	int deviceCount = 0;
	
	/* Add or modify Boolean shared preference */
	private void putBooleanPref(String key, Boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
	
	/* Add or modify String shared preference */
	private void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
	
	@Override
    public void onReceive(Context context, Intent intent) {
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		/* Set the start-up flag; Montada ignores mount events while it is set */
		putBooleanPref("nhihaarranquejaenmarxa", true);
		intent.getAction();
	           
		/* Wait up to 15 seconds for external storage to be mounted */
		String deviceStateString = Environment.getExternalStorageState();
		int maxProbes = 15;
		// Each pass sleeps one second and then re-reads the state. If storage never mounts, the
		// loop gives up after 15 passes, about 15 seconds, and the restart happens anyway; an
		// interrupt ends the wait early.
		while (deviceStateString.equals(Environment.MEDIA_MOUNTED) == false) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
			deviceStateString = Environment.getExternalStorageState();
			if (--maxProbes <= 0)
				break;
		}
		Intent serviceIntent = new Intent(context, Servici1.class);
		// The service is stopped before it is started so that it is created fresh; the count of
		// "0" written in between makes Arrel rescan devices.
		context.stopService(serviceIntent);
		context.sendBroadcast(new Intent("tancarllistat"));
		putStringPref("Numdispositius", "0");
		context.startService(serviceIntent);
    }
}
