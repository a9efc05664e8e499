package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Starts the bin rebuild on a new thread, because it sleeps and does file and database work.
 */
class ClearCacheListener implements DialogInterface.OnClickListener
{
    final Pestanyatres activity;

    ClearCacheListener( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        final Thread t = new Thread( new CacheRebuildRunnable( this ) );
        t.start();
    }
}
