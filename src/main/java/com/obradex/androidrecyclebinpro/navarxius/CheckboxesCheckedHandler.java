/*
 * Ticks the select-all box and opens a non-cancelable, indeterminate progress dialog with the
 * checking text. The dialog is stored in the shared Pestanyatres.progressDialog so a dismiss
 * handler can close it later.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class CheckboxesCheckedHandler extends Handler
{
		final Pestanyatres activity;

		CheckboxesCheckedHandler(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg)
		{
				try
				{
						Pestanyatres.selectAllBox.setChecked(true);
						Pestanyatres.progressDialog = ProgressDialog.show(
							this.activity,
							null,
							this.activity.getString(R.string.checkingcheckboxes),
							true,
							false);
						Pestanyatres.progressDialog.setIcon(R.drawable.launcherandroidrecyclebin);
						Pestanyatres.progressDialog.show();
				}
				catch(final Exception e)
				{
						// Any exception, such as selectAllBox still being null before the view
						// exists, falls back to closing every dialog.
						Pestanyatres.dismissDialogs();
						e.printStackTrace();
				}
		}
}
