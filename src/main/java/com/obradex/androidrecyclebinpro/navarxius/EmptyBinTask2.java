/*
 * Worker run after the empty-bin confirm. It shows the emptying dialog through a handler and makes
 * sure Servici1 is running. Then, for each of Pestanyaun.deviceCount devices, it opens or builds
 * that device's TrashRepository, rebuilds its trash table, deletes the files in its trash folder
 * and recreates the folder and its ".databases/" subfolder. The paths for each device come from
 * Pestanyaun.prefs keyed by the device index; the tab's deviceRootPath, trashPath and trashFolder
 * fields are rewritten during the loop, so anything reading them meanwhile sees another device's
 * values. An exception outside the per-folder file step abandons the remaining devices and the
 * final reset.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashDatabaseHelper;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * For each device, recreates the trash table, deletes every stored file and recreates the trash
 * folders.
 */
class EmptyBinTask2 implements Runnable {
    final EmptyBinConfirmListener2 parent;

    EmptyBinTask2(EmptyBinConfirmListener2 emptyBinConfirmListener2) {
        parent = emptyBinConfirmListener2;
    }

    public void run() {
        // The lock is this task instance, so two separate rebuilds are not serialized by it.
        synchronized (this) {
            // This runs on a worker thread, so the dialog is shown by the handler on its own
            // looper's thread.
            parent.activity.showEmptyingHandler.sendMessage(parent.activity.showEmptyingHandler.obtainMessage());
            // i is the device index, 0 to deviceCount-1; it is also the position in deviceStores
            // and, as text, the preference key holding that device's root.
            int i = 0;
            try {
                // The per-device stores live on Servici1; when the service isn't running it is
                // started and given 5 seconds first.
                if (!parent.activity.isServiceRunning()) {
                    Intent i2 = new Intent(parent.activity, Servici1.class);
                    parent.activity.startService(i2);
                    Thread.sleep(5000);
                }
            } catch (Exception e) {
                Pestanyaun.dismissDialogs();
                e.printStackTrace();
                // If starting the service fails, the rebuild is abandoned.
                return;
            }
            try {
                // Snapshot taken before the loop overwrites these fields for each device.
                String ownRootPath = parent.activity.deviceRootPath;
                String ownTrashPath = parent.activity.trashPath;
                while (i < Pestanyaun.deviceCount) {
                    // Without a store for device i yet, one is built for it and opened if
                    // its database isn't open.
                    if (Servici1.deviceStores == null || Servici1.deviceStores.size() <= i) {
                        // add(i, ...) needs size() to equal i, so stores must be created in index
                        // order; with a gap it throws and the outer catch ends the whole rebuild.
                        if (Servici1.deviceStores == null) {
                            Servici1.deviceStores = new ArrayList<>();
                        }
                        // The store's path is the renamed mount when one is set and the device's
                        // saved root is "/data/media"; otherwise it is the saved root, or "ERROR"
                        // if none is saved.
                        Servici1.deviceStores.add(i, new TrashRepository(Servici1.appContext, i, parent.activity.renamedMountPath != null && Pestanyaun.prefs.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media") ? parent.activity.renamedMountPath : Pestanyaun.prefs.getString(String.valueOf(i), "ERROR")));
                        // A newly built store is opened only when its db is null or closed.
                        if (Servici1.deviceStores.get(i).db != null) {
                            if (!Servici1.deviceStores.get(i).db.isOpen()) {
                                Servici1.deviceStores.get(i).open();
                            }
                        } else {
                            Servici1.deviceStores.get(i).open();
                        }
                    } else {
                        // A store that already exists is reopened on every pass, whatever its
                        // state.
                        Servici1.deviceStores.get(i).open();
                    }
                    SQLiteDatabase db = Servici1.deviceStores.get(i).db;
                    TrashDatabaseHelper dbHelper = Servici1.deviceStores.get(i).dbHelper;
                    // Dropping and then running createSql leaves an empty table with the current
                    // schema.
                    StringBuilder sb = new StringBuilder("DROP TABLE IF EXISTS ");
                    db.execSQL(sb.append(TrashDatabaseHelper.tableName).toString());
                    Servici1.deviceStores.get(i).db.execSQL(Servici1.deviceStores.get(i).dbHelper.createSql);
                    // The broadcast goes out right after the table is rebuilt and before the files
                    // are removed, so listeners may show an empty list while files still exist on
                    // disk.
                    parent.activity.sendBroadcast(new Intent("refresca"));
                    // Root and trash paths are recomputed from preferences; "ERROR" is the
                    // fallback when no root is saved for the device.
                    if (Pestanyaun.prefs != null) {
                        // The renamed mount is reread on every pass, so a value removed from
                        // preferences sets the field back to null here.
                        if (Pestanyaun.prefs.getString("anticnomcarpfuse", (String) null) != null) {
                            parent.activity.renamedMountPath = Pestanyaun.prefs.getString("anticnomcarpfuse", (String) null);
                        } else {
                            parent.activity.renamedMountPath = null;
                        }
                        // With a renamed mount on a "/data/media" device, the trash lives under
                        // that mount, e.g. mount "/m" gives "/m/.frb/".
                        if (parent.activity.renamedMountPath != null && Pestanyaun.prefs.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media")) {
                            parent.activity.deviceRootPath = Pestanyaun.prefs.getString("anticnomcarpfuse", (String) null);
                            parent.activity.trashPath = new StringBuilder(String.valueOf(Pestanyaun.prefs.getString("anticnomcarpfuse", (String) null))).append("/.frb/").toString();
                        } else {
                            parent.activity.deviceRootPath = Pestanyaun.prefs.getString(String.valueOf(i), "ERROR");
                            parent.activity.trashPath = new StringBuilder(String.valueOf(Pestanyaun.prefs.getString(String.valueOf(i), "ERROR"))).append("/.frb/").toString();
                        }
                    }
                    try {
                        // listFiles returns null when the folder is missing; the catch then lets
                        // the loop go on to recreate it.
                        File[] arrayOfFile = new File(parent.activity.trashPath).listFiles();
                        // Only plain files are deleted, and folders such as ".databases/" are
                        // skipped, but the 50 ms sleep still runs for every entry: 200 entries add
                        // at least 10 seconds.
                        for (int a = 0; a < arrayOfFile.length; a++) {
                            if (arrayOfFile[a].exists() && arrayOfFile[a].isFile()) {
                                arrayOfFile[a].delete();
                            }
                            // Waits 50 ms before checking whether the delete took effect, then
                            // falls back to the shell "rm".
                            Thread.sleep(50);
                            if (arrayOfFile[a].exists() && arrayOfFile[a].isFile()) {
                                // exec with an array runs rm without a shell and passes the path
                                // as a single argument, so no quoting is needed.
                                String[] command = {"rm", arrayOfFile[a].getAbsolutePath()};
                                try {
                                    Runtime.getRuntime().exec(command).waitFor();
                                } catch (IOException e2) {
                                    Pestanyaun.dismissDialogs();
                                    e2.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception exc) {
                        Pestanyaun.dismissDialogs();
                        exc.printStackTrace();
                    }
                    // Recreates the trash folder and its ".databases/" subfolder, asking for read,
                    // write and execute for everyone.
                    parent.activity.trashFolder = new File(parent.activity.trashPath);
                    parent.activity.trashFolder.setReadable(true, false);
                    parent.activity.trashFolder.setWritable(true, false);
                    parent.activity.trashFolder.setExecutable(true, false);
                    if (!parent.activity.trashFolder.exists()) {
                        parent.activity.trashFolder.mkdirs();
                    }
                    // trashFolder serves as a scratch variable for each folder and is nulled
                    // afterwards, so it ends up null once any device has been processed.
                    parent.activity.trashFolder = null;
                    // For example, trashPath "/m/.frb/" gives "/m/.frb/.databases/"; trashPath
                    // always ends with "/" when this loop has set it.
                    parent.activity.trashFolder = new File(new StringBuilder(String.valueOf(parent.activity.trashPath)).append(".databases/").toString());
                    parent.activity.trashFolder.setReadable(true, false);
                    parent.activity.trashFolder.setWritable(true, false);
                    parent.activity.trashFolder.setExecutable(true, false);
                    if (!parent.activity.trashFolder.exists()) {
                        parent.activity.trashFolder.mkdirs();
                    }
                    parent.activity.trashFolder = null;
                    i++;
                }
                // The loop went through every device's paths; this tab's own are put back.
                parent.activity.deviceRootPath = ownRootPath;
                parent.activity.trashPath = ownTrashPath;
                // After every device: clears select-all, refreshes list and widget, and saves
                // "estembuidantlapapelerasansera" as false.
                parent.activity.hideEmptyingHandler.sendMessage(parent.activity.hideEmptyingHandler.obtainMessage());
                // The hide message is only queued; the dialog closes later on the handler's
                // thread, after these static flags are already cleared.
                Pestanyaun.allChecked = false;
                Pestanyaun.refreshHandler.sendMessage(Pestanyaun.refreshHandler.obtainMessage());
                // Set to false once every device has been processed, without checking the folders
                // again.
                Pestanyaun.hasFiles = false;
                Pestanyaun.notifyWidget(parent.activity);
                // Stored last, so the preference keeps its old value if anything above threw.
                parent.activity.savePreference("estembuidantlapapelerasansera", false);
            } catch (Exception exc1) {
                // Reaching here skips restoring the tab's own paths, the flag resets and the
                // stored preference, and dismissDialogs closes the dialog instead.
                Pestanyaun.dismissDialogs();
                exc1.printStackTrace();
            }
        }
    }

}
