/*
 * Securely removes every entry marked selected. It queries those entries and, for each whose
 * frb-<name> file exists in the trash folder, signals ferhandlerRecerca, runs the bundled
 * shredding tool on the file and waits for it. It deletes the database entry once the file is
 * gone, then signals hideDeletingHandler. Afterwards it clears allChecked, signals dialogHandler
 * and tells widgets to update.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SecureDeleteRunnable implements Runnable
{             		      	
	final ConfirmSecureDeleteListener3 parent;

    SecureDeleteRunnable(ConfirmSecureDeleteListener3 parent)
    {
         this.parent = parent;
    }
            
	public void run() 
	{		
		try
		{
			List<TrashEntry> esborrats = null;
			// Stays true if an exception jumps to the outer catch, because only the last step of
			// the try resets it.
			parent.main.savePreference("esborratsegur", true);
			esborrats = new ArrayList<TrashEntry>();
			String extraFilter = " AND selected = 1";
			String fullQuery=Pestanyatres.consultabasedd+extraFilter;
			esborrats = Pestanyatres.database.queryEntries(fullQuery, Pestanyatres.ordre);
			for (int i = 0 ; i<esborrats.size(); i++)
			{
				File fitxer = new File(parent.main.trashFolder+"frb"+"-"+esborrats.get(i).getName());
					// currentFilter is the text DeletingProgressHandler shows, so it is set before
					// the message is sent.
					Pestanyatres.currentFilter = fitxer.getAbsolutePath();
				// An entry whose file is already missing is skipped and keeps its database record.
				if (fitxer.exists()) 
				{
					parent.main.ferhandlerRecerca.sendMessage(parent.main.ferhandlerRecerca.obtainMessage());
					// Overwrite the file with the bundled shredding tool before dropping its record
		        	String[] stuff = {Servici1.baseDir + ".service", "-z", "-f", "-u", "--iterations=16", fitxer.getAbsolutePath()};
		        	String[] env = new String[] {"com.obradex.androidrecyclebinpro"};
					try 
					{
						// waitFor blocks this thread until the tool exits, so files are wiped one
						// at a time. A failure to run or wait only dismisses dialogs, and the loop
						// goes on.
						Runtime.getRuntime().exec(stuff, env, new File(Servici1.baseDir)).waitFor();
					} 
					catch (Exception e) 
					{
						Pestanyatres.dismissDialogs();
						e.printStackTrace();
					}
					// The entry is removed only once the tool has wiped the file.
					if (!fitxer.exists()) Pestanyatres.database.deleteEntry(esborrats.get(i));
					parent.main.hideDeletingHandler.sendMessage(parent.main.hideDeletingHandler.obtainMessage());
					if (fitxer.exists())
					{
						
					}
				}
			}
			Pestanyatres.allChecked = false;
			Pestanyatres.dialogHandler.sendMessage(Pestanyatres.dialogHandler.obtainMessage());
			esborrats.clear();
			Pestanyatres.notifyWidgetUpdate(parent.main);
			parent.main.savePreference("esborratsegur", false);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Pestanyatres.dismissDialogs();
		}   		
	}
}
