/*
 * Click handler that has the activity toggle sorting by type, then reloads the trash list in that
 * order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class ToggleTypeSortClickListener implements View.OnClickListener {
	final Pestanyaun activity;

	ToggleTypeSortClickListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		activity.toggleTypeSort();
		Pestanyaun.refreshList();
	}
}
