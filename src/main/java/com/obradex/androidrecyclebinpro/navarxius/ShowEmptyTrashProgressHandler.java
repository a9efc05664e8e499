/*
 * Handler that, for any message, opens an indeterminate, non-cancelable progress dialog with the
 * empty-trash text. The dialog is kept in the shared scanDialog field.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowEmptyTrashProgressHandler extends Handler {
	final Pestanyaun activity;

	ShowEmptyTrashProgressHandler(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// Each message creates a new dialog and overwrites scanDialog, so only the latest one
			// stays reachable there.
			Pestanyaun.scanDialog = ProgressDialog.show(activity, null, activity
					.getString(R.string.limpiarpapelera), true, false);
			Pestanyaun.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyaun.scanDialog.show();
		} catch (Exception exception) {
			Pestanyaun.dismissDialogs();
			exception.printStackTrace();
		}
	}
}
