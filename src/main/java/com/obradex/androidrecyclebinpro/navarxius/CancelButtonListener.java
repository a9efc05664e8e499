/*
 * Dialog button listener that only cancels the dialog it was clicked in; the Pestanyaun it stores
 * is never read by onClick.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class CancelButtonListener implements DialogInterface.OnClickListener {
    final Pestanyaun owner;

    CancelButtonListener(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
