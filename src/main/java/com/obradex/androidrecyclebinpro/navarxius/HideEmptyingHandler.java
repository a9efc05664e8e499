/*
 * Handler for a Pestanyacero tab that cancels the static scanDialog when a message arrives, firing
 * any cancel listener, on the looper of the thread that created it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class HideEmptyingHandler extends Handler {
	final Pestanyacero activity;
	HideEmptyingHandler(final Pestanyacero activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		try {
			Pestanyacero.scanDialog.cancel();
			// The reference is cleared after cancel, so a second message throws here and falls
			// back to dismissDialogs.
			Pestanyacero.scanDialog = null;
		} catch (final Exception e) {
			Pestanyacero.dismissDialogs();
			e.printStackTrace();
		}
	}
}
