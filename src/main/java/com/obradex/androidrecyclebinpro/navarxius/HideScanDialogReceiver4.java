/*
 * Receiver for Pestanyatres that hands each broadcast to a new HideScanDialogTask4, which posts
 * one message to the activity's hideScanHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HideScanDialogReceiver4 extends BroadcastReceiver
{
		/**
		 * The activity that owns both hideScanDialogTask and hideScanHandler.
		 */
		final Pestanyatres activity;

		HideScanDialogReceiver4(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
				// Each broadcast starts a new HideScanDialogTask4. hideScanDialogTask keeps only the latest
				// one.
				activity.hideScanDialogTask = new HideScanDialogTask4(activity);
				activity.hideScanDialogTask.execute(new Void[0]);

		}
}
