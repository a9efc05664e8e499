/*
 * Reloads the trash list shown by Pestanyados. onPreExecute builds the active query and fetches an
 * entry list and a cursor into static fields; the background step does nothing; onPostExecute
 * builds a new FileListAdapter2 from those fields and attaches it to the list view.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.AsyncTask;

import com.obradex.androidrecyclebinpro.R;

public class LoadItemsTask extends AsyncTask{
	
	  protected String loadItems(final String... args) {
	        return null;
	    }
	 
	    protected void showItems(final String result) {
	    	
	    	try {
	        	Pestanyados.adapter = new FileListAdapter2(Pestanyados.appContext,
	        			R.layout.filados, Pestanyados.itemList, Pestanyados.cursor, Pestanyados.deviceKey,
	        			Pestanyados.fileList, Pestanyados.currentFolder);
				Pestanyados.listView.setAdapter(Pestanyados.adapter);
				Pestanyados.adapter.notifyDataSetChanged();
			} catch (final Exception e) {
				Pestanyados.dismissDialogs();
				e.printStackTrace();
			}
	    }
	 
	    @Override
	    protected Object doInBackground(final Object... args) {
	        // loadItems returns null, so onPostExecute always receives null and showItems works
	        // only from the static fields.
	        return loadItems();
	    }
	 
	    @Override
	    protected void onPostExecute(final Object result) {
	        showItems((String) result);
	    }
	 
	    @Override
	    protected void onPreExecute() {
	    	
	    	try {
	    		// A null suffix means no filter; otherwise the suffix is appended as is, so it
	    		// must carry its own separator from the base query.
	    		if(Pestanyados.filterSuffix != null){
	    			Pestanyados.activeQuery = Pestanyados.baseQuery + Pestanyados.filterSuffix;
	    			
	    		}else{
	    			Pestanyados.activeQuery = Pestanyados.baseQuery;
	    		}
	    		Pestanyados.itemList = Pestanyados.database.queryEntries(Pestanyados.activeQuery, Pestanyados.sortOrder);
	    		Pestanyados.cursor = Pestanyados.database.queryCursor(Pestanyados.activeQuery, Pestanyados.sortOrder);
	    		
	    	}catch (Exception e){
				Pestanyados.dismissDialogs();
			}
	    	
	    }

}
