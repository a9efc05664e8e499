/*
 * Handles the close button of the dialog shown when no trash files were found: it clears the
 * shared wiping flag, then finishes the activity.
 */
package com.obradex.androidrecyclebinpro.papeleraw;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {

    final DialogWidgetActivity activity;

    CloseClickListener(DialogWidgetActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        DialogWidgetActivity.estembuidantlapapelera=false;
        activity.finish();
    }
}
