/*
 * Handler for a Pestanyacero tab that cancels the static scanDialog on any message; cancel, unlike
 * dismiss, also fires the dialog's cancel listener if one is set.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class HideDeletingHandler extends Handler {
	final Pestanyacero activity;
	HideDeletingHandler(final Pestanyacero activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		try {
			// If scanDialog is null or was never shown, the exception path calls dismissDialogs
			// instead.
			Pestanyacero.scanDialog.cancel();
		} catch (final Exception e) {
			Pestanyacero.dismissDialogs();
			e.printStackTrace();
		}
	}
}
