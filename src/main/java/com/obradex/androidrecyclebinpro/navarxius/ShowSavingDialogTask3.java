/*
 * Raw AsyncTask for Pestanyados. doInBackground runs sendUpdateMessage on a worker thread, and
 * onPostExecute passes the null result to the empty onResultReceived, so the only effect is
 * enqueuing a showSavingHandler message.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

/**
 * Posts one empty message to showSavingHandler from a worker thread. The null result is never used.
 */
public class ShowSavingDialogTask3 extends AsyncTask{
	
	final Pestanyados activity;
	public ShowSavingDialogTask3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	protected String sendUpdateMessage(final Void... args) {
        // The handler processes the message on its looper's thread, not on this worker.
        activity.showSavingHandler.sendMessage(activity.showSavingHandler.obtainMessage());
        return null;
    }
 
    protected void onResultReceived(final String result) {
    	
    }
 
    @Override
    protected Object doInBackground(final Object... args) {
        // Ignores args, so the argument-less execute() in ShowSavingDialogReceiver3 needs no
        // Void[] cast.
        return sendUpdateMessage();
    }
 
    @Override
    protected void onPostExecute(final Object result) {
        // Invoked on the UI thread. Casting the null result to String cannot fail.
        onResultReceived((String) result);
    }
 
    @Override
    protected void onPreExecute() {
    	
    }

}
