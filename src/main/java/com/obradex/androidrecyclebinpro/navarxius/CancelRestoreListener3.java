/*
 * Dialog button listener holding a Pestanyatres; neither the tab nor the id argument is used, so
 * it only closes the dialog it belongs to.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Negative-button handler. It only cancels the dialog, so no action runs.
 */
class CancelRestoreListener3 implements DialogInterface.OnClickListener
{
		final Pestanyatres activity;

		CancelRestoreListener3(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				dialog.cancel();
		}
}
