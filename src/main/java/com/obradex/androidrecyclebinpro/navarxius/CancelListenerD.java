package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Cancels the dialog without starting any work.
 */
class CancelListenerD implements DialogInterface.OnClickListener
{
		final Pestanyatres activity;

		CancelListenerD(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				dialog.cancel();
		}
}
