/*
 * Handler that, for any message, opens an indeterminate, non-cancelable progress dialog with a
 * generic deleting text. The dialog replaces the shared scanDialog reference.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowDeletingProgressHandler extends Handler {
	final Pestanyaun activity;

	ShowDeletingProgressHandler(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// Each message creates a new dialog and overwrites scanDialog. Only the latest dialog
			// stays reachable through that field.
			Pestanyaun.scanDialog = ProgressDialog
					.show(
							activity,
							null,
							new StringBuilder(String.valueOf(activity
									.getString(R.string.esborrant)))
									.append("...").toString(), true, false);
			Pestanyaun.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyaun.scanDialog.show();
		} catch (Exception exception) {
			Pestanyaun.dismissDialogs();
			exception.printStackTrace();
		}
	}
}
