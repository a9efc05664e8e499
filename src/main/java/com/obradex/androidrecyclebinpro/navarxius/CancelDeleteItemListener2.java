/*
 * Dialog button listener held by a Pestanyaun; whichever button is pressed, closing that dialog is
 * the only effect.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Button that only cancels its dialog, running any OnCancelListener.
 */
class CancelDeleteItemListener2 implements DialogInterface.OnClickListener {
    /**
     * Kept, but onClick never reads it.
     */
    final Pestanyaun activity;

    CancelDeleteItemListener2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
