/*
 * Receiver for Pestanyatres whose onReceive only starts a thread running ScanStartRunnable with
 * this receiver.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowScanDialogReceiver4 extends BroadcastReceiver
{
		final Pestanyatres activity;

		ShowScanDialogReceiver4(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
				// Does not start ShowScanDialogTask4 directly in onReceive. It hands that work to a
				// new thread.
				final Thread my_thread = new Thread(new ScanStartRunnable(this));
				// Not joined: onReceive returns while the thread keeps running.
				my_thread.start();
		}

}
