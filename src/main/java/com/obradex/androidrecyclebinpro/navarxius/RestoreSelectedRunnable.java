/*
 * Background job that puts back every entry marked selected for the current device. For each row
 * it recreates the original folder, copies the trash copy there, and only if the destination then
 * exists drops the row and the trash copy and strips "ffrrbb" from the restored path. Each
 * destination is then offered to the media scanner. After the loop, the restoring dialog is hidden
 * and the list and widget are refreshed through the shared Pestanyacero handlers.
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

class RestoreSelectedRunnable
    implements Runnable
{
    final RestoreClickListener parent;

    RestoreSelectedRunnable(RestoreClickListener restoreclicklistener)
    {
        super();
        parent = restoreclicklistener;
    }

    public void run()
    {
        try
        {
            parent.activity.showRestoringHandler.sendMessage(parent.activity.showRestoringHandler.obtainMessage());
            List listData = new ArrayList();
            // Only this device's rows with selected = 1 are restored; the selection is read from
            // the database, not from the list on screen.
            String clause = (new StringBuilder(String.valueOf(Pestanyacero.deviceClause)))
            	.append(" AND selected = 1").toString();
            listData = Pestanyacero.database.queryEntries(clause, Pestanyacero.sortOrder);
            for(int i = 0; i < listData.size(); i++)
            {
                // getName() supplies the file name for both the trash path and the destination.
                // The trash name has no deviceId.
                String fileName = ((TrashEntry)listData.get(i)).getName();
                // copy kept in the trash folder
                String orgFilePath = (new StringBuilder(String.valueOf(parent.activity.hiddenTrashPath)))
                    .append("frb").append("-").append(fileName).toString();
                // destination folder
                String srcPath = ((TrashEntry)listData.get(i)).getOriginalPath();
                // map the renamed folder back to the real root path
                if(parent.activity.realRootPath != null && Pestanyacero.prefs.getString(String.valueOf(Pestanyacero.deviceId), "ERROR").equalsIgnoreCase("/data/media"))
                    srcPath = srcPath.replace(parent.activity.renamedFolder, parent.activity.realRootPath);
                // destPath below is srcPath plus fileName with no separator added, so a stored
                // original path must end in a slash: "/sdcard/x/" and "a.jpg" give
                // "/sdcard/x/a.jpg".
                File file1 = new File(srcPath);
                file1.setReadable(true, false);
                file1.setWritable(true, false);
                file1.setExecutable(true, false);
                // mkdirs also creates any missing parent folders, so a folder removed since the
                // file was trashed is rebuilt.
                if(!file1.exists())
                    file1.mkdirs();
                String destPath = (new StringBuilder(String.valueOf(srcPath)))
                    .append(fileName).toString();
                File dirFile = new File(destPath);
                // These calls only take effect if something is already at destPath; such a file is
                // then overwritten, since FileOutputStream truncates.
                dirFile.setReadable(true, false);
                dirFile.setWritable(true, false);
                dirFile.setExecutable(true, false);
                // After the loop, lastSelection holds the destination of the last entry handled.
                Pestanyacero.lastSelection = destPath;
                File src = new File(orgFilePath);
                File trg = new File(destPath);
                // The input opens first, so a missing trash copy throws FileNotFoundException
                // before the destination is created; try-with-resources closes whatever was
                // opened, even on error.
                try(FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(trg))
                {
                    byte[] buff = new byte[1024];
                    // read returns -1 at end of file, and the loop stops on any count not above 0.
                    for(int a; (a = in.read(buff)) > 0;)
                    {
                        out.write(buff, 0, a);
                        out.flush();
                    }
                    out.flush();
                    // These explicit closes run before the automatic ones; closing these streams a
                    // second time has no effect.
                    in.close();
                    out.close();
                }catch(IOException e){
                    // A partial copy would pass the existence check below, so it goes;
                    // a file that could not be opened stays as it was.
                    if(!(e instanceof FileNotFoundException)) trg.delete();
                	Pestanyacero.dismissDialogs();
                    System.err.println("Error");
                }
                // Whether destPath exists after the copy decides the entry's fate: either restored
                // and removed from the trash, or left in both the database and the trash folder.
                parent.activity.internalDir = new File(destPath);
                if(parent.activity.internalDir.exists())
                {
                    // The row goes only once the destination exists, so a failed copy keeps the
                    // entry listed.
                    Pestanyacero.database.deleteEntry((TrashEntry)listData.get(i));
                    File trashFile = new File(orgFilePath);
                    if(trashFile.exists())
                        trashFile.delete();
                    if(trashFile.exists() && trashFile.isFile())
                    {
                        // Same fallback as in deletion: rm runs with the path as $0 and -- before
                        // it, so the name is never parsed by the shell.
                        String comand[] = {
                            "/system/bin/sh", "-c", "rm -- \"$0\"", trashFile.getAbsolutePath()
                        };
                        try
                        {
                            Runtime.getRuntime().exec(comand).waitFor();
                        }
                        catch(IOException exception1)
                        {
                            Pestanyacero.dismissDialogs();
                            exception1.printStackTrace();
                        }
                    }
                    // Keeps the shared trashFiles collection in step with the trash folder.
                    Pestanyacero.trashFiles.remove(orgFilePath);
                    try
                    {
                    	File veritableFile = new File(destPath);
                        // Every "ffrrbb" in the whole path is removed: "/sdcard/x/affrrbb.jpg"
                        // becomes "/sdcard/x/a.jpg", the path the scan below asks for.
                        String rutaVeritable = destPath.replaceAll("ffrrbb", "");
                        if(veritableFile.exists())
                            veritableFile.renameTo(new File(rutaVeritable));
                    }
                    catch(Exception exception)
                    {
                        Pestanyacero.dismissDialogs();
                    }
                } else
                {
                    // The entry stays selected in the database, so it is picked up again by the
                    // next restore of the selection.
                    System.err.println("Error");
                }
                // internalDir is only a scratch handle for the existence check and is cleared
                // after each entry.
                parent.activity.internalDir = null;
                // The scan is requested for every entry, whether or not the copy succeeded, at the
                // path with "ffrrbb" removed to match the rename above.
                Uri uri = Uri.parse((new StringBuilder("file://")).append(destPath.replaceAll("ffrrbb", "")).toString());
                parent.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            }

            // Sent only after every entry: hide the restoring dialog, reset allChecked because the
            // restored rows are gone, then message uiHandler and update the widget.
            parent.activity.hideRestoringHandler.sendMessage(parent.activity.hideRestoringHandler.obtainMessage());
            Pestanyacero.allChecked = false;
            Pestanyacero.uiHandler.sendMessage(Pestanyacero.uiHandler.obtainMessage());
            listData.clear();
            Pestanyacero.notifyWidget(parent.activity);
        }
        catch(Exception exception)
        {
            // An unexpected error ends the loop; the remaining entries stay selected and the
            // completion messages are not sent.
            Pestanyacero.dismissDialogs();
            exception.printStackTrace();
            exception.getCause();
        }
    }
}
