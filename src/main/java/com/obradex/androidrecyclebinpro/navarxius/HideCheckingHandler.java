/*
 * Handler for a Pestanyacero tab that, on any message, closes the class-wide static scanDialog and
 * drops the reference so the next dialog starts fresh.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

/**
 * Closes scanDialog. If it is already null, the catch falls back to dismissDialogs().
 */
class HideCheckingHandler extends Handler {
		final Pestanyacero owner;

		HideCheckingHandler(Pestanyacero owner) {
			super();
			this.owner = owner;
		}
	
		@Override
		public void handleMessage(Message msg) {

			try {
				
				Pestanyacero.scanDialog.dismiss();
				Pestanyacero.scanDialog=null;
			} catch (Exception e) {
				Pestanyacero.dismissDialogs();
				e.printStackTrace();
			}

		}
	}
