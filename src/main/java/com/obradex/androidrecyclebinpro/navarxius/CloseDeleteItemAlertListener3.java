/*
 * Dialog button listener for a Pestanyados dialog; the stored activity and the which index are
 * never read, so any button wired here closes the dialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Only cancels the dialog. cancel() also runs any cancel listener set on it.
 */
class CloseDeleteItemAlertListener3 implements DialogInterface.OnClickListener
{
	final Pestanyados activity;
	
	CloseDeleteItemAlertListener3 (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Cierra el dialogo
        dialog.cancel();
        
	}
}
