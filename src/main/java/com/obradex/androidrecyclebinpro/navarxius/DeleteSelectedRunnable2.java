/*
 * Background job that permanently deletes every trash entry flagged selected within the base
 * query. For each entry it removes the database row, then the stored copy at trashFolder + "frb-"
 * + name, using a shell rm if File.delete leaves the file. It runs off the main thread, so dialogs
 * are shown and hidden by posting to the activity's handlers. Afterwards it clears the select-all
 * flag, signals uiHandler and notifies the widget.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class DeleteSelectedRunnable2 implements Runnable {
    final DeleteAllClickListener2 listener;

    DeleteSelectedRunnable2(DeleteAllClickListener2 clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        try {
            listener.activity.showDeletingHandler.sendMessage(listener.activity.showDeletingHandler.obtainMessage());
            List<TrashEntry> trashEntries = new ArrayList<>();
            // Narrows the base query to rows ticked by their checkboxes, e.g. base "X" becomes "X
            // AND selected = 1".
            String queryCriteria = Pestanyados.baseQuery + " AND selected = 1";
            trashEntries = Pestanyados.database.queryEntries(queryCriteria, Pestanyados.sortOrder);
            for (int i = 0; i < trashEntries.size(); i++) {
                // The row goes before the file, so an entry whose file cannot be deleted is no
                // longer listed.
                Pestanyados.database.deleteEntry(trashEntries.get(i));
                File selectedDir = new File(listener.activity.trashFolder + "frb" + "-" + trashEntries.get(i).getName());
                // Shared path that MenuProgressHandler reads for its progress text.
                Pestanyados.selectedFolder = selectedDir.getAbsolutePath();
                if (selectedDir.exists()) selectedDir.delete();
                // The path is passed as $0 so the shell does not parse it, and waitFor blocks
                // until rm ends.
                if (selectedDir.exists() && selectedDir.isFile()) {
                    String[] commands = {"/system/bin/sh", "-c"
                            , "rm -- \"$0\"", selectedDir.getAbsolutePath()};
                    Process process;
                    try {
                        process = Runtime.getRuntime().exec(commands);
                        process.waitFor();
                    } catch (IOException e) {
                        Pestanyados.dismissDialogs();
                        e.printStackTrace();
                    }
                }
            }
            listener.activity.hideDeletingHandler.sendMessage(listener.activity.hideDeletingHandler.obtainMessage());
            Pestanyados.allSelected = false;
            Pestanyados.uiHandler.sendMessage(Pestanyados.uiHandler.obtainMessage());
            trashEntries.clear();
            Pestanyados.notifyWidget(listener.activity);
        } catch (Exception exc) {
            Pestanyados.dismissDialogs();
        }
    }
}
