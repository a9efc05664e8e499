/*
 * Answers the restore confirmation by running RestoreRunnable on a new thread, so copying files
 * back stays off the UI thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class RestoreClickListener3 implements DialogInterface.OnClickListener
{
		final Pestanyatres activity;

		RestoreClickListener3(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				final Thread my_thread = new Thread(new RestoreRunnable(this));
				my_thread.start();
		}
}
