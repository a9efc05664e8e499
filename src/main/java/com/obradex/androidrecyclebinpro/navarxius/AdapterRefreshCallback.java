/*
 * Handler callback that, for any message it receives, tells the wrapped adapter its data changed
 * so the list redraws, and returns true to mark the message handled.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshCallback implements Handler.Callback {

	final FileListAdapter adapter;

	AdapterRefreshCallback(FileListAdapter fileListAdapter) {
		this.adapter = fileListAdapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
		return true;
	}
}
