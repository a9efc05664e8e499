/*
 * Runs the select-all toggle on a worker thread, using state shared through static fields of
 * Pestanyatres. It reads allChecked, posts a start message to one of the activity's handlers,
 * flips the flag, waits, writes the new selection for every row to the shared database, then posts
 * an end message. Finally it posts to the static dialogHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Flips select-all for every entry off the UI thread, because it sleeps and writes to the
 * database.
 */
class ToggleCheckAllTask4 implements Runnable
{
    final Pestanyatres activity;

    ToggleCheckAllTask4( final Pestanyatres activity ) { this.activity = activity; }

    @Override
    public void run()
    {
        try
        {
             // The current flag picks the direction: true means everything is ticked, so this pass
             // unticks and writes 0, while false ticks and writes 1.
             if ( Pestanyatres.allChecked )
             {
                  activity.showUncheckingHandler.sendMessage( activity.showUncheckingHandler.obtainMessage() );

                  // The flag flips before the 500 ms pause and the database write.
                  Pestanyatres.allChecked = false;
                  Thread.sleep( 500L );
                  Pestanyatres.database.setAllSelected( 0 );
                  activity.hideUncheckingHandler.sendMessage( activity.hideUncheckingHandler.obtainMessage() );
             }
             else
             {
                  activity.ferhandlerordretamany.sendMessage( activity.ferhandlerordretamany.obtainMessage() );

                  Pestanyatres.allChecked = true;
                  Thread.sleep( 500L );
                  Pestanyatres.database.setAllSelected( 1 );
                  activity.ferhandlerrepetim.sendMessage( activity.ferhandlerrepetim.obtainMessage() );
             }

             // Unless a search is active, the extra filter is dropped so the reload shows every
             // entry.
             if ( !Pestanyatres.filterActive )
                   Pestanyatres.extraFilter = null;

             Pestanyatres.dialogHandler.sendMessage( Pestanyatres.dialogHandler.obtainMessage() );
        }
        catch ( final Exception e )
        {
            // The flag is flipped before the sleep, so an interrupted sleep or a failed write can
            // leave allChecked at its new value while the dialogs are dismissed.
            Pestanyatres.dismissDialogs();
            e.printStackTrace();
        }
    }
}
