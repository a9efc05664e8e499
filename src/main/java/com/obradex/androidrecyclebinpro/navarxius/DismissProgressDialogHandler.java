/*
 * Cancels the shared static progress dialog and then clears the field; if that throws, for example
 * because the field is already null, all dialogs are dismissed instead.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class DismissProgressDialogHandler extends Handler {

	final Pestanyados activity;

	DismissProgressDialogHandler(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			Pestanyados.loadingDialog.cancel();
			Pestanyados.loadingDialog = null;
		} catch (Exception e) {
			Pestanyados.dismissDialogs();
			e.printStackTrace();
		}
	}

}
