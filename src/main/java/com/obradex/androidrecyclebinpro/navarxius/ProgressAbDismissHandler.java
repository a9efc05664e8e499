/*
 * Closes the shared cleaningDialog only if it is showing, and clears the reference either way, so
 * a null or already closed dialog causes no error.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class ProgressAbDismissHandler extends Handler
{
		final Pestanyatres activity;

		ProgressAbDismissHandler(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg)
		{
				if(Pestanyatres.cleaningDialog != null && Pestanyatres.cleaningDialog.isShowing()) Pestanyatres.cleaningDialog.dismiss();
				Pestanyatres.cleaningDialog = null;
		}
}
