/*
 * Dialog button listener for a Pestanyacero dialog; the owner and the button index are ignored, so
 * any button it is set on closes the dialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Button listener that cancels its dialog, so any cancel listener runs.
 */
class CloseRestoreItemAlertListener implements
		DialogInterface.OnClickListener {
		final Pestanyacero owner;

		CloseRestoreItemAlertListener(Pestanyacero owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialoeg,
				int whichButton) {

			dialoeg.cancel();
			
		}
	}
