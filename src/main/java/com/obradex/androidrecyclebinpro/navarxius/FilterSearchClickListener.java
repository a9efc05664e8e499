package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the list by the typed text across name, original path and deleted-date columns, then
 * reloads and closes the dialog.
 */
class FilterSearchClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	final Pestanyados activity;
	
	FilterSearchClickListener (Pestanyados activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String keyphrase = ((EditText) dialog.findViewById(R.id.caixetadefiltrat)).getText().toString();
		
        // With empty text only a toast is shown, and the dialog stays open.
        if (keyphrase.length() != 0)
        {
        	List<TrashEntry> items = new ArrayList<TrashEntry>();
        	
        	//Escapa les cometes simples perquè el text no trenqui la consulta SQL
        	String safeKeyphrase = keyphrase.replace("'", "''");
        	
        	// Example: O'Neil becomes " AND ( nom LIKE '%O''Neil%' OR ...". The characters % and _
        	// in the text still act as LIKE wildcards.
        	Pestanyados.filterSuffix = new String(" AND ( " + 
        			"nom" + " LIKE '%" + 
        			safeKeyphrase + 
        			"%' OR " + 
        			"rutaoriginal" + 
        			" LIKE '%" + 
        			safeKeyphrase + 
        			"%' OR " + 
        			"dataesborrat" + 
        			" LIKE '%" + 
        			safeKeyphrase + 
        			"%' )");
        	
        	// The suffix begins with " AND", so baseQuery must end where an AND condition can
        	// follow.
        	Pestanyados.activeQuery = Pestanyados.baseQuery + Pestanyados.filterSuffix;
	    	
	    	//Carga los items de la base de datos
	    	items = Pestanyados.database.queryEntries(Pestanyados.activeQuery, Pestanyados.sortOrder);
	    				
	    	// Keeps the number of matching entries.
	    	activity.savedCount = items.size();
	    	
	    	//Reinicia netejem la barra de acció i reinicialem variables
			if(Pestanyados.selectAllBox != null)
	    		{Pestanyados.selectAllBox.setChecked(false);}
	    	Pestanyados.allSelected = false;
			
	    	Pestanyados.reloadList();
	    	
	    	dialog.cancel();
        }
        //En caso de presionar buscar si el cuadro de escritura está en blanco sale una notificación para escribir algo
        else
        {
        	Toast.makeText(activity, R.string.escriuparaula, Toast.LENGTH_LONG).show();
        }
	}
}
