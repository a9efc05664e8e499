/*
 * Click handler for Pestanyados that runs startToggleCheckAll on its instance, then the static
 * reloadList; the clicked view is ignored.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * reloadList runs as soon as startToggleCheckAll returns.
 */
class CheckAllClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	CheckAllClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.startToggleCheckAll();
		Pestanyados.reloadList();
	}

}
