/*
 * Reloads the Pestanyatres list around an empty background step. onPreExecute builds the query
 * from consultabasedd plus the optional extraFilter and fetches both an entry list and a cursor.
 * onPostExecute wraps them in a new FileListAdapter3 and attaches it to itemListView. All state
 * sits in Pestanyatres static fields, so post relies on what pre stored.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

import com.obradex.androidrecyclebinpro.R;

public class LoadTabsTask extends AsyncTask<String, String, String> 
{
	        @Override
	       protected String doInBackground(String... params) 
	        {
	        	// Nothing runs off the UI thread; the database queries happen in onPreExecute.
	        	return null;
	        }
	 
	        @Override
	        protected void onPostExecute(String result) 
	        {
	        try
	        {
	        	// Built from whatever itemList and appCursor hold now, which may be earlier values
	        	// if the queries failed.
	        	Pestanyatres.listAdapter = new FileListAdapter3(Pestanyatres.context7,R.layout.filatres,Pestanyatres.itemList,Pestanyatres.appCursor,Pestanyatres.indexactual,Pestanyatres.itemslist,Pestanyatres.carpetatrobadaen);
				Pestanyatres.itemListView.setAdapter(Pestanyatres.listAdapter);
				Pestanyatres.listAdapter.notifyDataSetChanged();
	       	}
		catch(Exception e)
		{
        	Pestanyatres.dismissDialogs();   	
			e.printStackTrace();
    	} 
	}
	 
	        @Override
	       protected void onPreExecute() 
	        {
	        	try 
	    		{
	    			if  (Pestanyatres.extraFilter == null )
	    			{
	    				Pestanyatres.filtredarrayslistcomplet = Pestanyatres.consultabasedd ;
	    			}
	    			else
	    			{
	    				Pestanyatres.filtredarrayslistcomplet = Pestanyatres.consultabasedd + Pestanyatres.extraFilter ;
	    			}	
	    			
	    			Pestanyatres.itemList = Pestanyatres.database.queryEntries(Pestanyatres.filtredarrayslistcomplet, Pestanyatres.ordre);
	
	    			Pestanyatres.appCursor = Pestanyatres.database.queryCursor(Pestanyatres.filtredarrayslistcomplet, Pestanyatres.ordre);
	    		} catch (Exception e) 
	    		{
	    			// A failure here leaves itemList and appCursor at their earlier values, or
	    			// updates itemList alone.
	    			Pestanyatres.dismissDialogs();
	    		}

	       }
}
