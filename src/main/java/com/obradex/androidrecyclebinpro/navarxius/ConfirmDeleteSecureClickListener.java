/*
 * Click handler that runs the activity's secure-delete confirmation, then reloads the trash list.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class ConfirmDeleteSecureClickListener implements View.OnClickListener {
	final Pestanyaun activity;

	ConfirmDeleteSecureClickListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.confirmDeleteSecure();
		} catch (InterruptedException interruptedException) {
			// An interruption closes the open dialogs, and the refresh below still runs because it
			// sits outside the try block.
			Pestanyaun.dismissDialogs();
			interruptedException.printStackTrace();
		}
		Pestanyaun.refreshList();
	}
}
