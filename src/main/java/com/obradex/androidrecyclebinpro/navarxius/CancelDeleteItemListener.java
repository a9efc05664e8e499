/*
 * Dialog button listener for a Pestanyacero dialog; the owner and the button index are both
 * ignored, so any button it is attached to just closes the dialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Button listener that cancels its dialog, so any cancel listener runs.
 */
class CancelDeleteItemListener implements
DialogInterface.OnClickListener {
		final Pestanyacero owner;

		CancelDeleteItemListener(Pestanyacero owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface diealg,
				int whichButton) {
			
			diealg.cancel();
			
			
		}
	}
