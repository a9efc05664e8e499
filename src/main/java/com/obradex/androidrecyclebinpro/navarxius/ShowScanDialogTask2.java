/*
 * Raw AsyncTask for Pestanyaun. doInBackground delegates to pingInBackground, and onPostExecute
 * delegates to the empty onPingDone, so the task only enqueues one showScanHandler message.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

/**
 * Background task whose only work is posting one empty message to the owner's showScanHandler. The
 * result is always null.
 */
public class ShowScanDialogTask2 extends AsyncTask {
   final Pestanyaun owner;
 
   public ShowScanDialogTask2(Pestanyaun paramPestanyaun)
   {
       super();
       owner = paramPestanyaun;
       
   }
   
   protected void onPreExecute() {}
  
   protected String pingInBackground(Void... paramArrayOfVoid)
   {
       // The message carries no data. Only its arrival on the handler's thread matters.
       owner.showScanHandler.sendMessage(owner.showScanHandler.obtainMessage());
       return null;
   }
 
   protected void onPingDone(String paramString){}
 
  
   protected Object doInBackground(Object[] paramArrayOfObject)
   {
     // Succeeds only when the caller hands a Void[] array to execute, since the raw type otherwise
     // supplies Object[].
     return pingInBackground((Void[])paramArrayOfObject);
   }
 
   protected void onPostExecute(Object paramObject)
   {
     // UI-thread completion. The null result always casts.
     onPingDone((String)paramObject);
   }
 
  
}
