/*
 * Dialog button listener tied to a Pestanyatres, whose onClick ignores both its id argument and
 * the stored tab.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Dismiss-only listener. Cancelling the dialog is its whole effect.
 */
class CancelDeleteSelectedListener4 implements DialogInterface.OnClickListener
{
		/**
		 * Never read by onClick.
		 */
		final Pestanyatres activity;

		CancelDeleteSelectedListener4(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				dialog.cancel();
		}
}
