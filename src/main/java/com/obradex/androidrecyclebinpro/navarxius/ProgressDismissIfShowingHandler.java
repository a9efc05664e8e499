/*
 * Closes the shared progressDialog only when it exists and is showing, then clears the reference
 * either way, so repeated messages do nothing further.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class ProgressDismissIfShowingHandler extends Handler
{
		final Pestanyatres activity;

		ProgressDismissIfShowingHandler(final Pestanyatres activity)
		{
				this.activity = activity;
		}

		@Override
		public void handleMessage(final Message msg)
		{
				if(Pestanyatres.progressDialog != null && Pestanyatres.progressDialog.isShowing()) Pestanyatres.progressDialog.dismiss();
				Pestanyatres.progressDialog = null;
		}
}
