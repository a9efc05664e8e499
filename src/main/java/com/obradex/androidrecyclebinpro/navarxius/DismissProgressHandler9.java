/*
 * Cancels the shared progress dialog, then clears the static field so a later show starts from a
 * new dialog; a null dialog or any other failure falls to dismissDialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class DismissProgressHandler9 extends Handler
{
	final Pestanyatres main;

	DismissProgressHandler9(Pestanyatres handler)
	{
		main=handler;
	}
	
	public void handleMessage(Message msg)
	{
		try
		{

			Pestanyatres.progressDialog.cancel();
			Pestanyatres.progressDialog = null;
		}
		catch (Exception e) 
    	{
			main.dismissDialogs();
			e.printStackTrace();
    	}	
	}            
 }
