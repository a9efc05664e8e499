/*
 * Dialog button listener that closes its dialog through dismiss, not cancel, so no cancel listener
 * is triggered.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class DismissPromptListener implements DialogInterface.OnClickListener {
    final Pestanyaun activity;

    DismissPromptListener(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
