/*
 * Handler that answers any message by showing an indeterminate, non-cancelable progress dialog
 * with the empty-trash text and the app icon. The dialog goes into the shared static scanDialog so
 * that dismissDialogs and other code can close it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class EmptyTrashProgressHandler extends Handler {
	final Pestanyacero activity;
	EmptyTrashProgressHandler(final Pestanyacero activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		try {
			Pestanyacero.scanDialog = ProgressDialog.show(activity, null, activity.getString(R.string.limpiarpapelera), true, false);
			Pestanyacero.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyacero.scanDialog.show();
		} catch (final Exception e) {
			Pestanyacero.dismissDialogs();
			e.printStackTrace();
		}
	}
}
