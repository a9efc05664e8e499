/*
 * Broadcast receiver for a Pestanyatres tab that ignores the intent's contents; each broadcast
 * ends in a message on the tab's oculta handler through HideSavingDialogTask4.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HideSavingDialogReceiver4 extends BroadcastReceiver
{
		final Pestanyatres activity;

		HideSavingDialogReceiver4(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
				// Each broadcast starts a fresh HideSavingDialogTask4. hideSavingDialogTask keeps only the latest
				// one.
				activity.hideSavingDialogTask = new HideSavingDialogTask4(activity);
				activity.hideSavingDialogTask.execute(new Void[0]);
		}
}
