/*
 * Dialog button listener whose click, for any button, launches a ClearTrashRunnable2 on a fresh
 * thread and returns at once.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Starts the bin rebuild on a new thread, because it sleeps and does file and database work.
 */
class ClearTrashConfirmListener2 implements DialogInterface.OnClickListener
{
    final Pestanyatres activity;

    ClearTrashConfirmListener2( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        // Each click makes a new runnable and thread, so two clicks run two clears at once; the
        // runnable reaches the tab through this listener's activity field.
        new Thread( new ClearTrashRunnable2( this ) ).start();
    }
}
