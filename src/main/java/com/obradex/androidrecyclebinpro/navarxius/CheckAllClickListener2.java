/*
 * Click handler for Pestanyaun that toggles check-all on its activity, then refreshes through the
 * static refreshList.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class CheckAllClickListener2 implements View.OnClickListener {
	final Pestanyaun activity;

	CheckAllClickListener2(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		// The list refresh runs after startToggleCheckAll returns.
		activity.startToggleCheckAll();
		Pestanyaun.refreshList();
	}
}
