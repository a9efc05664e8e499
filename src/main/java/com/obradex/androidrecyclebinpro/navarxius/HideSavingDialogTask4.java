/*
 * Typed AsyncTask started by HideSavingDialogReceiver4: doInBackground forwards to performWork on
 * a worker thread, and onPostExecute hands the result to onResult on the UI thread, so no casts
 * are needed.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

/**
 * AsyncTask whose only background step posts an empty message to the owner's oculta handler; the
 * result is always null.
 */
public class HideSavingDialogTask4 extends AsyncTask<Void, String, String> {
    final Pestanyatres owner;

    public HideSavingDialogTask4(Pestanyatres pestanyatres) {
        this.owner = pestanyatres;
    }

    protected String performWork(Void... voids) {
        // obtainMessage returns a Message already targeted at oculta, and sendMessage queues it
        // for oculta's looper thread.
        this.owner.oculta.sendMessage(owner.oculta.obtainMessage());
        return null;
    }

    /**
     * Left empty on purpose, so the null result reaches the UI thread and is dropped.
     */
    protected void onResult(String r) { }

    @Override
    protected String doInBackground(Void... voids) {
        return performWork(voids);
    }

    @Override
    protected void onPostExecute(String r) {
        onResult(r);
    }
}
