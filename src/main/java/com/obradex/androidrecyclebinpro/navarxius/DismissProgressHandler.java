/*
 * Main-thread handler that dismisses the shared static progress dialog and clears the field. When
 * no dialog exists, the resulting exception is caught and printed.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

 class DismissProgressHandler extends Handler
{
	final PestanyaApp app;
    DismissProgressHandler(PestanyaApp app) 
    {
        this.app = app;
    }
				@Override
				public void handleMessage(Message msg) 
				{
					try
					{
						PestanyaApp.progressDialog.dismiss();
						PestanyaApp.progressDialog = null;
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				
			    }
	    }
