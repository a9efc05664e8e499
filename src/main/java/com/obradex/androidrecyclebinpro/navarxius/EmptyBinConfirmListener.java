/*
 * Dialog button handler that starts EmptyBinTask on a new thread, so emptying every device's trash
 * runs off the UI thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class EmptyBinConfirmListener implements
		DialogInterface.OnClickListener {
	final Pestanyacero owner;
	EmptyBinConfirmListener(Pestanyacero owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface diealo, int whichButton) {
		Thread taskToBeExecuted = new Thread(new EmptyBinTask(this));
		taskToBeExecuted.start();

		

	}
	

}
