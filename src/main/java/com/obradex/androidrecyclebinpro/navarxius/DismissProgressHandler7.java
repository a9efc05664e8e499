/*
 * Cancels the shared static progress dialog but leaves the field set; any exception, such as a
 * null field, falls back to dismissing all dialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class DismissProgressHandler7 extends Handler {

	final Pestanyados activity;

	DismissProgressHandler7(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			Pestanyados.loadingDialog.cancel();
		} catch (Exception e) {
			Pestanyados.dismissDialogs();
			e.printStackTrace();
		}
	}

}
