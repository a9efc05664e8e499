/*
 * Receiver for Pestanyatres that stores the broadcast's intent and "rutamesnom" extra in static
 * fields. It then runs a ShowSavingDialogTask4, which posts a message to the activity's Disseny
 * handler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowSavingDialogReceiver4 extends BroadcastReceiver
{
		/**
		 * The activity whose showSavingDialogTask field and Disseny handler are used.
		 */
		final Pestanyatres activity;

		ShowSavingDialogReceiver4(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent)
		{
				// Saves the intent and its "rutamesnom" extra as currentFilter before the task
				// starts. A missing extra leaves currentFilter null.
				Pestanyatres.pendingIntent = intent;
				Pestanyatres.currentFilter = Pestanyatres.pendingIntent.getStringExtra("rutamesnom");
				// Each broadcast starts a new ShowSavingDialogTask4. showSavingDialogTask keeps only the most
				// recent one.
				activity.showSavingDialogTask = new ShowSavingDialogTask4(activity);
				// The Void[] argument matches the task's declared AsyncTask<Void, Void, String>
				// parameters.
				activity.showSavingDialogTask.execute(new Void[0]);
		}
}
