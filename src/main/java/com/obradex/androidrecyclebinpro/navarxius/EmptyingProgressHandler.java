/*
 * Shows the indeterminate progress dialog used while the bin is emptied, which the user cannot
 * cancel, with the launcher icon. It stores the dialog in Pestanyatres.progressDialog, where the
 * cancel and dismiss handlers close it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class EmptyingProgressHandler extends Handler
{
	final Pestanyatres main;

	EmptyingProgressHandler(Pestanyatres handler)
	{
		main=handler;
	}
		
	public void handleMessage(Message msg)
	{
		try
		{
			Pestanyatres.progressDialog = ProgressDialog.show(main, null, main.getString(R.string.limpiarpapelera), true, false);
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
