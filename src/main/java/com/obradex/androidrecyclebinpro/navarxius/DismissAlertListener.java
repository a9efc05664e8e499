package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Dismisses rather than cancels, so no cancel listener runs.
 */
class DismissAlertListener implements DialogInterface.OnClickListener 
{
	final Pestanyados activity;
	
	DismissAlertListener (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        //Cerrar el dialogo
        dialog.dismiss();
	}
}
