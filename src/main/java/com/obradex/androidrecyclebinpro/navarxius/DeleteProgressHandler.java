/*
 * Handler that answers any message by opening an indeterminate progress dialog the user cannot
 * cancel, with the deleting text and the app icon. The dialog is stored in the shared static
 * scanDialog so other code can dismiss it later.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class DeleteProgressHandler extends Handler {
	final Pestanyacero activity;
	DeleteProgressHandler(final Pestanyacero activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		try {
			Pestanyacero.scanDialog = ProgressDialog.show(activity, null, activity.getString(R.string.esborrant) + "...", true, false);
			Pestanyacero.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyacero.scanDialog.show();
		} catch (final Exception e) {
			Pestanyacero.dismissDialogs();
			e.printStackTrace();
		}
	}
}
