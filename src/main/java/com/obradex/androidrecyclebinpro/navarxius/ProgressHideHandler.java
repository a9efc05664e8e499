/*
 * Closes the shared progressDialog but keeps the reference. A null dialog throws, and the catch
 * then closes every dialog through dismissDialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class ProgressHideHandler extends Handler
{
		final Pestanyatres activity;

		ProgressHideHandler(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg)
		{
				try
				{
						Pestanyatres.progressDialog.dismiss();
				}
				catch(final Exception e)
				{
						Pestanyatres.dismissDialogs();
						e.printStackTrace();
				}
		}
}
