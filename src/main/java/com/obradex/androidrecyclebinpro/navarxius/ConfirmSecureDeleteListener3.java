/*
 * Dialog confirm handler tied to a Pestanyatres tab: each press starts a new thread running a
 * SecureDeleteRunnable that is given this listener, so the dialog callback returns at once.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * On confirm, runs the secure delete on a new thread, off the UI thread.
 */
class ConfirmSecureDeleteListener3 implements DialogInterface.OnClickListener 
{
	final Pestanyatres main;

	ConfirmSecureDeleteListener3(Pestanyatres handler)
	{
		main=handler;
	}
			
	public void onClick(DialogInterface d, int id) 
	{	
		Thread deleteThread = new Thread(new SecureDeleteRunnable(this));
		deleteThread.start();
	}
}
