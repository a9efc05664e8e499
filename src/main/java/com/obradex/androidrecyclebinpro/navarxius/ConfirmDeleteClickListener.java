/*
 * Confirm-button listener for the delete dialog: each click starts a new background thread running
 * SecureDeleteTask, which reaches the activity through this listener's field.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	final Pestanyacero activity;
	ConfirmDeleteClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		new Thread(new SecureDeleteTask(this)).start();
	}
}
