/*
 * Click handler that runs confirmDestroySelected on its Pestanyacero and then the static
 * refreshList; an InterruptedException from the destroy closes the dialogs and prints its trace.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class ConfirmDeleteSecureClickListener2 implements View.OnClickListener {
	final Pestanyacero activity;
	ConfirmDeleteSecureClickListener2(final Pestanyacero activity) {
		this.activity = activity;
	}	
	
	public void onClick(View v) {
		// Only InterruptedException is caught, so an unchecked exception skips the refresh below.
		try {
			activity.confirmDestroySelected();
		} catch (final InterruptedException e) {
			Pestanyacero.dismissDialogs();
			e.printStackTrace();
		}
		// This is reached whether or not confirmDestroySelected was interrupted, so the list
		// always refreshes.
		Pestanyacero.refreshList();
		return;
	}
}
