/*
 * Opens a non-cancelable, indeterminate progress dialog whose message names the file in
 * Pestanyatres.currentFilter. The dialog is stored in the shared progressDialog so a dismiss
 * handler can close it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class MoveShowHandler extends Handler
{
		final Pestanyatres activity;

		MoveShowHandler(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg)
		{
				// currentFilter is read when the message is handled, so the dialog shows whatever
				// path a worker thread set most recently.
				Pestanyatres.progressDialog = ProgressDialog.show(
					this.activity,
					null,
					this.activity.getString(R.string.menejantlarxiu)
						+ "\n"
						+ Pestanyatres.currentFilter
						+ "...",
					true,
					false);
				Pestanyatres.progressDialog.setIcon(R.drawable.launcherandroidrecyclebin);
				Pestanyatres.progressDialog.show();
		}
}
