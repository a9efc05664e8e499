package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

import com.obradex.androidrecyclebinpro.R;

/**
 * doInBackground does nothing. The query in onPreExecute and the adapter build in onPostExecute
 * both run on the UI thread.
 */
public class LoadTabsTask extends AsyncTask<String, String, String> 
{
	        @Override
	       protected String doInBackground(String... params) 
	        {
	        	return null;
	        }
	 
	        @Override
	        protected void onPostExecute(String result) 
	        {
	        try
	        {
	        	Pestanyatres.listAdapter = new FileListAdapter3(Pestanyatres.appContext,R.layout.filatres,Pestanyatres.itemList,Pestanyatres.cursor,Pestanyatres.deviceIndex,Pestanyatres.fileList,Pestanyatres.currentFolder);
				Pestanyatres.listView.setAdapter(Pestanyatres.listAdapter);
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
	    			// A null extraFilter means the plain baseQuery. Otherwise the filter is
	    			// appended as is, so it must start with its own " AND ...".
	    			if  (Pestanyatres.extraFilter == null )
	    			{
	    				Pestanyatres.fullQuery = Pestanyatres.baseQuery ;
	    			}
	    			else
	    			{
	    				Pestanyatres.fullQuery = Pestanyatres.baseQuery + Pestanyatres.extraFilter ;
	    			}	
	    			
	    			Pestanyatres.itemList = Pestanyatres.database.getEntries(Pestanyatres.fullQuery, Pestanyatres.sortOrder);
	
	    			// Uses the same query and sortOrder as itemList, so the list and the cursor
	    			// describe the same rows.
	    			Pestanyatres.cursor = Pestanyatres.database.getEntriesCursor(Pestanyatres.fullQuery, Pestanyatres.sortOrder);
	    		} catch (Exception e) 
	    		{
	    			Pestanyatres.dismissDialogs();
	    		}

	       }
}
