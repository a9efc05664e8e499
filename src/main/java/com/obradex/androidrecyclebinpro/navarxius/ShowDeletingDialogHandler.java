/*
 * Shows an indeterminate, non-cancelable progress dialog with the deleting message and the app
 * icon, and stores it in the static loadingDialog so the dismiss handlers can close it; any
 * failure dismisses all dialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowDeletingDialogHandler extends Handler {

	final Pestanyados activity;

	ShowDeletingDialogHandler(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			Pestanyados.loadingDialog = ProgressDialog.show(activity,
					null, activity.getString(R.string.esborrant) + "...",
					true, false);
			Pestanyados.loadingDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyados.loadingDialog.show();
		} catch (Exception e) {
			Pestanyados.dismissDialogs();
			e.printStackTrace();
		}
	}

}
