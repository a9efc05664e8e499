/*
 * Removes one trash entry off the UI thread. It deletes the entry's database row, then its stored
 * file, then updates the widget.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.IOException;

class DeleteFileRunnable implements Runnable
{
	private final TrashEntry item;
	final DeleteItemDialogListener parent;
	
	DeleteFileRunnable (DeleteItemDialogListener parent, TrashEntry item)
	{
		this.parent = parent;
		this.item = item;
		
	}
	
	public void run() {
		Pestanyados.database.deleteEntry(item);
		item.getType();
		
		// The stored copy is named "frb-" plus the entry name inside trashFolder, the same path
		// the details dialog decodes its preview from.
		File arxiu = new File(parent.activity.trashFolder + "frb" + "-" + item.getName());
    	try {
    		   if(arxiu.exists())
    		   {
    			   arxiu.delete();
    		   }
    		   
    		   // If File.delete left the file in place, a shell rm is tried with the path as an
    		   // argument; waitFor blocks this thread until rm ends.
    		   if(arxiu.exists() && arxiu.isFile())
    		   {
    				//Crida shell per eliminar el fitxer si encara existeix; la ruta es passa com a argument
    			   String[] argv = { "/system/bin/sh", "-c", "rm \"$1\"", "sh", arxiu.getAbsolutePath() };
    			   try {
    				   Runtime.getRuntime().exec(argv).waitFor();    
    			   } 
    			   catch (IOException e) {
    				   Pestanyados.dismissDialogs();
					   e.printStackTrace();
    			   } 
    		   }
    		   
    	 	} 
    	 	catch (InterruptedException e) {
    	 		Pestanyados.dismissDialogs();
    	 	}
    		Pestanyados.notifyWidget(parent.activity);
	}
}
