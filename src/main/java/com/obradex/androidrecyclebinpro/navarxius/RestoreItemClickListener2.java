/*
 * Asks the activity to confirm restoring the entry at the dialog's selected position, passing that
 * entry's id.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class RestoreItemClickListener2 implements View.OnClickListener
{
	final Pestanyados activity;
	
	RestoreItemClickListener2 (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmRestoreItem(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getId());
	}
}
