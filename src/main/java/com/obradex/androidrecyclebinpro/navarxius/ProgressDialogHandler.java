/*
 * Handler that, on any message, opens an indeterminate progress dialog that cannot be cancelled,
 * using the R.string.restaurant text, and stores it in Pestanyacero.scanDialog. Any failure
 * dismisses the dialogs. Built with the no-argument constructor, it runs on the looper of the
 * thread that created it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ProgressDialogHandler extends Handler {
		final Pestanyacero owner;
	
		ProgressDialogHandler(Pestanyacero owner) {
			super();
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				
				Pestanyacero.scanDialog = ProgressDialog.show(owner, null, owner.getString(R.string.restaurant)+"...",
						true, false);
				Pestanyacero.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
				
				Pestanyacero.scanDialog.show();
			} catch (Exception e) {
				Pestanyacero.dismissDialogs();
				e.printStackTrace();
			}

		}
	}
