/*
 * Empties the trash on every device. It shows progress through the owner's handler and starts
 * Servici1, waiting five seconds, if it is not running. Then, for each device index, it makes sure
 * a TrashRepository exists and is open, drops and recreates its table, deletes the files in that
 * device's hidden folder, and recreates the folder with its ".databases" subfolder. The owner's
 * deviceRoot and hiddenTrashPath are borrowed per device and put back afterwards. After that, the
 * progress is hidden and the selection, file flag, widget and a saved preference are reset.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;

import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashDatabaseHelper;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

class EmptyBinTask implements Runnable {
	final EmptyBinConfirmListener owner;

	EmptyBinTask(EmptyBinConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The lock is on this task instance, and EmptyBinConfirmListener builds a new instance for
		// each confirmation.
		synchronized (this) {
			owner.owner.showEmptyingHandler.sendMessage(owner.owner.showEmptyingHandler
					.obtainMessage());
			
			try {

				// The loop reads Servici1's static deviceStores, so the service is started first
				// and the thread sleeps five seconds.
				if (owner.owner.isServiceRunning() == false) {
					Intent invervei = new Intent(owner.owner,
							Servici1.class);
					owner.owner.startService(invervei);
					Thread.sleep(5000);
				}
			
				String ownRoot = owner.owner.deviceRoot, ownTrash = owner.owner.hiddenTrashPath;
				for (int i = 0; i < Pestanyacero.deviceCount; i++) {


					try {
						// Without a repository for device i yet, one is added at index i on that
						// device's root.
						if (Servici1.deviceStores == null || Servici1.deviceStores.size() <= i) {
							if (Servici1.deviceStores == null) Servici1.deviceStores = new ArrayList<TrashRepository>();
							// The root for device i is the preference under key String.valueOf(i),
							// or "ERROR" if missing. When that value is "/data/media" and
							// "anticnomcarpfuse" is set, that preference is used instead. Adding
							// at index i needs the list to hold exactly i stores; a shorter list
							// throws into the outer catch.
							Servici1.deviceStores
									.add(i, new TrashRepository(
													Servici1.appContext,
													i,
													(Pestanyacero.prefs.getString("anticnomcarpfuse", null) != null && Pestanyacero.prefs.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media")) ? Pestanyacero.prefs.getString("anticnomcarpfuse", null) : Pestanyacero.prefs.getString(String.valueOf(i), "ERROR")));
							// A newly added store gets open() unless its db is already open; an
							// existing one always gets open().
							if (Servici1.deviceStores.get(i).db != null) {
								if (!Servici1.deviceStores.get(i).db.isOpen()) {
									Servici1.deviceStores.get(i).open();
								}

							} else {
								Servici1.deviceStores.get(i).open();
							}
						} else {
							Servici1.deviceStores.get(i).open();
						}
					} catch (Exception ex3) {
						throw ex3;
					}

					try {

						// ************eliminar
						// registros********************
						Servici1.deviceStores.get(i).db
								.execSQL("DROP TABLE IF EXISTS "
										+ TrashDatabaseHelper.tableName);
						Servici1.deviceStores.get(i).db
								.execSQL(Servici1.deviceStores.get(i).dbHelper.createSql);
						owner.owner.sendBroadcast(new Intent("refresca"));
						// The hidden folder follows the same root rule, with "/.frb/" appended;
						// for example, key "1" holding "/mnt/sdcard" gives "/mnt/sdcard/.frb/". If
						// prefs is null, the previous paths stay and that folder is cleared.
						if (Pestanyacero.prefs != null) {
							if (Pestanyacero.prefs.getString("anticnomcarpfuse", null) != null) {
								owner.owner.realRootPath = Pestanyacero.prefs.getString("anticnomcarpfuse", null);
							} else {
								owner.owner.realRootPath = null;
							}
						
						
							if (owner.owner.realRootPath!= null) {
								if (Pestanyacero.prefs.getString(String.valueOf(i),
										"ERROR").equalsIgnoreCase("/data/media")) {
									owner.owner.deviceRoot = Pestanyacero.prefs.getString(
											"anticnomcarpfuse", null);
									owner.owner.hiddenTrashPath = Pestanyacero.prefs.getString(
											"anticnomcarpfuse", null)
											+ "/.frb/";
								} else {
									owner.owner.deviceRoot = Pestanyacero.prefs.getString(
											String.valueOf(i), "ERROR");
									owner.owner.hiddenTrashPath = Pestanyacero.prefs.getString(
											String.valueOf(i), "ERROR")
											+ "/.frb/";
								}
							}

							else {
								owner.owner.deviceRoot = Pestanyacero.prefs.getString(
										String.valueOf(i), "ERROR");
								owner.owner.hiddenTrashPath = Pestanyacero.prefs.getString(
										String.valueOf(i), "ERROR")
										+ "/.frb/";
							}
							
							}
						
							
							
							// ********************Eliminar todos los arxivos
							// guardados*********************
					} catch (Exception e3) {
						throw e3;
					}

					try {
						File dir = new File(owner.owner.hiddenTrashPath);
						// listFiles gives null for a missing or unreadable folder; list.length
						// then throws, the catch below dismisses the dialogs, and folder
						// recreation still runs.
						File[] list = dir.listFiles();
						for (int ii = 0; ii < list.length; ii++) {
							// Only plain files are removed; subfolders such as ".databases" are
							// skipped.
							if (list[ii].exists() && list[ii].isFile()) {
								list[ii].delete();// aixo no sempre funciona
													// aixi que utilitzem tambe
													// aixo altre:
							}
							// The pause is 50 ms per entry, so a folder of 200 entries adds about
							// 10 seconds.
							Thread.sleep(50);
							if (list[ii].exists() && list[ii].isFile()) {
								String[] f = { "/system/bin/sh", "-c", "rm -- \"$0\"", "" };
								f[3] = list[ii].getAbsolutePath();
								try {
									Runtime.getRuntime().exec(f).waitFor();
								} catch (IOException e) {
									Pestanyacero.dismissDialogs();
									e.printStackTrace();
								}
							}

						}
					} catch (Exception efilo) {
						Pestanyacero.dismissDialogs();
						efilo.printStackTrace();
					}
				
				// recreate the trash folder and its databases folder
				try {
					// internalDir is the owner's shared field; it is reused for the second folder
					// and set to null after each use.
					owner.owner.internalDir = new File(owner.owner.hiddenTrashPath);
					owner.owner.internalDir.setReadable(true, false);
					owner.owner.internalDir.setWritable(true, false);
					owner.owner.internalDir.setExecutable(true, false);

					if (!owner.owner.internalDir.exists()) {

						owner.owner.internalDir.mkdirs();
					}
					owner.owner.internalDir = null;

					owner.owner.internalDir = new File(owner.owner.hiddenTrashPath
							+ ".databases/");
					owner.owner.internalDir.setReadable(true, false);
					owner.owner.internalDir.setWritable(true, false);
					owner.owner.internalDir.setExecutable(true, false);

					if (!owner.owner.internalDir.exists()) {
						owner.owner.internalDir.mkdirs();

					}
					owner.owner.internalDir = null;

				} catch (Exception e) {
					throw e;

				}

			
			
			}
			// The loop went through every device's paths; this tab's own are put back.
			owner.owner.deviceRoot = ownRoot;
			owner.owner.hiddenTrashPath = ownTrash;
			
			
			// An exception anywhere above skips this reset and the saved flag, going straight to
			// the outer catch that dismisses the dialogs.
			owner.owner.hideEmptyingHandler.sendMessage(owner.owner.hideEmptyingHandler
					.obtainMessage());
			Pestanyacero.allChecked=false;
			Pestanyacero.uiHandler.sendMessage(Pestanyacero.uiHandler.obtainMessage());
			Pestanyacero.hasFiles = false;
			 Pestanyacero.notifyWidget(owner.owner);
			 owner.owner.savePreference("estembuidantlapapelerasansera", false);
	
		} catch (Exception erstal) {
			Pestanyacero.dismissDialogs();
			erstal.printStackTrace();

		}
	}
	
}
}
