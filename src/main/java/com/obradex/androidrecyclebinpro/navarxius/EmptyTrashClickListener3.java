/*
 * Click handler bound to one Pestanyados tab; the empty-trash confirmation goes through the
 * instance, the reload through the class.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * reloadList runs as soon as confirmEmptyTrash returns.
 */
class EmptyTrashClickListener3 implements View.OnClickListener {

	final Pestanyados activity;

	EmptyTrashClickListener3(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	public void onClick(View v) {
		activity.confirmEmptyTrash();
		Pestanyados.reloadList();
	}

}
