package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

/**
 * Only cancels the dialog; no other state is changed here.
 */
class CancelPromptListener implements DialogInterface.OnClickListener {
    final Pestanyaun owner;

    CancelPromptListener(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
