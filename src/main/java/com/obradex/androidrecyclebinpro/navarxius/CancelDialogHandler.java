/*
 * Cancels the shared static Pestanyatres.progressDialog whenever a message arrives; any failure,
 * including a null dialog, falls back to the owner's dismissDialogs and prints the stack trace.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class CancelDialogHandler extends Handler
{
		final Pestanyatres main;

		CancelDialogHandler(Pestanyatres handler)
		{
			main=handler;
		}
		
		public void handleMessage(Message msg)
		{
			try
			{
				Pestanyatres.progressDialog.cancel();
			}
			catch (Exception e) 
	    	{
				main.dismissDialogs();
				e.printStackTrace();
	    	}
		}            
 }
