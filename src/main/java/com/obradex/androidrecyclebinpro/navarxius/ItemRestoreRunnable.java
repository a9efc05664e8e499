package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;
import android.net.Uri;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Restores a single trash entry using the same steps as RestoreRunnable. It skips the
 * ferhandlerReshitja and hideRestoringHandler signals and the allChecked reset.
 */
class ItemRestoreRunnable implements Runnable
{
		final ItemRestoreClickListener listener;
		private final TrashEntry item;

		ItemRestoreRunnable(final ItemRestoreClickListener listener, final TrashEntry item)
		{
				this.listener = listener;
				this.item = item;
		}

		@Override
		public void run()
		{
				try
				{
						// The trash copy is trashFolder + "frb-" + name. For example, "a.jpg"
						// gives "frb-a.jpg".
						final String ruta_arxiu = item.getName();

						final String file_trash = listener.activity.trashFolder + "frb" + "-" + ruta_arxiu;

						final String originalPath = item.getOriginalPath();

						String bigPath = originalPath;

						// The folder is renamed only when antigument2 is set and the pref keyed
						// by deviceIndex equals "/data/media", ignoring case. A missing pref reads
						// as "ERROR".
						if(listener.activity.antigument2 != null)
								if(Pestanyatres.prefs.getString(String.valueOf(Pestanyatres.indexactual), "ERROR").equalsIgnoreCase("/data/media"))
										bigPath = bigPath
										.replace(listener.activity.carpetarenombrada, listener.activity.antigument2);

						// The directory is created if missing. The name is appended with no
						// separator, so originalPath must end with a slash.
						final File clonePath = new File(bigPath);
						clonePath.setReadable(true, false);
						clonePath.setWritable(true, true);
						clonePath.setExecutable(true, false);
						if(!clonePath.exists()) clonePath.mkdirs();

						final String cloneName = bigPath + ruta_arxiu;

						final File cloneFile = new File(cloneName);
						cloneFile.setReadable(true, false);
						cloneFile.setWritable(true, true);
						cloneFile.setExecutable(true, true);
						Pestanyatres.currentFilter = cloneName;

						// Copy the file from the trash folder back to its original location
						final File fromFile = new File(file_trash);
						final File toFile = new File(cloneName);

						// Both streams are closed on every path. An IOException continues to
						// the existence check.
						try(final FileInputStream in = new FileInputStream(fromFile);
							final FileOutputStream out = new FileOutputStream(toFile))
						{

								final byte buf[] = new byte[1024];
								while(true)
								{
										final int i = in.read(buf);
										if(i <= 0) break;
										out.write(buf, 0, i);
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

						// The row and the trash copy are removed only when the restored file
						// exists. Otherwise both are kept.
						if(listener.activity.rootDir.exists())
						{
								Pestanyatres.database.deleteEntry(item);

								final File arxiuClone = new File(file_trash);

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

								Pestanyatres.itemslist.remove(file_trash);

								try
								{
										final File recycledFile = new File(cloneName);
										// Removes every "ffrrbb" marker. For example,
										// "/sdcard/affrrbb.jpg" becomes "/sdcard/a.jpg".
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
						// The media scan and the dialogHandler signal run even if this entry was
						// not restored.
						final Uri contentUri = Uri.parse("file://" + cloneName.replaceAll("ffrrbb", ""));
						final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
						listener.activity.sendBroadcast(mediaScanIntent);

						Pestanyatres.dialogHandler.sendMessage(Pestanyatres.dialogHandler.obtainMessage());

						Pestanyatres.notifyWidgetUpdate(listener.activity);
				}
				catch(final Exception e)
				{
						Pestanyatres.dismissDialogs();
				}
		}
}
