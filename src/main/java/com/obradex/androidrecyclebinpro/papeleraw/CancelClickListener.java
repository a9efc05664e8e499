/*
 * Handles the negative button of the confirm-wipe dialog by only finishing the activity, so
 * nothing is deleted and no flag changes.
 */
package com.obradex.androidrecyclebinpro.papeleraw;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final DialogWidgetActivity activity;

    CancelClickListener(DialogWidgetActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        activity.finish();
    }

}
