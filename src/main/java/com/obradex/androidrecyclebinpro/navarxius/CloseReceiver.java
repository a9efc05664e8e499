/*
 * Finishes the Llistat instance it holds whenever any broadcast this receiver is registered for
 * arrives, whatever the intent carries.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {
	final Llistat activity;

	CloseReceiver(Llistat llistat) {
		this.activity = llistat;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}
}
