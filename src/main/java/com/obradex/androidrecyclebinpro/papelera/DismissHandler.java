/*
 * Handler created by Arrel's field initializer on the UI thread, so its messages run on that
 * thread; it acts only on what=1, which closes Arrel's shared progress dialog, and ignores all
 * other codes.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
	final Arrel activity;
	
	DismissHandler(final Arrel activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		/* Dismiss the progress dialog back in the UI thread */
		switch (msg.what) {
		case 1:
			// The isShowing check keeps a repeated message from dismissing a dialog that is
			// already closed.
			if (Arrel.progressDialog.isShowing())
				Arrel.progressDialog.dismiss();
			break;
		default:
			break;
		}
	}
	
}
