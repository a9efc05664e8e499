/*
 * Handles the yes button by starting WipeFilesRunnable on a new thread, so file deletion and
 * database rebuilding run off the activity's thread.
 */
package com.obradex.androidrecyclebinpro.papeleraw;

import android.content.DialogInterface;

class StartClickListener implements DialogInterface.OnClickListener {

    final DialogWidgetActivity activity;


    StartClickListener(DialogWidgetActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogo1, int id) {

        new Thread(new WipeFilesRunnable(this)).start();
    }

}
