/*
 * Last step of Arrel's start-up. On a background thread it starts Servici1 unless that service is
 * already running; then, on the UI thread, it closes the progress dialog through dismissHandler,
 * opens Llistat and finishes Arrel. As a raw AsyncTask, its Object-typed overrides forward to the
 * typed methods. Arrel.onStop cancels the task, which keeps the UI step from running.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.obradex.androidrecyclebinpro.navarxius.Llistat;

public class ServiceStartTask extends AsyncTask {
	final Arrel activity;
	
	public ServiceStartTask(final Arrel activity) {
		this.activity = activity;
	}

    protected String runServiceCheck(final Void... value) {
    	if (!activity.isServiceRunning()) {
    		/* Launch Recycle Bin service */
    		activity.startService(new Intent(activity,
    				Servici1.class));
    	}
        // The result is always null and openListing does not use it.
        return null;
    }
    
    protected void openListing(final String result) {
    	/* Dismiss progress dialog too */
    	Message alert = new Message();
		// what=1 is the only code that DismissHandler acts on.
		alert.what = 1;
		activity.dismissHandler.sendMessage(alert);
		
		activity.startActivity(new Intent(activity, Llistat.class));
		// Finishing Arrel means that Back from Llistat does not return to it and run setup again.
		activity.finish();
    }
    
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(final Object... params) {
    	return runServiceCheck();
    }

    @Override
    protected void onPostExecute(final Object result) {
    	openListing((String) result);
    }
}
