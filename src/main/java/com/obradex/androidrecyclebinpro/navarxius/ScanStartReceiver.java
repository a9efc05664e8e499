package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanStartReceiver extends BroadcastReceiver
{
		final Pestanyatres activity;

		ScanStartReceiver(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
				// Does not start FirstNotifyTask directly in onReceive. It hands that work to a
				// new thread.
				final Thread my_thread = new Thread(new ScanStartRunnable(this));
				my_thread.start();
		}

}
