/*
 * Answers the delete confirmation by running DeleteRunnable on a new thread, so database and file
 * deletions stay off the UI thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class DeleteClickListener2 implements DialogInterface.OnClickListener
{
		final Pestanyatres activity;

		DeleteClickListener2(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				final Thread my_thread = new Thread(new DeleteRunnable(this));
				my_thread.start();
		}
}
