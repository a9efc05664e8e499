/*
 * Dialog button handler for a Pestanyados tab whose whole effect is closing the dialog it belongs
 * to; the trash and the list stay unchanged.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Dismisses rather than cancels, so no cancel listener runs.
 */
class DismissEmptyTrashListener3 implements DialogInterface.OnClickListener 
{
	final Pestanyados activity;
	
	DismissEmptyTrashListener3 (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Cierra el dialogo
		dialog.dismiss();
	}
}
