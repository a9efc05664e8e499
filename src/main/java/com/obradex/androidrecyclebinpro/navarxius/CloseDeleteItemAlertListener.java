/*
 * Dialog button listener for a Pestanyacero dialog; any button it is attached to closes the
 * dialog, and the owner and the button index go unused.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Button listener that cancels its dialog, so any cancel listener runs.
 */
class CloseDeleteItemAlertListener implements
DialogInterface.OnClickListener {
		final Pestanyacero owner;

		CloseDeleteItemAlertListener(Pestanyacero owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface diealog,
				int whichButton) {
			diealog.cancel();
		}
	}
