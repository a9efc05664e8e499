/*
 * Handler for a Pestanyaun tab: any message cancels the class-wide static scanDialog, which also
 * fires its cancel listener if set, then drops the reference.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class HideEmptyingHandler2 extends Handler {
	final Pestanyaun activity;

	HideEmptyingHandler2(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			Pestanyaun.scanDialog.cancel();
			// Clearing the field means a second message hits a null dialog and falls through to
			// dismissDialogs.
			Pestanyaun.scanDialog = null;
		} catch (Exception exception) {
			Pestanyaun.dismissDialogs();
			exception.printStackTrace();
		}
	}
}
