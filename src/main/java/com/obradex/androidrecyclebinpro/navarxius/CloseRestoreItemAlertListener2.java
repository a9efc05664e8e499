/*
 * Dialog button listener held by a Pestanyaun; whichever button is pressed, closing that dialog is
 * the whole effect.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Button that only cancels its dialog, so any OnCancelListener runs.
 */
class CloseRestoreItemAlertListener2 implements DialogInterface.OnClickListener {
    final Pestanyaun activity;

    CloseRestoreItemAlertListener2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
