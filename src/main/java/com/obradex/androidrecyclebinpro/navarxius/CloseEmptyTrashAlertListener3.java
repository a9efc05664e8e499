/*
 * Dialog button listener for Pestanyados; whatever button it serves, the dialog closes and the
 * stored activity is left unused.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Dismisses rather than cancels, so no cancel listener runs.
 */
class CloseEmptyTrashAlertListener3 implements DialogInterface.OnClickListener 
{
	final Pestanyados activity;
	
	CloseEmptyTrashAlertListener3 (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        //Cerrar el dialogo
        dialog.dismiss();
	}
}
