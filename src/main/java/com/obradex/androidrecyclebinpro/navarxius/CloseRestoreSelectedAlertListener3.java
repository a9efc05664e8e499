/*
 * Dialog button listener for Pestanyados; any button wired to it closes the dialog, and neither
 * the which argument nor the stored tab is read.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Only cancels the dialog; no other state changes.
 */
class CloseRestoreSelectedAlertListener3 implements DialogInterface.OnClickListener {
    final Pestanyados activity;

    CloseRestoreSelectedAlertListener3(Pestanyados pestanyados) {
        activity = pestanyados;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
