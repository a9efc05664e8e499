/*
 * Click handler that asks the activity to confirm deleting the selected entries, then reloads the
 * trash list as soon as that call returns.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class ConfirmDeleteSelectedClickListener implements View.OnClickListener {
	final Pestanyaun activity;

	ConfirmDeleteSelectedClickListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDeleteSelected();
		Pestanyaun.refreshList();
	}
}
