/*
 * Redraws the adapter's list for any message its handler gets; returning true marks the message
 * handled.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class RefreshCallback implements Handler.Callback {
	final TrashListAdapter adapter;

	RefreshCallback(TrashListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		this.adapter.notifyDataSetChanged();
		return true;
	}
}
