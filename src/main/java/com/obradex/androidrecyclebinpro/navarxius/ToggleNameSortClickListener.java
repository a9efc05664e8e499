/*
 * Click handler that has the activity toggle sorting by name, then reloads the trash list in that
 * order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class ToggleNameSortClickListener implements View.OnClickListener {
	final Pestanyaun activity;

	ToggleNameSortClickListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		activity.toggleNameSort();
		Pestanyaun.refreshList();
	}
}
