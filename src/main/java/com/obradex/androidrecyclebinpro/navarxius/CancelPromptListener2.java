/*
 * Dialog button listener that cancels its dialog, which also runs any cancel listener set on that
 * dialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class CancelPromptListener2 implements DialogInterface.OnClickListener {
    final Pestanyaun activity;

    CancelPromptListener2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
