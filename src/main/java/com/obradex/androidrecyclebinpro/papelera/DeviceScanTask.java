/*
 * Runs the device scan for Arrel. It builds a DeviceEnumerator on a background thread and stores
 * it on the activity, then re-reads the device count on the UI thread and chains to
 * ServiceStartTask. Because the task is a raw AsyncTask, the Object-typed overrides cast their
 * arguments and forward them to the typed overloads.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.os.AsyncTask;

public class DeviceScanTask extends AsyncTask {
	final Arrel activity;
	
	public DeviceScanTask(final Arrel activity) {
		this.activity = activity;
	}

    protected DeviceEnumerator doInBackground(final Void... value) {
    	try {
    		// If construction throws, activity.deviceScanner keeps its previous value, which is
    		// null on a first run, and the chain still goes on to start the service.
    		activity.deviceScanner = new DeviceEnumerator(activity);
    	} catch (Exception e) {
    		/* Detection failed, bail */
    		e.printStackTrace();
    	}
    	return activity.deviceScanner;
    }
    
    protected void onPostExecute(final DeviceEnumerator result) {
    	// The count is re-read from the same preference rather than taken from result, which this
    	// method does not use.
    	activity.deviceCount = Integer.valueOf(activity.prefs.getString("Numdispositius", "0"));
		activity.startServiceTask();
    }
    
    @Override
    protected Object doInBackground(final Object... params) {
    	// Arrel calls execute with new Void[0], so the params array really is a Void[] and the
    	// cast succeeds.
    	return doInBackground((Void[]) params);
    }

    /* When the scan completes, read the device count and start the service task */
    @Override
    protected void onPostExecute(final Object result) {
    	onPostExecute((DeviceEnumerator) result);
    }
}
