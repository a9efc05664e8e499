/*
 * Main-thread handler that opens an indeterminate, non-cancelable progress dialog naming the item
 * being deleted. It stores the dialog in the activity's static field, where DismissProgressHandler
 * later closes it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowProgressHandler extends Handler
{
	final PestanyaApp app;
    ShowProgressHandler(PestanyaApp app) 
    {
        this.app = app;
    }
		   @Override
		   public void handleMessage(Message msg) 
		   {
				try
				{
					PestanyaApp.progressDialog=ProgressDialog.show(app, null, app.getString(R.string.esborrant) + " " + app.itemName + "...", true, false);
					PestanyaApp.progressDialog.setIcon(R.drawable.launcherandroidrecyclebin);
					PestanyaApp.progressDialog.show();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
			}
		}
