/*
 * On confirmation, starts a new background thread running ClearTrashRunnable to empty the trash;
 * it reaches the activity through this listener.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class ClearTrashConfirmListener implements DialogInterface.OnClickListener 
{
	final Pestanyados activity;
	
	ClearTrashConfirmListener (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Inicia una thread para resetear la basura
		Thread clearTrashThread = new Thread(new ClearTrashRunnable(this));
		clearTrashThread.start();
	}
}
