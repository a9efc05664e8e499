/*
 * Handler that, for any message, opens an indeterminate, non-cancelable progress dialog naming the
 * file in Pestanyaun.currentSearch. The dialog is stored in the shared scanDialog field, where
 * dismissDialogs can reach it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowDeletePathProgressHandler extends Handler {
	final Pestanyaun activity;

	ShowDeletePathProgressHandler(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// currentSearch is read when the message is handled, not when it was sent, so the
			// dialog names the most recently set path. The last two arguments mean indeterminate
			// and not cancelable.
			Pestanyaun.scanDialog = ProgressDialog
					.show(
							activity,
							null,
							new StringBuilder(String.valueOf(activity
									.getString(R.string.esborrant))).append(" ")
									.append(Pestanyaun.currentSearch).append(
											"...").toString(), true, false);
			Pestanyaun.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyaun.scanDialog.show();
		} catch (Exception exception) {
			Pestanyaun.dismissDialogs();
			exception.printStackTrace();
		}
	}
}
