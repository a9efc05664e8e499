/*
 * Dialog button listener holding a Pestanyatres whose onClick uses neither the tab nor the id
 * argument, so every button it serves behaves alike.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Cancel-button listener. It closes the dialog and does nothing else.
 */
class CloseRestoreSelectedAlertListener4 implements DialogInterface.OnClickListener
{
		final Pestanyatres activity;

		CloseRestoreSelectedAlertListener4(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				dialog.cancel();
		}
}
