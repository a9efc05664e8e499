/*
 * Opens the non-cancelable, indeterminate scanning dialog and stores it in
 * Pestanyatres.cleaningDialog, where ProgressAbDismissHandler later closes it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ProgressAbShowHandler extends Handler
{
		final Pestanyatres activity;

		ProgressAbShowHandler(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg)
		{
				// Any earlier cleaningDialog reference is replaced without being dismissed, so
				// each show needs a matching dismiss.
				Pestanyatres.cleaningDialog = ProgressDialog.show(
					this.activity,
					null,
					this.activity.getString(R.string.mostradialegescanejantarxiusaprotegir) + "...",
					true,
					false);
				Pestanyatres.cleaningDialog.setIcon(R.drawable.launcherandroidrecyclebin);
				Pestanyatres.cleaningDialog.show();
		}
}
