/*
 * Closes the shared loading dialog when a message arrives and clears its static reference. Any
 * exception, such as the reference already being null, falls back to dismissDialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

//Handler encargado de cerrar los dialogos de progreso
class DismissProgressHandler6 extends Handler 
{
	
	final Pestanyados activity;
	
	DismissProgressHandler6 (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {    	
        
		try {
	       	//Quita el dialogo
			Pestanyados.loadingDialog.dismiss();
			Pestanyados.loadingDialog = null;
		}
		
		catch (Exception e) {
			Pestanyados.dismissDialogs();
			e.printStackTrace();
		}
     }
};
