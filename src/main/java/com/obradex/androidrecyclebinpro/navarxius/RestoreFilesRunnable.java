/*
 * Background job that restores every trash entry flagged selected within the base query. For each
 * entry it works out the original folder, creates it if missing and copies the "frb-" trash copy
 * back. Only when the target then exists does it delete the row and the trash copy, drop the trash
 * path from fileList and strip the ffrrbb marker from the name. Each path is announced to the
 * media scanner; dialog changes go through the activity's handlers, and the list refresh and
 * widget update follow the loop.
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
import java.util.ArrayList;
import java.util.List;

class RestoreFilesRunnable implements Runnable {
    final RestoreClickListener2 listener;

    RestoreFilesRunnable(RestoreClickListener2 clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        try {
            listener.activity.showRestoringHandler.sendMessage(listener.activity.showRestoringHandler.obtainMessage());
            List<TrashEntry> trashEntries = new ArrayList<>();
            // Only rows ticked through their checkboxes are restored.
            String queryCriteria = Pestanyados.baseQuery + " AND selected = 1";
            trashEntries = Pestanyados.database.queryEntries(queryCriteria, Pestanyados.sortOrder);
            for (int i = 0; i < trashEntries.size(); i++) {
                String checkTypeRar = trashEntries.get(i).getName();
                // Trash copies are named "frb-" plus the entry name, e.g. name "a.jpg" gives
                // trashFolder + "frb-a.jpg".
                String trashFilePathRar = listener.activity.trashFolder + "frb" + "-" + checkTypeRar;
                String originalPath = trashEntries.get(i).getOriginalPath();
                // When renamedFolder is set and the preference under deviceKey equals /data/media,
                // ignoring case, every occurrence of originalRootPath is swapped for
                // renamedFolder, e.g. root "/A" and renamed "/B" turn "/A/x/" into "/B/x/". A
                // missing preference reads as ERROR and leaves the path unchanged.
                if (listener.activity.renamedFolder != null) {
                    if (Pestanyados.prefs.getString(String.valueOf(Pestanyados.deviceKey), "ERROR").equalsIgnoreCase("/data/media")) {
                        originalPath = originalPath.replace(listener.activity.originalRootPath, listener.activity.renamedFolder);
                    }
                }
                File trashedPathFile = new File(originalPath);
                trashedPathFile.setReadable(true, false);
                trashedPathFile.setWritable(true, false);
                trashedPathFile.setExecutable(true, false);
                // mkdirs creates every missing parent, so the output stream below can be opened.
                if (!trashedPathFile.exists()) {
                    trashedPathFile.mkdirs();
                }
                // The name is appended directly, so originalPath must already end with a separator.
                String restoredFullPath = originalPath + checkTypeRar;
                File restoredFile = new File(restoredFullPath);
                restoredFile.setReadable(true, false);
                restoredFile.setWritable(true, false);
                restoredFile.setExecutable(true, false);
                // Shared path that MenuProgressHandler reads for its progress text.
                Pestanyados.selectedFolder = restoredFullPath;
                File input = new File(trashFilePathRar);
                File output = new File(restoredFullPath);
                // Copies in 1024-byte chunks; try-with-resources closes both streams even when a
                // read or write throws.
                try (FileInputStream fis = new FileInputStream(input); FileOutputStream fos = new FileOutputStream(output)) {
                    int read = 0;
                    byte[] buffer = new byte[1024];
                    while ((read = fis.read(buffer)) > 0) {
                        fos.write(buffer, 0, read);
                        fos.flush();
                    }
                    fos.flush();
                    fis.close();
                    fos.close();
                } catch (IOException e) {
                    // A partial copy would pass the existence check below, so it goes;
                    // a file that could not be opened stays as it was.
                    if (!(e instanceof FileNotFoundException)) output.delete();
                    Pestanyados.dismissDialogs();
                    System.err.println("Error");
                }
                // The existence of the target decides success, so after a failed copy the entry
                // and its trash copy stay in the trash.
                listener.activity.trashDir = new File(restoredFullPath);
                if (listener.activity.trashDir.exists()) {
                    Pestanyados.database.deleteEntry(trashEntries.get(i));
                    File trashFile = new File(trashFilePathRar);
                    if (trashFile.exists()) trashFile.delete();
                    // If File.delete left a regular file, rm runs through /system/bin/sh with the
                    // path as $0 so the shell does not parse it; waitFor blocks until rm ends.
                    if (trashFile.exists() && trashFile.isFile()) {
                        String[] commands = {"/system/bin/sh", "-c"
                                , "rm -- \"$0\"", trashFile.getAbsolutePath()};
                        Process process;
                        try {
                            process = Runtime.getRuntime().exec(commands);
                            process.waitFor();
                        } catch (IOException e) {
                            Pestanyados.dismissDialogs();
                            e.printStackTrace();
                        }
                    }
                    // Removes the trash path string built above from the shared fileList.
                    Pestanyados.fileList.remove(trashFilePathRar);
                    try {
                        File renameFile = new File(restoredFullPath);
                        // replaceAll takes a regex, but this pattern has no special characters, so
                        // every literal occurrence is removed, e.g. "/d/affrrbb.jpg" becomes
                        // "/d/a.jpg".
                        String newFullPath = restoredFullPath.replaceAll("ffrrbb", "");
                        if (renameFile.exists()) {
                            renameFile.renameTo(new File(newFullPath));
                        }
                    } catch (Exception e) {
                        Pestanyados.dismissDialogs();
                    }
                } else {
                    System.err.println("Error");
                }
                // Cleared on each pass so the field holds a path only while that entry is being
                // checked.
                listener.activity.trashDir = null;
                // Uses the marker-free name to match the rename above; the scan request is sent
                // even when the copy failed.
                Uri fileUri = Uri.parse("file://" + restoredFullPath.replaceAll("ffrrbb", ""));
                listener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            }
            // After the loop: hide the dialog, clear select-all, signal uiHandler to refresh the
            // list, and update the widget.
            listener.activity.hideRestoringHandler.sendMessage(listener.activity.hideRestoringHandler.obtainMessage());
            Pestanyados.allSelected = false;
            Pestanyados.uiHandler.sendMessage(Pestanyados.uiHandler.obtainMessage());
            trashEntries.clear();
            Pestanyados.notifyWidget(listener.activity);
        } catch (Exception e) {
            Pestanyados.dismissDialogs();
            e.printStackTrace();
            e.getCause();
        }
    }
}
