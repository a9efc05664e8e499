/*
 * Raw AsyncTask run by HideSavingDialogReceiver2: doInBackground forwards to pingInBackground on a
 * worker thread, and onPostExecute hands the null result to the empty onPingDone on the UI thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

/**
 * Background task whose only work is posting one empty message to the owner's hideSavingHandler. The
 * result is always null.
 */
public class HideSavingDialogTask2 extends AsyncTask {
 
   final Pestanyaun owner;
 
   public HideSavingDialogTask2(Pestanyaun paramPestanyaun)
   {
     super();
     this.owner = paramPestanyaun;
     
   }
 
 
   protected void onPreExecute()
   {
   }
  
   protected String pingInBackground(Void... paramArrayOfVoid)
   {
     // The message carries no data. Only its arrival on the handler's thread matters.
     this.owner.hideSavingHandler.sendMessage(this.owner.hideSavingHandler.obtainMessage());
     return null;
   }
 
   protected void onPingDone(String paramString)
   {
   }
 
  
   protected Object doInBackground(Object[] paramArrayOfObject)
   {
     // The cast to Void[] works because the receiver calls execute with new Void[0].
     return pingInBackground((Void[])paramArrayOfObject);
   }
 
   protected void onPostExecute(Object paramObject)
   {
     // The result is always null, and onPingDone does nothing with it.
     onPingDone((String)paramObject);
   }
 
  
}
