/*
 * Handler that shows an indeterminate, non-cancelable progress dialog naming the file being
 * deleted, and stores it in the shared static scanDialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class FileProgressHandler extends Handler {
	final Pestanyacero activity;
	FileProgressHandler(final Pestanyacero activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		try {
			// lastSelection is read when the message is handled, not when it was sent, so the text
			// shows whichever path was written last.
			Pestanyacero.scanDialog = ProgressDialog.show(activity, null, activity.getString(R.string.esborrant) + " " + Pestanyacero.lastSelection + "...", true, false);
			Pestanyacero.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyacero.scanDialog.show();
		} catch (final Exception e) {
			Pestanyacero.dismissDialogs();
			e.printStackTrace();
		}
	}
}
