package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

/**
 * Restores one entry on a new thread. ferhandlertamanyanulls is signalled right after the thread starts,
 * without waiting for the copy.
 */
class ItemRestoreClickListener implements DialogInterface.OnClickListener
{
		final Pestanyatres activity;
		private final TrashEntry item;

		ItemRestoreClickListener(final Pestanyatres activity, final TrashEntry item)
		{
				this.activity = activity;
				this.item = item;
		}

		@Override
		public void onClick(final DialogInterface dialog, final int id)
		{
				final Thread my_thread = new Thread(new ItemRestoreRunnable(this, item));
				my_thread.start();
				this.activity.ferhandlertamanyanulls.sendMessage(this.activity.ferhandlertamanyanulls.obtainMessage());
		}
}
