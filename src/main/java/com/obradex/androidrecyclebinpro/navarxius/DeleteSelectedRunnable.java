/*
 * Background job that permanently deletes every entry marked selected for the current device,
 * removing its database row first and then its stored copy in the hidden trash folder. Progress
 * and refresh are only requested by messages to handlers held by the activity and by Pestanyacero.
 * An IOException from the shell fallback is handled per entry, but any other exception ends the
 * loop and skips the completion messages.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class DeleteSelectedRunnable
    implements Runnable
{
    final DeleteClickListener parent;

    DeleteSelectedRunnable(DeleteClickListener deleteclicklistener)
    {
        super();
        parent = deleteclicklistener;
    }

    /**
     * Permanently removes each selected row of this device and its trash file. Then it signals
     * hideDeletingHandler and uiHandler and updates the widget.
     */
    public void run()
    {
        try
        {
            parent.activity.showDeletingHandler.sendMessage(parent.activity.showDeletingHandler.obtainMessage());
            List listData = new ArrayList();
            // The device condition is extended so only rows flagged selected = 1 come back;
            // deviceClause must therefore be a bare condition that an AND can follow.
            String clause = (new StringBuilder(String.valueOf(Pestanyacero.deviceClause)))
                .append(" AND selected = 1").toString();
            listData = Pestanyacero.database.queryEntries(clause, Pestanyacero.sortOrder);
            for(int i = 0; i < listData.size(); i++)
            {
                // The row goes before the file, so a file that cannot be removed stays on disk
                // with no row pointing to it.
                Pestanyacero.database.deleteEntry((TrashEntry)listData.get(i));
                // Same name as used by restore: hiddenTrashPath + "frb-" + getName().
                File trashFile = new File((new StringBuilder(String.valueOf(parent.activity.hiddenTrashPath)))
                    .append("frb").append("-").append(((TrashEntry)listData.get(i)).getName()).toString());
                // After the loop, lastSelection holds the path of the last file handled.
                Pestanyacero.lastSelection = trashFile.getAbsolutePath();
                if(trashFile.exists())
                    trashFile.delete();
                // If File.delete left the file in place, a shell rm is tried; the path is passed
                // as $0 rather than spliced into the command text, so spaces or quotes in a name
                // are not parsed by the shell, and -- keeps a leading dash from being read as an
                // option.
                if(trashFile.exists() && trashFile.isFile())
                {
                    String comand[] = {
                        "/system/bin/sh", "-c", "rm -- \"$0\"", trashFile.getAbsolutePath()
                    };
                    try
                    {
                        // waitFor blocks this thread until rm exits, so entries are handled
                        // strictly one after another.
                        Runtime.getRuntime().exec(comand).waitFor();
                    }
                    catch(IOException exception1)
                    {
                        Pestanyacero.dismissDialogs();
                        exception1.printStackTrace();
                    }
                }
            }

            // Sent only after every entry: the deleting dialog is hidden, allChecked is reset
            // because the selected rows are gone, then uiHandler is messaged and the widget
            // updated.
            parent.activity.hideDeletingHandler.sendMessage(parent.activity.hideDeletingHandler.obtainMessage());
            Pestanyacero.allChecked = false;
            Pestanyacero.uiHandler.sendMessage(Pestanyacero.uiHandler.obtainMessage());
            listData.clear();
            Pestanyacero.notifyWidget(parent.activity);
        }
        catch(Exception exception)
        {
            // An interrupted waitFor also lands here, leaving the remaining entries selected and
            // the completion messages unsent.
            Pestanyacero.dismissDialogs();
        }
    }
}
