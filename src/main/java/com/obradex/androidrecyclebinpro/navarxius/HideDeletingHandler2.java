/*
 * Handler for a Pestanyaun tab: any message cancels the class-wide static scanDialog, which also
 * runs its cancel listener if one is set.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class HideDeletingHandler2 extends Handler {
	final Pestanyaun activity;

	HideDeletingHandler2(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// The field keeps the dialog after cancel, unlike HideEmptyingHandler2.
			Pestanyaun.scanDialog.cancel();
		} catch (Exception exception) {
			Pestanyaun.dismissDialogs();
			exception.printStackTrace();
		}
	}
}
