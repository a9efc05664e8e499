package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class CancelProgressHandler extends Handler {
	final Pestanyaun activity;

	CancelProgressHandler(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// The field keeps the dialog after cancel, unlike ResetProgressHandler.
			Pestanyaun.scanDialog.cancel();
		} catch (Exception exception) {
			Pestanyaun.dismissDialogs();
			exception.printStackTrace();
		}
	}
}
