package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanLoadReceiver extends BroadcastReceiver
{
		final Pestanyatres activity;

		ScanLoadReceiver(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
				// Each broadcast starts a new ThirdNotifyTask. hideScanDialogTask keeps only the latest
				// one.
				activity.hideScanDialogTask = new ThirdNotifyTask(activity);
				activity.hideScanDialogTask.execute(new Void[0]);

		}
}
