/*
 * Click handler that asks the activity to confirm restoring the selected entries, then reloads the
 * trash list as soon as that call returns.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class ConfirmRestoreSelectedClickListener implements View.OnClickListener {
	final Pestanyaun activity;

	ConfirmRestoreSelectedClickListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		activity.confirmRestoreSelected();
		Pestanyaun.refreshList();
	}
}
