/*
 * Raw AsyncTask for Pestanyados. doInBackground calls sendUpdateMessage on the worker thread, and
 * onPostExecute passes its null result to the empty onResultReceived, so the task exists only to
 * enqueue a hideScanHandler message.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

/**
 * Posts one empty message to hideScanHandler from a worker thread. The null result is never used.
 */
public class HideScanDialogTask3 extends AsyncTask{
	
	final Pestanyados activity;
	public HideScanDialogTask3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	protected String sendUpdateMessage(final Void... args) {
        // The handler processes the message on its looper's thread, not on this worker.
        activity.hideScanHandler.sendMessage(activity.hideScanHandler.obtainMessage());
        return null;
    }
 
    protected void onResultReceived(final String result) {
    	
    }
 
    @Override
    protected Object doInBackground(final Object... args) {
        // The incoming args are dropped, so HideScanDialogReceiver3's argument-less execute()
        // works without the Void[] cast the other variants need.
        return sendUpdateMessage();
    }
 
    @Override
    protected void onPostExecute(final Object result) {
        // UI-thread callback. The null result casts to String without error.
        onResultReceived((String) result);
    }
 
    @Override
    protected void onPreExecute() {
    	
    }

}
