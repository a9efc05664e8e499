/*
 * Restores one trashed file by copying its hidden "frb-" copy back into its original folder. Once
 * the destination exists, it removes the database row and deletes the hidden copy, first with
 * File.delete and then with a shell rm. It then drops that path from trashFiles and strips
 * "ffrrbb" from the restored name. A media scan broadcast, a uiHandler message and a widget notice
 * follow. If no destination file appears, the row and hidden copy stay; other exceptions only
 * dismiss the dialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;
import android.net.Uri;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class RestoreFileTask implements Runnable {
		private final TrashEntry item;
		final ItemActionClickListener owner;

		RestoreFileTask(ItemActionClickListener owner,TrashEntry item) {
			this.owner = owner;
			this.item = item;
		}

		@Override
		public void run() {
			try {
				final String nomOrigen = item.getName();
				// The hidden copy is named "frb-" plus getName() inside the trash folder, and the
				// same name is appended to the destination below.
				final String tempPath = owner.owner.hiddenTrashPath+"frb-"+nomOrigen;
				final File tempFile = new File(tempPath);
				
				String destino = item.getOriginalPath();
				
				// When the device's stored root is "/data/media" and realRootPath is set, the
				// renamedFolder part of the stored path is replaced by realRootPath.
				if((owner.owner.realRootPath!=null)&&(Pestanyacero.prefs.getString(String.valueOf(Pestanyacero.deviceId), "ERROR").equalsIgnoreCase("/data/media"))) {
					destino= destino.replace(owner.owner.renamedFolder, owner.owner.realRootPath);
				}
				
				File carpeta = new File(destino);
				carpeta.setReadable(true,false);
				carpeta.setWritable(true,false);
				carpeta.setExecutable(true,false);
				if (!carpeta.exists()) {
					
					carpeta.mkdirs();
				}
				
				// The original path is used as the folder and the name is appended directly, so it
				// must end with a separator. For example, "/sdcard/DCIM/" plus "a.jpg" gives
				// "/sdcard/DCIM/a.jpg".
				destino+=nomOrigen;
				File destFile = new File(destino);
				destFile.setReadable(true,false);
				destFile.setWritable(true,false);
				destFile.setExecutable(true,false);
				// lastSelection gets the destination before the marker is stripped.
				Pestanyacero.lastSelection=destino;
				    	File askforucefile = tempFile;
				        File askforucefile2 = destFile;

				 try (FileInputStream askforucefile3 = new FileInputStream(askforucefile);
				        FileOutputStream askforucefile4 = new FileOutputStream(askforucefile2)) {
				        // The file is copied in 1 KB chunks. A 3000-byte file is usually read as
				        // 1024, 1024 and 952 bytes; then read returns -1 and the loop ends.
				        byte[] buffer = new byte[1024];
				        int length;

				        while((length = askforucefile3.read(buffer)) > 0)
				        {
				        	
				            askforucefile4.write(buffer, 0, length);
				            askforucefile4.flush();
				     
				           
				        }

				        askforucefile4.flush();
				        // The explicit close calls run before try-with-resources closes the
				        // streams again; closing a closed file stream does nothing.
				        askforucefile3.close();
				        
				        askforucefile4.close();

				    } catch(IOException e) {
				    	// A partial copy would pass the existence check below, so it goes;
				    	// a file that could not be opened stays as it was.
				    	if (!(e instanceof FileNotFoundException)) askforucefile2.delete();
				        
				    	Pestanyacero.dismissDialogs();
				    	System.err.println("Error");
				       
				    }
				    owner.owner.internalDir = new File(destino);
				    // The destination's existence is the only success test; the row and hidden
				    // copy are removed only after it passes.
				    if(owner.owner.internalDir.exists()) {
				    	
				    	Pestanyacero.database.deleteEntry(item);
				    	File arxiuoriginal = new File(tempPath);
						String[] f = { "/system/bin/sh", "-c", "rm -- \"$0\"", "" };
						if (arxiuoriginal.exists()) {
							arxiuoriginal.delete();// aixo no sempre funciona aixi que utilitzem tambe aixo altre:
						}
						f[3] = arxiuoriginal.getAbsolutePath();
						
						if (arxiuoriginal.exists()) {
							if (arxiuoriginal.isFile()) {
								try {
									Runtime.getRuntime().exec(f).waitFor();
								} catch (IOException e) {
									Pestanyacero.dismissDialogs();
									e.printStackTrace();
								}
								
							}
						}
						
				    	// trashFiles is keyed by the hidden copy's full path.
				    	Pestanyacero.trashFiles.remove(tempPath);
				    	
				    	try {
				    	File renommb = new File(destino);
						// strip the "ffrrbb" marker from the restored name
						String novanom= destino.replaceAll("ffrrbb", "");
						if(renommb.exists()) {
							renommb.renameTo(new File(novanom));	
						}
				        
				    	}catch(Exception eee) {
				    		Pestanyacero.dismissDialogs();
				    	}
				        
				    	
				    }
				    else {
				    	
				    	 System.err.println("Error");
				    }
				   
				    owner.owner.internalDir=null;
				    
				    
				    // The scan uses the marker-free path, matching the renamed file; it is sent
				    // whether or not the restore succeeded.
				    Uri uri= Uri.parse("file://"+destino.replaceAll("ffrrbb", ""));
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
				    owner.owner.sendBroadcast(intent);
				    
				Pestanyacero.uiHandler.sendMessage(Pestanyacero.uiHandler.obtainMessage());
				
			   Pestanyacero.notifyWidget(owner.owner);
				
			} catch (Exception e) {
				Pestanyacero.dismissDialogs();
				
			}

		}
	}
