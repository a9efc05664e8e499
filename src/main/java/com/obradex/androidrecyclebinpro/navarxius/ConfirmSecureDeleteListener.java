/*
 * Dialog button listener that, on a click, starts the secure deletion of selected entries on a new
 * thread, passing itself so the task can reach the activity.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class ConfirmSecureDeleteListener
	implements DialogInterface.OnClickListener {

	final Pestanyados activity;

	ConfirmSecureDeleteListener(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(DialogInterface dialog, int id) {
		final SecureDeleteTask2 task = new SecureDeleteTask2(this);
		new Thread(task).start();
	}

}
