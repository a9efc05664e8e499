/*
 * Shows an indeterminate progress dialog that the user cannot cancel, with the launcher icon and a
 * text naming the file in Pestanyatres.currentFilter. It stores the dialog in the shared static
 * progressDialog, where the cancel and dismiss handlers reach it; on failure the owner's
 * dismissDialogs runs instead.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class DeletingProgressHandler extends Handler
{
	final Pestanyatres main;

	DeletingProgressHandler(Pestanyatres handler)
	{
		main=handler;
	}
	
	public void handleMessage(Message msg)
	{
		try
		{
			Pestanyatres.progressDialog = ProgressDialog.show(main, null, main.getString(R.string.esborrant) + " " + Pestanyatres.currentFilter + "...", true, false);
			Pestanyatres.progressDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			Pestanyatres.progressDialog.show();
		}
		catch (Exception e) 
    	{
			main.dismissDialogs();
			e.printStackTrace();
    	}		
	}            
 }
