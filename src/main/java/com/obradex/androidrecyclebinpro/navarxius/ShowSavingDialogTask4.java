/*
 * Typed AsyncTask for Pestanyatres whose worker step posts a message to the Disseny handler. Both
 * UI-thread callbacks are empty.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

 /**
  * Sends one message to Disseny from a background thread. The handler's own looper processes
  * it.
  */
 public class ShowSavingDialogTask4 extends AsyncTask <Void, Void,String>
 {
	        final Pestanyatres main;

	        public ShowSavingDialogTask4(Pestanyatres activity) 
	        {
	           main=activity;
	        }

		   protected String doInBackground(Void... voids) 
	       {
	    	   // obtainMessage draws a reusable Message that sendMessage enqueues on Disseny's
	    	   // looper.
	    	   main.Disseny.sendMessage(main.Disseny.obtainMessage());
	    	   return null; 
	       }

		   protected void onPostExecute(String result) 
	       {
	       }

		   protected void onPreExecute() 
	       {

	       }
}
