package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;

import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Empties the trash for every device. Each table is dropped and recreated, every file in the trash
 * folder is deleted, the folders are recreated, then the UI and widget are refreshed.
 */
class ClearTrashRunnable implements Runnable
{
	final ClearTrashConfirmListener owner;
	
	ClearTrashRunnable (ClearTrashConfirmListener owner)
	{
		this.owner = owner;
	}
	
	public void run() {
		// Locks only this instance. Each confirmation creates a new runnable, so two runs do not
		// block each other.
		synchronized (this) {
			owner.activity.showEmptyingHandler.sendMessage(owner.activity.showEmptyingHandler.obtainMessage());
			
			try {	
				
				//Si el servicio está apagado lo inicia y espera a que arranque
				if(owner.activity.isServiceRunning() == false)
    	        {
				    Intent startServiceIntent = new Intent(owner.activity, Servici1.class);
				    owner.activity.startService(startServiceIntent);
				    // A fixed five-second wait for the service to start. Nothing checks that it
				    // actually did.
				    Thread.sleep(5000);
    	        }
				
				for (int i = 0; i < Pestanyados.deviceCount; i++)
				{
				
					//Inicia la conexión con la base de datos
					if(Servici1.deviceStores == null || Servici1.deviceStores.size() <= i)
	        	    {
						if(Servici1.deviceStores == null) Servici1.deviceStores = new ArrayList<TrashRepository>();
	        	        // Devices are added in index order, so add(i, ...) always appends; each
	        	        // repository is opened on its own device root.
	        	        Servici1.deviceStores.add(i, new TrashRepository(Servici1.appContext, i, Pestanyados.prefs.getString(String.valueOf(i), "ERROR")));
	        	        
	        	        if(Servici1.deviceStores.get(i).db != null)
	        	        {
		        	        if(Servici1.deviceStores.get(i).db.isOpen() == false)
		                    {
		        	    	    Servici1.deviceStores.get(i).open();
		                    }
	        	        }
	                    else
	                    {
	                    	Servici1.deviceStores.get(i).open();
	                    }
	        	    }
				    else
				    {
					    Servici1.deviceStores.get(i).open();
				    }
					
					//Destruye la tabla de la base de datos
					Servici1.deviceStores.get(i).db.execSQL("DROP TABLE IF EXISTS " + Servici1.deviceStores.get(i).dbHelper.tableName);
					    	    	    
					    //Crea la tabla de la base de datos
				Servici1.deviceStores.get(i).db.execSQL(Servici1.deviceStores.get(i).dbHelper.createSql);	    	    
					    owner.activity.sendBroadcast(new Intent("refresca"));
					  
			   		    // The trash folder is recomputed from prefs for each device. If prefs is
			   		    // null, the activity's trashFolder is reused.
			   		    String trashFolder = owner.activity.trashFolder;
			   		    if(Pestanyados.prefs != null)
					    {
					    	//Comprueba si la ruta del dispositivo es /data/media y actualiza las variables si es el caso
					    	if(Pestanyados.prefs.getString("anticnomcarpfuse", null) != null)
							{
								   owner.activity.renamedFolder = Pestanyados.prefs.getString("anticnomcarpfuse", null);
							}
							else
							{
								owner.activity.renamedFolder = null;
							}
					    	// The "ERROR" default never equals "/data/media". A missing preference
					    	// therefore takes the else branch and gives "ERROR/.frb/".
					    	if(owner.activity.renamedFolder != null && Pestanyados.prefs.getString(Integer.toString(i), "ERROR").equalsIgnoreCase("/data/media") == true)
							{
							  trashFolder = Pestanyados.prefs.getString("anticnomcarpfuse", null) + "/.frb/";
							}
					    	else
					    	{
								  trashFolder = Pestanyados.prefs.getString(Integer.toString(i), "ERROR") + "/.frb/"; 
					    	}
	
					    }
					    
					    try {
					    	// listFiles returns null when the folder is missing. The resulting
					    	// exception is caught below and the loop continues to folder creation.
					    	File[] fileList =  new File(trashFolder).listFiles();
					    	
					    	for(int i2=0; i2 < fileList.length; i2++)
					        {
					    		if(fileList[i2].exists() && fileList[i2].isFile())
					    		{
					    			
					    			fileList[i2].delete();
					    		}
					    		// A 50 ms pause per file before rechecking. For example, 200 files
					    		// add 10 seconds.
					    		Thread.sleep(50);
					    	   if(fileList[i2].exists() && fileList[i2].isFile())
					    	   {
					    			//Shell call to delete the file if it still exists; the path is passed as an argument
					    		   String[] argv = { "/system/bin/sh", "-c", "rm \"$1\"", "sh", fileList[i2].getAbsolutePath() };
					    		   try {
					    			   Runtime.getRuntime().exec(argv).waitFor();     
					    		   } 
					    		   catch (IOException e) {
					    			   Pestanyados.dismissDialogs();
									   e.printStackTrace();
					    		   } 
					    	   }
					        }
					    }
					    
					    catch (Exception e2) {
					    	Pestanyados.dismissDialogs();
					    	e2.printStackTrace();
    	        		}
			    
					    //Crea la carpeta de la basura i els subdirectoris en cas de que no existeixin
					    owner.activity.trashDir = new File(trashFolder);
			    
					    if(owner.activity.trashDir.exists() == false)
					    {
					    	owner.activity.trashDir.mkdirs();
					    }
			    
					    owner.activity.trashDir.setReadable(true, false);
					    owner.activity.trashDir.setWritable(true, false);
					    owner.activity.trashDir.setExecutable(true, false);
			    
					    owner.activity.trashDir = null;
					    // The ".databases/" subfolder sits inside the trash folder.
					    owner.activity.trashDir = new File(trashFolder + ".databases/");
			    
					    if(owner.activity.trashDir.exists() == false)
					    {
					    	owner.activity.trashDir.mkdirs();
					    }
			    
					    owner.activity.trashDir.setReadable(true, false);
					    owner.activity.trashDir.setWritable(true, false);
					    owner.activity.trashDir.setExecutable(true, false);
			    
					    owner.activity.trashDir = null;
				}
				
			    // Sent once, after all devices are processed.
			    owner.activity.hideEmptyingHandler.sendMessage(owner.activity.hideEmptyingHandler.obtainMessage());
			    
			    Pestanyados.allSelected = false;
		    	Pestanyados.uiHandler.sendMessage(Pestanyados.uiHandler.obtainMessage());
		    	Pestanyados.emptyFound = false;
		    	Pestanyados.notifyWidget(owner.activity);
		    	
		    	// Reached only when nothing threw. After an exception this preference keeps its
		    	// previous value.
		    	owner.activity.savePreference("estembuidantlapapelerasansera", false);
		    	
			} 
	
			catch (Exception e) {
				Pestanyados.dismissDialogs();
				e.printStackTrace();	
			}
		}
	}
}
