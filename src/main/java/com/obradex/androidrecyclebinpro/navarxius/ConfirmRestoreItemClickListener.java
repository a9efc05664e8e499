/*
 * Click handler for a Pestanyacero tab that reads the class-wide static adapter and
 * selectedPosition and passes the chosen entry's id to the held instance's confirmRestoreItem.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Asks to confirm restoring the item at selectedPosition, by its id.
 */
class ConfirmRestoreItemClickListener implements View.OnClickListener {
	final Pestanyacero owner;

	ConfirmRestoreItemClickListener(Pestanyacero owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.confirmRestoreItem(Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition).getId());

	}

}
