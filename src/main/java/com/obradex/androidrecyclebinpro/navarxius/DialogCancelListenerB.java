package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class DialogCancelListenerB implements DialogInterface.OnClickListener 
{
	final Pestanyatres main;

	DialogCancelListenerB(Pestanyatres handler)
	{
		main=handler;
	}
	
	public void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
	}
}
