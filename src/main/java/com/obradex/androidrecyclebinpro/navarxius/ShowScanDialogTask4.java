/*
 * Typed AsyncTask for Pestanyatres that posts to showScanHandler on the worker thread. Its
 * UI-thread callbacks do nothing.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

 /**
  * Sends one message to showScanHandler from a background thread. The handler's own looper processes
  * it.
  */
 public class ShowScanDialogTask4 extends AsyncTask <Void, Void,String>
 {
	    final Pestanyatres main;
	
	    public ShowScanDialogTask4(Pestanyatres activity) 
	    {
	       main=activity;
	    }
	
		   protected String doInBackground(Void... voids) 
	       {
	    	   // Enqueues a message taken from the handler's pool; handling happens later on the
	    	   // handler's looper.
	    	   main.showScanHandler.sendMessage(main.showScanHandler.obtainMessage());
	    	   return null; 
	       }
	
		   protected void onPostExecute(String result) 
	       {
	       }
	
		   protected void onPreExecute() 
	       {
	
	       }
}
