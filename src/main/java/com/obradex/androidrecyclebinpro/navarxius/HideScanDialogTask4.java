/*
 * Typed AsyncTask<Void, Void, String> for Pestanyatres. doInBackground posts to hideScanHandler
 * and returns null, and both UI-thread callbacks do nothing.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

 /**
  * Sends one message to hideScanHandler from a background thread. The handler's own looper processes
  * it.
  */
 public class HideScanDialogTask4 extends AsyncTask <Void, Void,String>
 {
	        /**
	         * Activity whose hideScanHandler receives the message.
	         */
	        final Pestanyatres main;

	        public HideScanDialogTask4(Pestanyatres activity) 
	        {
	           main=activity;
	        }

		   protected String doInBackground(Void... voids) 
	       {            
	    	   main.hideScanHandler.sendMessage(main.hideScanHandler.obtainMessage());
	           return null;
	       }

		   protected void onPostExecute(String result) 
	       {
	       }

		   protected void onPreExecute() 
	       {

	       }
}
