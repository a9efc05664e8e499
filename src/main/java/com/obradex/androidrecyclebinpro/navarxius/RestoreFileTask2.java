/*
 * Background job that copies one trashed file back to its original folder, then cleans up the
 * trash. The destination folder is created if needed and the file is copied in 1 KB chunks. Only
 * if the destination exists afterwards are the database row and the trash copy removed and the
 * "ffrrbb" marker dropped from the name. It ends by asking the media scanner to index the file,
 * posting a list refresh and notifying the widget; any exception dismisses the shared dialogs.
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
import java.io.InputStream;
import java.io.OutputStream;

class RestoreFileTask2 implements Runnable {
    final RestoreClickListener4 parent;
    private final TrashEntry item;

    RestoreFileTask2(RestoreClickListener4 restoreClickListener4, TrashEntry fitxer) {
        parent = restoreClickListener4;
        item = fitxer;
    }

    public void run() {
        try {
            String nomArxiu = item.getName();
            // The source follows the same trashPath + "frb-" + name layout used when the entry was
            // stored.
            String pathOrigen = new StringBuilder(String.valueOf(parent.activity.trashPath)).append("frb").append("-").append(nomArxiu).toString();
            String pathDestino = item.getOriginalPath();
            //COMPROVAR SI ES FUSECOMP
            if (parent.activity.renamedMountPath != null) {
                // renamedFolder is swapped for renamedMountPath only when the preference under the
                // current deviceIndex equals /data/media, ignoring case. A missing preference
                // reads as "ERROR" and leaves the path unchanged.
                if (Pestanyaun.prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR").equalsIgnoreCase("/data/media")) {
                    pathDestino = pathDestino.replace(parent.activity.renamedFolder, parent.activity.renamedMountPath);
                }
            }

            File carpetaDesti = new File(pathDestino);
            // The folder is opened to all users. If it does not exist yet, these calls have no
            // effect and mkdirs creates it.
            carpetaDesti.setReadable(true, false);
            carpetaDesti.setWritable(true, false);
            carpetaDesti.setExecutable(true, false);

            if (!carpetaDesti.exists()) {
                carpetaDesti.mkdirs();
            }
            // The original path is joined to the name with no separator, so it must end with one:
            // /sdcard/DCIM/ plus a.jpg gives /sdcard/DCIM/a.jpg.
            pathDestino = new StringBuilder(String.valueOf(pathDestino)).append(nomArxiu).toString();

            File arxiuDesti = new File(pathDestino);
            arxiuDesti.setReadable(true, false);
            arxiuDesti.setWritable(true, false);
            arxiuDesti.setExecutable(true, false);
            Pestanyaun.currentSearch = pathDestino;

            File src = new File(pathOrigen);
            File dest = new File(pathDestino);
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[1024];
                while (true) {
                    int len = in.read(buf);
                    // read returns -1 at end of file, which ends the copy loop.
                    if (len <= 0) {
                        break;
                    }
                    out.write(buf, 0, len);
                    out.flush();
                }
                out.flush();
                in.close();
                out.close();
            } catch (IOException e) {
                // A partial copy would pass the existence check below, so it goes;
                // a file that could not be opened stays as it was.
                if (!(e instanceof FileNotFoundException)) dest.delete();
                Pestanyaun.dismissDialogs();
                System.err.println("Error");
            }
            // Existence of the destination is the only success test, and the database row and
            // trash copy are removed only when it passes.
            parent.activity.trashFolder = new File(pathDestino);
            if (parent.activity.trashFolder.exists()) {
                Pestanyaun.trashDb.deleteEntry(item);
                File restaurat = new File(pathOrigen);
                if (restaurat.exists()) {
                    restaurat.delete();
                }
                // If File.delete left the trash copy, the shell rm command is tried and awaited.
                if (restaurat.exists() && restaurat.isFile()) {
                    String[] command = {"rm", restaurat.getAbsolutePath()};
                    try {
                        Runtime.getRuntime().exec(command).waitFor();
                    } catch (IOException e2) {
                        Pestanyaun.dismissDialogs();
                        e2.printStackTrace();
                    }
                }
                Pestanyaun.trashFiles.remove(pathOrigen);
                // Drop the "ffrrbb" marker from the restored file's name
                try {
                    File arxiuRestaurat = new File(pathDestino);
                    // replaceAll strips every "ffrrbb" in the whole path, so /s/affrrbb.txt
                    // becomes /s/a.txt.
                    String pathFinal = pathDestino.replaceAll("ffrrbb", "");
                    if (arxiuRestaurat.exists()) {
                        arxiuRestaurat.renameTo(new File(pathFinal));
                    }
                } catch (Exception e3) {
                    Pestanyaun.dismissDialogs();
                }
            } else {
                System.err.println("Error");
            }

            parent.activity.trashFolder = null;

            // The scan URI uses the marker-free path that the rename above aims for.
            Uri uri = Uri.parse("file://" + pathDestino.replaceAll("ffrrbb", ""));
            parent.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The list refresh is posted as a message because this code runs on a worker thread,
            // not the UI thread.
            Pestanyaun.refreshHandler.sendMessage(Pestanyaun.refreshHandler.obtainMessage());
            Pestanyaun.notifyWidget(parent.activity);
        } catch (Exception e4) {
            Pestanyaun.dismissDialogs();
        }
    }
}
