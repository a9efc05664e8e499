/*
 * View click handler that cancels the shared static details dialog held by Pestanyaun, not a
 * dialog passed in.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class CancelDialogListener6 implements View.OnClickListener {
	final Pestanyaun activity;

	CancelDialogListener6(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		Pestanyaun.detailsDialog.cancel();
	}
}
