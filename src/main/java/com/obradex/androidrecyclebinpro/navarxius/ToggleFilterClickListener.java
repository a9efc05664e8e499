/*
 * Click handler that has the activity toggle its filter, then reloads the trash list with the
 * changed state.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class ToggleFilterClickListener implements View.OnClickListener {
	final Pestanyaun activity;

	ToggleFilterClickListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		activity.toggleFilter();
		Pestanyaun.refreshList();
	}
}
