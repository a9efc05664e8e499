/*
 * Raw AsyncTask for Pestanyacero. doInBackground forwards to postMessage on the worker thread, and
 * onPostExecute hands the null result to the empty onResult, so one showScanHandler message is the
 * whole effect.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

/**
 * Sends an empty message to the activity's showScanHandler from the background thread. handleMessage
 * then runs on that handler's own looper thread.
 */
public class ShowScanDialogTask extends AsyncTask {

    final Pestanyacero activity;

    public ShowScanDialogTask(Pestanyacero activity) {
        this.activity = activity;
    }

    protected String postMessage(Void... params) {
        activity.showScanHandler.sendMessage(activity.showScanHandler.obtainMessage());
        return null;
    }

    protected void onResult(String result) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The Void[] cast requires a Void[] argument; an argument-less execute() passes Object[]
        // and throws ClassCastException.
        return postMessage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread. The null result casts to String without error.
        onResult((String) result);
    }

    @Override
    protected void onPreExecute() {
    }
}
