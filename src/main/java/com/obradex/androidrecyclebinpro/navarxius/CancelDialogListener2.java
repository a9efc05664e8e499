/*
 * Dialog button handler that cancels the dialog it came from, whatever the button; cancel also
 * fires that dialog's cancel listener.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class CancelDialogListener2 implements
DialogInterface.OnClickListener {
		final Pestanyacero owner;

		CancelDialogListener2(Pestanyacero owner) {
			this.owner = owner;
		}
	
		@Override
		public void onClick(DialogInterface diaeg,
				int whichButton) {

			diaeg.cancel();
			
			
		}
	}
