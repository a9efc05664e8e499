/*
 * Deletes every selected trash entry in the background. It reads the rows matching baseQuery plus
 * selected = 1, then removes each row and its stored file under trashPath. Afterwards it signals
 * handlers to hide the progress and refresh the list, resets allChecked and notifies the widget.
 * UI changes go only through Pestanyaun's handlers, since this code runs off the main thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class DeleteFilesRunnable implements Runnable {
    final DeleteConfirmListener2 owner;

    DeleteFilesRunnable(DeleteConfirmListener2 deleteConfirmListener2) {
        this.owner = deleteConfirmListener2;
    }

    public void run() {
        try {
            // showDeletingHandler is signalled before the loop and hideDeletingHandler after it.
            this.owner.owner.showDeletingHandler.sendMessage(this.owner.owner.showDeletingHandler.obtainMessage());
            List<TrashEntry> listEntries = new ArrayList();
            // The selection filter is appended to baseQuery as is, so baseQuery must be a
            // condition that can take a trailing " AND ..." clause.
            String queryString = new StringBuilder(String.valueOf(Pestanyaun.baseQuery)).append(" AND selected = 1").toString();
            listEntries = Pestanyaun.trashDb.queryEntries(queryString, Pestanyaun.sortOrder);
            for (int i = 0; i < listEntries.size(); i++) {
                Pestanyaun.trashDb.deleteEntry((TrashEntry) listEntries.get(i));
                // Stored copies are named trashPath + "frb-" + entry name; for example, entry
                // "a.jpg" maps to trashPath + "frb-a.jpg".
                File originalFile = new File(new StringBuilder(String.valueOf(this.owner.owner.trashPath)).append("frb").append("-").append(((TrashEntry) listEntries.get(i)).getName()).toString());
                // currentSearch is updated to each path in turn, so after the loop it holds the
                // last file processed.
                Pestanyaun.currentSearch = originalFile.getAbsolutePath();
                if (originalFile.exists()) {
                    originalFile.delete();
                }
                // Fall back to the shell when the file is still there
                if (originalFile.exists() && originalFile.isFile()) {
                    try {
                        // The path goes in as $0 of sh -c rather than inside the command text, so
                        // spaces or quotes in the name are not re-parsed; waitFor blocks this
                        // thread until rm ends.
                        Process processDelete = Runtime.getRuntime().exec(new String[]{"/system/bin/sh", "-c", "rm -- \"$0\"", originalFile.getAbsolutePath()});
                        processDelete.waitFor();
                    } catch (IOException e) {
                        Pestanyaun.dismissDialogs();
                        e.printStackTrace();
                    }
                }
            }
            this.owner.owner.hideDeletingHandler.sendMessage(this.owner.owner.hideDeletingHandler.obtainMessage());
            Pestanyaun.allChecked = false;
            Pestanyaun.refreshHandler.sendMessage(Pestanyaun.refreshHandler.obtainMessage());
            listEntries.clear();
            Pestanyaun.notifyWidget(this.owner.owner);
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
        }
    }
}
