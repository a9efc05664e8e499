/*
 * Dialog button handler that starts secure deletion of the selected entries on a new thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class ConfirmSecureDeleteListener2 implements DialogInterface.OnClickListener {
	final Pestanyaun activity;
	
	ConfirmSecureDeleteListener2(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// onClick returns at once, so the external wiping process runs off the UI thread.
		Thread secureDeleteThread = new Thread(new SecureDeleteTask3(this));
		secureDeleteThread.start();
	}
}
