/*
 * Click handler that has the activity empty the trash, then reloads the trash list straight after.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class EmptyTrashClickListener implements View.OnClickListener {
	final Pestanyaun activity;

	EmptyTrashClickListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		activity.emptyTrash();
		Pestanyaun.refreshList();
	}
}
