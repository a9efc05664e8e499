/*
 * Shows the cleaning progress dialog on the activity's thread when the wipe thread starts. It
 * stores the dialog in the static progres field, which DismissHandler later cancels.
 */
package com.obradex.androidrecyclebinpro.papeleraw;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class ShowProgressHandler extends Handler {

    final DialogWidgetActivity activity;


    ShowProgressHandler(DialogWidgetActivity activity) {

        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {

        try {

            DialogWidgetActivity.context.getApplicationContext();
            // No title, indeterminate and not cancelable, so it stays until DismissHandler cancels
            // it.
            DialogWidgetActivity.progres =ProgressDialog.show(DialogWidgetActivity.context, null, activity.getString(R.string.limpiarpapelera), true, false);
            DialogWidgetActivity.progres.setIcon(R.drawable.launcherandroidrecyclebin);
            DialogWidgetActivity.progres.show();
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

}
