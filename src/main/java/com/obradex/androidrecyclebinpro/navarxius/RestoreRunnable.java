package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;
import android.net.Uri;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Restores every entry marked selected = 1. Each trash file is copied back to its original folder,
 * then its database row and trash copy are removed.
 */
class RestoreRunnable implements Runnable
{
		final RestoreClickListener3 listener;

		RestoreRunnable(final RestoreClickListener3 listener)
		{
				this.listener = listener;
		}

		@Override
		public void run()
		{
				try
				{
						// ferhandlerReshitja is signalled before any file work starts.
						listener.activity.ferhandlerReshitja.sendMessage(listener.activity.ferhandlerReshitja.obtainMessage());

						List<TrashEntry> entries = new ArrayList<TrashEntry>();

						// The selection is read from the database, not from the list view. Rows
						// must be stored with selected = 1 before this runs.
						final String query = Pestanyatres.consultabasedd + " AND selected = 1";

						entries = Pestanyatres.database.queryEntries(query, Pestanyatres.ordre);

						for(int i = 0; i < entries.size(); i++)
						{
								// Trash files are named trashFolder + "frb-" + name. For example,
								// name "a.jpg" gives "frb-a.jpg".
								final String ruta_arxiu = listener.activity.trashFolder + "frb" + "-" + entries.get(i).getName();

								final String originalPath = entries.get(i).getOriginalPath();

								String bigPath = originalPath;

								// The folder is renamed only when antigument2 is set and the
								// pref keyed by deviceIndex equals "/data/media", ignoring case. A
								// missing pref reads as "ERROR", so no rename happens.
								if(listener.activity.antigument2 != null)
										if(Pestanyatres.prefs.getString(String.valueOf(Pestanyatres.indexactual), "ERROR").equalsIgnoreCase("/data/media"))
												bigPath = bigPath
												.replace(listener.activity.carpetarenombrada, listener.activity.antigument2);

								// originalPath is treated as a directory and created if missing.
								// The name is appended below with no separator, so originalPath
								// must end with a slash.
								final File clonePath = new File(bigPath);
								clonePath.setReadable(true, false);
								clonePath.setWritable(true, true);
								clonePath.setExecutable(true, false);
								if(!clonePath.exists()) clonePath.mkdirs();

								final String cloneName = bigPath + entries.get(i).getName();

								final File cloneFile = new File(cloneName);
								cloneFile.setReadable(true, false);
								cloneFile.setWritable(true, true);
								cloneFile.setExecutable(true, true);
								Pestanyatres.currentFilter = cloneName;

								// Copy the file from the trash folder back to its original location
								final File fromFile = new File(ruta_arxiu);
								final File toFile = new File(cloneName);

								// Both streams are closed on every path. An IOException
								// falls through to the existence check.
								try(final FileInputStream in = new FileInputStream(fromFile);
									final FileOutputStream out = new FileOutputStream(toFile))
								{

										final byte buf[] = new byte[1024];
										while(true)
										{
												final int i1 = in.read(buf);
												// read returns -1 at end of file, which ends the
												// copy.
												if(i1 <= 0) break;
												out.write(buf, 0, i1);
												out.flush();
										}
										out.flush();
										in.close();
										out.close();

								}
								catch(final IOException e)
								{
										// A partial copy would pass the existence check below, so it goes;
										// a file that could not be opened stays as it was.
										if(!(e instanceof FileNotFoundException)) toFile.delete();
										Pestanyatres.dismissDialogs();
										System.err.println("Error");
								}

								listener.activity.rootDir = new File(cloneName);
								// Only the target's existence is checked before the row and the
								// trash copy are removed. If it is missing, both stay in place.
								if(listener.activity.rootDir.exists())
								{
										Pestanyatres.database.deleteEntry(entries.get(i));

										final File arxiuClone = new File(ruta_arxiu);

										if(arxiuClone.exists()) arxiuClone.delete();
										// Fall back to a shell rm when File.delete() did not work
										if(arxiuClone.exists() && arxiuClone.isFile())
										{
												final String[] args2 = new String[]
												{"/system/bin/sh", "-c", "rm -- \"$0\"", arxiuClone
													.getAbsolutePath()};

												try
												{
														Runtime.getRuntime().exec(args2).waitFor();
												}
												catch(final IOException e)
												{
														Pestanyatres.dismissDialogs();
														e.printStackTrace();
												}
										}

										Pestanyatres.itemslist.remove(ruta_arxiu);

										try
										{
												final File recycledFile = new File(cloneName);
												// Removes every "ffrrbb" marker from the restored
												// name. For example, "/sdcard/affrrbb.jpg" becomes
												// "/sdcard/a.jpg".
												final String preName = cloneName.replaceAll("ffrrbb", "");
												if(recycledFile.exists()) recycledFile.renameTo(new File(preName));

										}
										catch(final Exception e)
										{
												Pestanyatres.dismissDialogs();
										}

								}
								else System.err.println("Error");

								listener.activity.rootDir = null;
								// The media scan is requested for the restored name whether or not this
								// entry was restored.
								final Uri contentUri = Uri.parse("file://" + cloneName.replaceAll("ffrrbb", ""));
								final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
								listener.activity.sendBroadcast(mediaScanIntent);
						}

						// Runs once after all entries. It signals hideRestoringHandler, resets
						// allChecked, signals dialogHandler and then updates the widget.
						listener.activity.hideRestoringHandler.sendMessage(listener.activity.hideRestoringHandler.obtainMessage());
						Pestanyatres.allChecked = false;
						Pestanyatres.dialogHandler.sendMessage(Pestanyatres.dialogHandler.obtainMessage());
						entries.clear();

						Pestanyatres.notifyWidgetUpdate(listener.activity);
				}
				catch(final Exception e)
				{
						// An exception stops the loop. Entries already handled stay restored, and
						// the rest stay in the trash.
						Pestanyatres.dismissDialogs();
						e.printStackTrace();
						e.getCause();
				}

		}
}
