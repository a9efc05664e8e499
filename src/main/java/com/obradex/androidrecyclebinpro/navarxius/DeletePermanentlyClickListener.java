/*
 * Asks the activity to confirm permanently deleting the entry at the dialog's selected position,
 * passing that entry's id.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class DeletePermanentlyClickListener implements View.OnClickListener
{
	final Pestanyados activity;
	
	DeletePermanentlyClickListener (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmDeleteItem(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getId());
	}
}
