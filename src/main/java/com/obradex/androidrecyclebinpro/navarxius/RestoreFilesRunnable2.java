/*
 * Restores every selected trash entry in the background. Each stored copy, trashPath + "frb-" +
 * name, is copied back into its recorded folder. Only when the destination file then exists is the
 * database row removed, the trash copy deleted and the "ffrrbb" marker stripped from the restored
 * name. A media-scan broadcast follows each entry, and after the loop allChecked is reset, a list
 * refresh is requested and the widget is notified.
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

class RestoreFilesRunnable2 implements Runnable {
    final RestoreConfirmListener owner;

    RestoreFilesRunnable2(RestoreConfirmListener restoreConfirmListener) {
        this.owner = restoreConfirmListener;
    }

    public void run() {
        try {
            // showRestoringHandler is signalled before any work and hideRestoringHandler once after the loop.
            this.owner.owner.showRestoringHandler.sendMessage(this.owner.owner.showRestoringHandler.obtainMessage());
            List<TrashEntry> listEntries = new ArrayList();
            // Same selection query as for deletion: baseQuery with " AND selected = 1" appended.
            String queryString = new StringBuilder(String.valueOf(Pestanyaun.baseQuery)).append(" AND selected = 1").toString();
            listEntries = Pestanyaun.trashDb.queryEntries(queryString, Pestanyaun.sortOrder);
            for (int i = 0; i < listEntries.size(); i++) {
                String trashFileName = ((TrashEntry) listEntries.get(i)).getName();
                String trashFilePath = new StringBuilder(String.valueOf(this.owner.owner.trashPath)).append("frb").append("-").append(trashFileName).toString();
                String originalDirPath = ((TrashEntry) listEntries.get(i)).getOriginalPath();
                // When renamedMountPath is set and the preference for deviceIndex is
                // "/data/media", renamedFolder in the stored path is swapped for renamedMountPath;
                // replace here is literal, unlike the regular-expression replaceAll used in
                // ItemDisplayHandler for display.
                if (this.owner.owner.renamedMountPath != null && Pestanyaun.prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR").equalsIgnoreCase("/data/media")) {
                    originalDirPath = originalDirPath.replace(this.owner.owner.renamedFolder, this.owner.owner.renamedMountPath);
                }
                File destinationDir = new File(originalDirPath);
                // ownerOnly false grants read, write and execute to all users, not only the owner.
                destinationDir.setReadable(true, false);
                destinationDir.setWritable(true, false);
                destinationDir.setExecutable(true, false);
                if (!destinationDir.exists()) {
                    destinationDir.mkdirs();
                }
                // The folder and the name are joined with no separator, so the stored path must
                // end in "/": "/sdcard/DCIM/" + "a.jpg" gives "/sdcard/DCIM/a.jpg".
                String destinationFilePath = new StringBuilder(String.valueOf(originalDirPath)).append(trashFileName).toString();
                File destinationFile = new File(destinationFilePath);
                destinationFile.setReadable(true, false);
                destinationFile.setWritable(true, false);
                destinationFile.setExecutable(true, false);
                // currentSearch tracks the file currently being restored.
                Pestanyaun.currentSearch = destinationFilePath;
                File source = new File(trashFilePath);
                File dest = new File(destinationFilePath);
                // The copy uses 1 KB chunks; an empty source returns -1 on the first read, which
                // leaves an empty destination file.
                try (FileInputStream inStream = new FileInputStream(source); FileOutputStream outStream = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = inStream.read(buffer);
                        if (len <= 0) {
                            outStream.flush();
                            inStream.close();
                            outStream.close();
                            break;
                        }
                        outStream.write(buffer, 0, len);
                        outStream.flush();
                    }
                } catch (IOException e) {
                    // A partial copy would pass the existence check below, so it goes;
                    // a file that could not be opened stays as it was.
                    if (!(e instanceof FileNotFoundException)) dest.delete();
                    Pestanyaun.dismissDialogs();
                    System.err.println("Error");
                }
                // trashFolder temporarily holds the destination file, and its existence decides
                // whether the entry counts as restored; it is reset to null after each entry.
                this.owner.owner.trashFolder = new File(destinationFilePath);
                if (this.owner.owner.trashFolder.exists()) {
                    // The row and the trash copy are removed only once the copy is on disk, so a
                    // failed copy leaves both in place for another try.
                    Pestanyaun.trashDb.deleteEntry((TrashEntry) listEntries.get(i));
                    File originalFile = new File(trashFilePath);
                    if (originalFile.exists()) {
                        originalFile.delete();
                    }
                    // Fall back to the shell when the file is still there
                    if (originalFile.exists() && originalFile.isFile()) {
                        try {
                            // The path is passed as $0 of sh -c, not inside the command text;
                            // waitFor blocks until rm ends.
                            Process processDelete = Runtime.getRuntime().exec(new String[]{"/system/bin/sh", "-c", "rm -- \"$0\"", originalFile.getAbsolutePath()});
                            processDelete.waitFor();
                        } catch (IOException e) {
                            Pestanyaun.dismissDialogs();
                            e.printStackTrace();
                        }
                    }
                    // The entry is dropped from trashFiles by its stored path string.
                    Pestanyaun.trashFiles.remove(trashFilePath);
                    try {
                        // Drop the marker from the restored file name
                        File fileToRename = new File(destinationFilePath);
                        // Every "ffrrbb" in the whole path is removed, folders included; for
                        // example, "/sdcard/affrrbb.jpg" becomes "/sdcard/a.jpg".
                        String endFilePath = destinationFilePath.replaceAll("ffrrbb", "");
                        if (fileToRename.exists()) {
                            File temp = new File(endFilePath);
                            fileToRename.renameTo(temp);
                        }
                    } catch (Exception e) {
                        Pestanyaun.dismissDialogs();
                    }
                } else {
                    System.err.println("Error");
                }
                this.owner.owner.trashFolder = null;
                // The scan request uses the marker-free path that matches the renamed file, and it
                // is sent for each entry, restored or not.
                this.owner.owner.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + destinationFilePath.replaceAll("ffrrbb", ""))));
            }
            this.owner.owner.hideRestoringHandler.sendMessage(this.owner.owner.hideRestoringHandler.obtainMessage());
            Pestanyaun.allChecked = false;
            Pestanyaun.refreshHandler.sendMessage(Pestanyaun.refreshHandler.obtainMessage());
            listEntries.clear();
            Pestanyaun.notifyWidget(this.owner.owner);
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
            e.getCause();
        }
    }
}
