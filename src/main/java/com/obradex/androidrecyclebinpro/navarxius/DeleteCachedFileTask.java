/*
 * Background job that removes one trash entry for good: the database row goes first, then the
 * stored copy in the trash folder, and finally the widget is notified. NextItemDialogListener
 * starts it on a worker thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import java.io.File;
import java.io.IOException;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class DeleteCachedFileTask implements Runnable {
    final NextItemDialogListener parent;
    private final TrashEntry item;

    DeleteCachedFileTask(NextItemDialogListener nextItemDialogListener, TrashEntry fitxer) {
        parent = nextItemDialogListener;
        item = fitxer;
    }

    public void run() {
        Pestanyaun.trashDb.deleteEntry(item);
        item.getType();
        // The stored copy is at trashPath + "frb-" + name with no separator added, so a trashPath
        // of /x/ and name a.jpg give /x/frb-a.jpg.
        File arxiu = new File(new StringBuilder(String.valueOf(parent.activity.trashPath)).append("frb").append("-").append(item.getName()).toString());
        try {
            if (arxiu.exists()) {
                arxiu.delete();
            }
            // If File.delete left the file in place, the shell rm command is tried as a second
            // attempt, and the thread waits for it to finish.
            if (arxiu.exists() && arxiu.isFile()) {
                String[] command = {"rm", arxiu.getAbsolutePath()};
                try {
                    Runtime.getRuntime().exec(command).waitFor();
                } catch (IOException e2) {
                    Pestanyaun.dismissDialogs();
                    e2.printStackTrace();
                }
            }
        } catch (InterruptedException e3) {
            Pestanyaun.dismissDialogs();
        }
        Pestanyaun.notifyWidget(parent.activity);
    }

}
