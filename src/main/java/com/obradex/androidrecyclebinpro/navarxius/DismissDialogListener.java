/*
 * Dialog button handler that dismisses its dialog, whichever button was pressed, just as
 * CloseDialogListener does.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class DismissDialogListener implements
DialogInterface.OnClickListener {
		final Pestanyacero owner;

		DismissDialogListener(Pestanyacero owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface diale,
				int whichButton) {

			diale.dismiss();
			
		}
	}
