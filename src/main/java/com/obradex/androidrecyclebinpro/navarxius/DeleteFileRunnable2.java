/*
 * Worker that removes one trash entry: it deletes the row through the static
 * Pestanyatres.database, then deletes the cached file named "frb-" plus the entry's name under the
 * activity's trashFolder, falls back to a shell rm if that file survives, and finally notifies the
 * widget. The listener passed in supplies the activity used for the folder and the widget.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.IOException;

/**
 * Removes one entry's database row and its cached file off the UI thread, then updates the widget.
 */
class DeleteFileRunnable2 implements Runnable
{
    final ItemDeleteConfirmListener parent;

    private final TrashEntry item;

    DeleteFileRunnable2( final ItemDeleteConfirmListener listener, final TrashEntry paramTrashEntry )
    {
                 parent = listener;
                 item = paramTrashEntry;
    }

    @Override
    public void run()
    {
        // The row goes first, so it is removed even when the file stays.
        Pestanyatres.database.deleteEntry( item );
        final String entryTypeAux = item.getType();
        final File f = new File( parent.activity.trashFolder + "frb" + "-" + item.getName() );

        try
        {
            // Check if the cache file exists in APP's cache folder:
            // If it does, delete it.
            boolean exists = f.exists();

            if ( exists )
                 f.delete();

            exists = f.exists();

            // Fall back to a shell call if the file is still there
            if ( exists && f.isFile() )
            {
                 // The path is passed as $0 after the command string, so the shell does not
                 // reparse spaces or quotes in it, and "--" stops a leading "-" being read as an
                 // option.
                 final String[] command = { "/system/bin/sh", "-c", "rm -- \"$0\"", f.getAbsolutePath() };

                 // waitFor blocks this worker until rm exits; the exit status is not checked, and
                 // an IOException from exec closes the tab's dialogs.
                 try { Runtime.getRuntime().exec( command ).waitFor(); }
                 catch ( final IOException e ) { Pestanyatres.dismissDialogs(); e.printStackTrace(); }
            }
        } catch ( final InterruptedException e ) { Pestanyatres.dismissDialogs(); }

        // Reached on every path, including after an interrupt, so the widget always refreshes.
        Pestanyatres.notifyWidgetUpdate( parent.activity );
    }

}
