/*
 * Background job that restores the single entry it was given, with the same steps as
 * RestoreFilesRunnable's loop body. It remaps the original path for /data/media, creates folders,
 * copies the "frb-" trash copy back, and, only when the target exists, deletes the row and the
 * trash copy and strips the ffrrbb marker. Unlike the batch job it opens no progress dialog and
 * leaves allSelected alone; it ends by signalling uiHandler and updating the widget.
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

class RestoreItemRunnable implements Runnable {
    final RestoreItemClickListener listener;
    private final TrashEntry item;

    RestoreItemRunnable(RestoreItemClickListener clickListener, TrashEntry entry) {
        listener = clickListener;
        item = entry;
    }

    @Override
    public void run() {
        try {
            String checkTypeRar = item.getName();
            // The trash copy is trashFolder + "frb-" + name, e.g. name "a.jpg" gives "frb-a.jpg".
            String trashFilePathRar = listener.activity.trashFolder + "frb" + "-" + checkTypeRar;
            String originalPath = item.getOriginalPath();
            // With renamedFolder set and the deviceKey preference equal to /data/media, ignoring
            // case, originalRootPath is swapped for renamedFolder, e.g. "/A/x/" becomes "/B/x/"
            // for root "/A" and renamed "/B"; a missing preference reads as ERROR and keeps the
            // path.
            if (listener.activity.renamedFolder != null) {
                if (Pestanyados.prefs.getString(String.valueOf(Pestanyados.deviceKey), "ERROR").equalsIgnoreCase("/data/media")) {
                    originalPath = originalPath.replace(listener.activity.originalRootPath, listener.activity.renamedFolder);
                }
            }
            File trashedPathFile = new File(originalPath);
            trashedPathFile.setReadable(true, false);
            trashedPathFile.setWritable(true, false);
            trashedPathFile.setExecutable(true, false);
            // mkdirs creates any missing parents so the output stream below can be opened.
            if (!trashedPathFile.exists()) {
                trashedPathFile.mkdirs();
            }
            // The name is appended directly, so originalPath must end with a separator.
            String restoredFullPath = originalPath + checkTypeRar;
            File restoredFile = new File(restoredFullPath);
            restoredFile.setReadable(true, false);
            restoredFile.setWritable(true, false);
            restoredFile.setExecutable(true, false);
            // Shared path that MenuProgressHandler reads for its progress text.
            Pestanyados.selectedFolder = restoredFullPath;
            File input = new File(trashFilePathRar);
            File output = new File(restoredFullPath);
            // Copies in 1024-byte chunks; try-with-resources closes both streams even if a read or
            // write throws.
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
            listener.activity.trashDir = new File(restoredFullPath);
            // Only an existing target counts as restored; otherwise the row and the trash copy are
            // kept.
            if (listener.activity.trashDir.exists()) {
                Pestanyados.database.deleteEntry(item);
                File trashFile = new File(trashFilePathRar);
                if (trashFile.exists()) trashFile.delete();
                // Fallback when File.delete left a regular file: rm runs through /system/bin/sh
                // with the path as $0, so the shell does not parse it.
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
                    // No regex characters in the pattern, so every literal occurrence is removed,
                    // e.g. "/d/affrrbb.jpg" becomes "/d/a.jpg".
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
            listener.activity.trashDir = null;
            // Uses the marker-free name to match the rename; the scan request is sent even when
            // the copy failed.
            Uri fileUri = Uri.parse("file://" + restoredFullPath.replaceAll("ffrrbb", ""));
            listener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            Pestanyados.uiHandler.sendMessage(Pestanyados.uiHandler.obtainMessage());
            Pestanyados.notifyWidget(listener.activity);
        } catch (Exception exc) {
            Pestanyados.dismissDialogs();
        }
    }
}
