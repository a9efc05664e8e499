/*
 * Dialog button listener holding a Pestanyatres; the id argument is never checked, so every button
 * wired to it behaves the same.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class CancelDeleteSecureListener4 implements DialogInterface.OnClickListener 
{
	final Pestanyatres main;

	CancelDeleteSecureListener4(Pestanyatres handler)
	{
		main=handler;
	}
	
	public void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel(); 					
	}
}
