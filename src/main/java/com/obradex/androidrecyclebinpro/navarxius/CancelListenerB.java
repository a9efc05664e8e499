package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Cancel-button listener. It closes the dialog and does nothing else.
 */
class CancelListenerB implements DialogInterface.OnClickListener
{
		final Pestanyatres activity;

		CancelListenerB(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				dialog.cancel();
		}
}
