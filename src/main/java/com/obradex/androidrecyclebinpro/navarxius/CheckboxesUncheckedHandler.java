/*
 * Clears the select-all box and opens a non-cancelable, indeterminate progress dialog with the
 * unchecking text. The dialog is kept in the shared Pestanyatres.progressDialog for a dismiss
 * handler to close later.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class CheckboxesUncheckedHandler extends Handler
{
		final Pestanyatres activity;

		CheckboxesUncheckedHandler(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg)
		{
				try
				{
						Pestanyatres.selectAllBox.setChecked(false);
						Pestanyatres.progressDialog = ProgressDialog.show(
							this.activity,
							null,
							this.activity.getString(R.string.uncheckingcheckboxes),
							true,
							false);
						Pestanyatres.progressDialog.setIcon(R.drawable.launcherandroidrecyclebin);
						Pestanyatres.progressDialog.show();
				}
				catch(final Exception e)
				{
						// Any exception, such as a null selectAllBox before the view exists, falls
						// back to closing every dialog.
						Pestanyatres.dismissDialogs();
						e.printStackTrace();
				}
		}
}
