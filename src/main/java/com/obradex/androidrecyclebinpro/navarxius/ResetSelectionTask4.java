/*
 * Runnable that resets Pestanyatres's select-all state: checkbox, allChecked flag and database
 * rows. It clears extraFilter unless filterActive is set, then posts to dialogHandler, and on any
 * exception dismisses the dialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Clears the selection in the checkbox, the flag and the database, and drops an inactive filter
 * before notifying dialogHandler.
 */
class ResetSelectionTask4 implements Runnable
{
    final Pestanyatres activity;

    ResetSelectionTask4 ( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void run()
    {
        try
        {
            if ( Pestanyatres.selectAllBox != null )
                 Pestanyatres.selectAllBox.setChecked( false );
            Pestanyatres.allChecked = false;

            // 0 marks every row unselected. It runs after the flag is cleared and before the
            // handler is notified.
            Pestanyatres.database.setAllSelected( 0 );

            if ( !Pestanyatres.filterActive )
            Pestanyatres.extraFilter = null;
            
            // The last step, reached only if every earlier step succeeded.
            Pestanyatres.dialogHandler.sendMessage( Pestanyatres.dialogHandler.obtainMessage() );
        }
        catch ( final Exception e )
        {
            // Any failure above ends up here, so dialogHandler is not notified and the dialogs are
            // dismissed.
            Pestanyatres.dismissDialogs();
            e.printStackTrace();
        }
    }
}
