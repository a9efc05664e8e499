/*
 * Click handler that closes the static Pestanyatres.dialog, whatever instance was passed to its
 * constructor.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Closes the details dialog with cancel(), so its cancel listener runs.
 */
class CancelAlertClickListener4 implements View.OnClickListener
{
    final Pestanyatres activity;

    CancelAlertClickListener4( final Pestanyatres pestanyatres ) { activity = pestanyatres; }

    @Override
    public void onClick( final View v )
    {
        // Pestanyatres.dialog must already be assigned when the click arrives, or this line throws
        // NullPointerException.
        Pestanyatres.dialog.cancel();
    }
}
