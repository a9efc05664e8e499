/*
 * Handler callback that, on any message, tells the wrapped list adapter its data changed so the
 * list redraws, and reports the message as handled.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshCallback2 implements Handler.Callback {
    final FileListAdapter2 adapter;

    AdapterRefreshCallback2(FileListAdapter2 fileListAdapter) {
        this.adapter = fileListAdapter;
    }

    public boolean handleMessage(Message arg0) {
        this.adapter.notifyDataSetChanged();
        return true;
    }
}
