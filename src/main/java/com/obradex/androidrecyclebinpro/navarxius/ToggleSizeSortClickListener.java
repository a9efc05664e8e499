/*
 * Click handler that has the activity toggle sorting by size, then reloads the trash list in that
 * order.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class ToggleSizeSortClickListener implements View.OnClickListener {
	final Pestanyaun activity;

	ToggleSizeSortClickListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		activity.toggleSizeSort();
		Pestanyaun.refreshList();
	}
}
