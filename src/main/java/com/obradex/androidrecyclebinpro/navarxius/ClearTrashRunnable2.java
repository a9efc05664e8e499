/*
 * Empties the recycle bin of every configured device on a worker thread. For each index below
 * Pestanyatres.quantsdispositius it makes sure Servici1.deviceStores holds an open
 * TrashRepository, drops and recreates its table, points the tab's nomunitat and trashFolder at
 * that device, deletes the files there and recreates its folders. Those two tab fields are shared
 * state: they are overwritten for each device and restored after the loop. Messages to the tab's
 * handlers bracket the work, and any exception that escapes ends the run through dismissDialogs
 * without the closing updates.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;

import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashDatabaseHelper;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Empties the bin for each device: recreates the table, deletes the files in the trash folder,
 * makes sure the folders exist, then refreshes the UI.
 */
class ClearTrashRunnable2 implements Runnable
{
    /**
     * The tab is reached only through parent.activity; every field this run reads or writes
     * belongs to that Pestanyatres or to its statics.
     */
    final ClearTrashConfirmListener2 parent;

    ClearTrashRunnable2( final ClearTrashConfirmListener2 listener ) { parent = listener; }

    @Override
    public void run()
    {
        // The lock is on this instance, and each confirm creates a new one, so two runs do not
        // exclude each other.
        synchronized ( this )
        {
            // Queued before any work; ferhandlerordrenom gets its message only after a run with no
            // escaping exception, so one may be sent without the other.
            parent.activity.ferhandlerordretipus.sendMessage( parent.activity.ferhandlerordretipus.obtainMessage() );

            try
            {
                // The service gets 5 seconds to set up its static state before Servici1.deviceStores is
                // read.
                if ( !parent.activity.isServiceRunning() )
                {
                     // The service is started only when isServiceRunning reports false; when it is
                     // already running, the loop begins at once with no wait.
                     final Intent intent = new Intent( parent.activity, Servici1.class );
                     parent.activity.startService( intent );
                     Thread.sleep( 5000L );
                }

                // Saved because the loop overwrites both fields with each device's paths.
                final String ownRoot = parent.activity.nomunitat, ownTrash = parent.activity.trashFolder;
                // With quantsdispositius at 0 the loop is skipped, and only the restore, the
                // messages, the flag resets and the preference write run.
                for ( int i = 0; i < Pestanyatres.quantsdispositius; i++ )
                {
                      try
                      {
                           // When the service has not built a repository for device i, one is
                           // created for it at index i.
                           if ( Servici1.deviceStores == null || Servici1.deviceStores.size() <= i )
                           {
                                if ( Servici1.deviceStores == null ) Servici1.deviceStores = new ArrayList< TrashRepository >();
                                // Chooses the repository path: antigument2 when it is non-null and
                                // preference key i equals /data/media ignoring case, otherwise
                                // that preference value. On the first device antigument2 still
                                // holds whatever the tab had before the run; it is reread from
                                // preferences further down in each iteration.
                                Servici1.deviceStores.add( i, new TrashRepository( Servici1.appContext, i, ( parent.activity.antigument2 != null && Pestanyatres.prefs.getString( String.valueOf( i ), "ERROR" ).equalsIgnoreCase( "/data/media" ) ) ? parent.activity.antigument2 : Pestanyatres.prefs.getString( String.valueOf( i ), "ERROR" ) ) );

                                // open() runs when db is null or not open; a repository that was
                                // already present has open() called every time.
                                if ( Servici1.deviceStores.get( i ).db != null )
                                { if ( !Servici1.deviceStores.get( i ).db.isOpen() ) Servici1.deviceStores.get( i ).open(); }
                                   else Servici1.deviceStores.get( i ).open();
                           }
                             else Servici1.deviceStores.get( i ).open();

                           // Dropping and recreating the table empties it while keeping the schema
                           // from createSql.
                           Servici1.deviceStores.get( i ).db.execSQL( "DROP TABLE IF EXISTS " + TrashDatabaseHelper.tableName );
                           // Runs right after the drop, so the table exists again, empty, before
                           // the refresh broadcast goes out.
                           Servici1.deviceStores.get( i ).db.execSQL( Servici1.deviceStores.get( i ).dbHelper.createSql );
                           // One broadcast per device, sent after its table is emptied but before
                           // its files are deleted.
                           parent.activity.sendBroadcast( new Intent( "refresca" ) );

                           try
                           {
                                // Without preferences the current paths are kept
                                if ( Pestanyatres.prefs != null )
                                {
                                     // Holds the stored fuse folder name, or null when the key is
                                     // absent.
                                     if ( Pestanyatres.prefs.getString( "anticnomcarpfuse", null ) != null )
                                          parent.activity.antigument2 = Pestanyatres.prefs.getString( "anticnomcarpfuse", null );
                                        else parent.activity.antigument2 = null;

                                     // A missing device key yields "ERROR", which never matches,
                                     // so the else branch then sets the trash folder to
                                     // "ERROR/.frb/".
                                     if ( ( parent.activity.antigument2 != null ) && ( Pestanyatres.prefs.getString( String.valueOf( i ), "ERROR" ).equalsIgnoreCase( "/data/media" ) ) )
                                     {
                                          // The fuse folder replaces the device root, and its .frb
                                          // subfolder becomes the folder emptied next.
                                          parent.activity.nomunitat = Pestanyatres.prefs.getString( "anticnomcarpfuse", null );
                                          parent.activity.trashFolder = Pestanyatres.prefs.getString( "anticnomcarpfuse", null ) + "/.frb/";
                                     }
                                        else
                                            {
                                             // Example: key "1" holding /storage/sdcard1 gives
                                             // nomunitat /storage/sdcard1 and trashFolder
                                             // /storage/sdcard1/.frb/.
                                             parent.activity.nomunitat = Pestanyatres.prefs.getString( String.valueOf( i ), "ERROR" );
                                             parent.activity.trashFolder = Pestanyatres.prefs.getString( String.valueOf( i ), "ERROR" ) + "/.frb/";
                                            }
                                }
                           } catch ( final Exception e ) { throw e; }

                           try
                           {
                                // listFiles returns null when the folder is missing or is not a
                                // directory. The length read then throws, the catch below
                                // dismisses dialogs, and the deletion is skipped.
                                final File[] files = new File( parent.activity.trashFolder ).listFiles();

                                // Only direct entries are visited, since listFiles does not
                                // recurse; the isFile checks leave subfolders such as .databases/
                                // in place.
                                for ( int j = 0; j < files.length; j++ )
                                {
                                      // The result of the Java delete is ignored; the exists check
                                      // after the pause decides whether the shell fallback runs.
                                      if ( files[ j ].exists() && files[ j ].isFile() )
                                           files[ j ].delete();

                                      // There is a 50 ms pause per file, so 200 files add about 10
                                      // seconds.
                                      Thread.sleep( 50L );

                                      // Only files that are still present after the Java delete go
                                      // to the shell.
                                      if ( files[ j ].exists() && files[ j ].isFile() )
                                      {
                                           // The path goes to sh -c as $0 rather than being
                                           // spliced into the script, so spaces or quotes in a
                                           // name stay one argument, and the -- stops a name that
                                           // starts with a dash from being read as an option.
                                           final String[] command = { "/system/bin/sh", "-c", "rm -- \"$0\"", files[ j ].getAbsolutePath() };

                                           // waitFor blocks until rm exits, so files go one at a
                                           // time; an IOException from exec dismisses the dialogs
                                           // and the loop moves on, while an InterruptedException
                                           // ends this device's deletion through the catch below.
                                           try { Runtime.getRuntime().exec( command ).waitFor(); }
                                           catch ( final IOException e ) { Pestanyatres.dismissDialogs(); e.printStackTrace(); }
                                      }
                                }
                           }
                           catch ( final Exception e ) { Pestanyatres.dismissDialogs(); e.printStackTrace(); }

                           try
                           {
                                // These permission calls only change a folder that already exists.
                                // A folder created by mkdirs below keeps the default permissions.
                                parent.activity.rootDir = new File( parent.activity.trashFolder  );
                                // A false second argument grants each permission to all users
                                // rather than to the owner only.
                                parent.activity.rootDir.setReadable( true, false );
                                parent.activity.rootDir.setWritable( true, false );
                                parent.activity.rootDir.setExecutable( true, false );

                                // mkdirs also creates missing parents, so an absent device root is
                                // made along with .frb/.
                                if ( !parent.activity.rootDir.exists() )
                                     parent.activity.rootDir.mkdirs();

                                // Cleared so the tab does not keep a File for this device once its
                                // folders are handled.
                                parent.activity.rootDir = null;

                                // The same steps are applied to the ".databases/" subfolder under
                                // the trash folder.
                                parent.activity.rootDir = new File( parent.activity.trashFolder  +  ".databases/" );
                                parent.activity.rootDir.setReadable( true, false );
                                parent.activity.rootDir.setWritable( true, false );
                                parent.activity.rootDir.setExecutable( true, false );

                                if ( !parent.activity.rootDir.exists() )
                                     parent.activity.rootDir.mkdirs();

                                parent.activity.rootDir = null;
                           }
                           catch ( final Exception e ) { throw e; }
                      }
                      catch ( final Exception e ) { throw e; }
                }
                // The loop went through every device's paths; this tab's own are put back.
                parent.activity.nomunitat = ownRoot;
                // When an exception escaped the loop, this line and the one above are skipped,
                // leaving the last device's paths in the tab.
                parent.activity.trashFolder = ownTrash;
                // Runs once after all devices are done. Any exception above skips everything from
                // here, including clearing the preference flag.
                parent.activity.ferhandlerordrenom.sendMessage( parent.activity.ferhandlerordrenom.obtainMessage() );
                // Reset together with hasFilesLeft after every device has been cleared;
                // dialogHandler is messaged between the two writes.
                Pestanyatres.allChecked = false;
                Pestanyatres.dialogHandler.sendMessage( Pestanyatres.dialogHandler.obtainMessage() );
                Pestanyatres.hasFilesLeft = false;

                Pestanyatres.notifyWidgetUpdate( parent.activity );
                // Written false only at the end of a full run; a run ended by an exception leaves
                // the stored value unchanged.
                parent.activity.savePreference( "estembuidantlapapelerasansera", false );
            }
            catch ( final Exception e ) { Pestanyatres.dismissDialogs(); e.printStackTrace(); }
        }
    }
}
