package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback that redraws the adapter whenever the thumbnail loader posts.
 */
class AdapterRefreshCallback3 implements Handler.Callback {
          /** The enclosing adapter for the callback */
          private FileListAdapter3 adapter;
       
          /**
           * Constructs an AdapterRefreshCallback3
           * 
           * @param adapter The adapter to refresh
           */
          AdapterRefreshCallback3(FileListAdapter3 adapter) {
              this.adapter = adapter;
  
          }
    
          /**
           * Handles the message sent by the loader thread. This will be called in
           * the UI thread, which means we can update our views.
           */
          public boolean handleMessage(Message msg) {
              // The message content is ignored. Any message redraws every visible row, which
              // re-reads the thumbnail cache.
              this.adapter.notifyDataSetChanged();
            
              // Returning true marks the message handled, so the Handler's own handleMessage is
              // not called.
              return true;
          }
  
	    }
