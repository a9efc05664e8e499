/*
 * Closes the shared progressDialog and clears the reference. If no dialog is set, the resulting
 * exception is caught and every dialog is closed instead.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class ProgressDismissHandler2 extends Handler
{
		final Pestanyatres activity;

		ProgressDismissHandler2(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg)
		{
				try
				{
						Pestanyatres.progressDialog.dismiss();
						Pestanyatres.progressDialog = null;
				}
				catch(final Exception e)
				{
						Pestanyatres.dismissDialogs();
						e.printStackTrace();
				}
		}
}
