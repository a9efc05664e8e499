/*
 * Dialog button listener that only dismisses its dialog, so any cancel listener set on that dialog
 * does not run.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final Pestanyaun activity;

    DismissDialogListener3(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
