package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ListLoadReceiver extends BroadcastReceiver
{
		final Pestanyatres activity;

		ListLoadReceiver(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
				// Each broadcast starts a fresh BinBackgroundTask. hideSavingDialogTask keeps only the latest
				// one.
				activity.hideSavingDialogTask = new BinBackgroundTask(activity);
				activity.hideSavingDialogTask.execute(new Void[0]);
		}
}
