/*
 * Dialog button listener owned by a Pestanyaun; the which index is ignored, so every button using
 * it only closes the dialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Only cancels the dialog; no other state is changed here.
 */
class CloseRestoreSelectedAlertListener2 implements DialogInterface.OnClickListener {
    final Pestanyaun owner;

    CloseRestoreSelectedAlertListener2(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
