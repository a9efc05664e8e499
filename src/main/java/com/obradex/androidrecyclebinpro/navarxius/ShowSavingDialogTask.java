/*
 * Raw AsyncTask for Pestanyacero. doInBackground forwards to postMessage on the worker thread, and
 * onPostExecute forwards the null result to the empty onResult, so the effect is one
 * showSavingHandler message.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

/**
 * Sends an empty message to the activity's showSavingHandler from the background thread.
 * handleMessage then runs on that handler's own looper thread.
 */
public class ShowSavingDialogTask
        extends AsyncTask {
    final Pestanyacero activity;

    public ShowSavingDialogTask(Pestanyacero pestanyacero) {
        activity = pestanyacero;
    }

    protected String postMessage(Void... params) {
        activity.showSavingHandler.sendMessage(activity.showSavingHandler.obtainMessage());
        return null;
    }

    protected void onResult(String string) {
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The Void[] cast works because ShowSavingDialogReceiver passes new Void[0]; an
        // argument-less execute() would throw ClassCastException here.
        return postMessage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread. Casting null to String always succeeds.
        onResult((String) result);
    }

}
