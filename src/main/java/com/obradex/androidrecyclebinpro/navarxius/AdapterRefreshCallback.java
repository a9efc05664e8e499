package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the adapter for any message.
 */
class AdapterRefreshCallback implements Handler.Callback {

	final FileListAdapter activity;

	AdapterRefreshCallback(FileListAdapter fileListAdapter) {
		this.activity = fileListAdapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning true marks the message handled, so the Handler's own handleMessage is skipped.
		activity.notifyDataSetChanged();
		return true;
	}
}
