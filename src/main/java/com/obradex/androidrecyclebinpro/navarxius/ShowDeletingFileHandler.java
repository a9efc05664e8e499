/*
 * Shows an indeterminate, non-cancelable progress dialog whose text is the deleting message
 * followed by the path in selectedFolder, which the delete task sets before posting; the dialog is
 * kept in loadingDialog for the dismiss handlers.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowDeletingFileHandler extends Handler {

	final Pestanyados activity;

	ShowDeletingFileHandler(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			Pestanyados.loadingDialog = ProgressDialog.show(
					activity,
					null,
					activity.getString(R.string.esborrant) + " "
							+ Pestanyados.selectedFolder + "...", true, false);
			Pestanyados.loadingDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyados.loadingDialog.show();
		} catch (Exception e) {
			Pestanyados.dismissDialogs();
			e.printStackTrace();
		}
	}

}
