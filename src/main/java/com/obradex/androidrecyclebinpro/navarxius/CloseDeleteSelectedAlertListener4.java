/*
 * Dialog button listener tied to a Pestanyatres; onClick reads neither the stored tab nor the id,
 * so it only closes the dialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Cancels the dialog without starting any work.
 */
class CloseDeleteSelectedAlertListener4 implements DialogInterface.OnClickListener
{
		final Pestanyatres activity;

		CloseDeleteSelectedAlertListener4(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				dialog.cancel();
		}
}
