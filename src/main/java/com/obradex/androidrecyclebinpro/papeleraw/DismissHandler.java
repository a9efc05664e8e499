/*
 * Runs on the activity's thread when the wipe thread finishes: it cancels the shared progress
 * dialog, finishes the activity and clears the static reference.
 */
package com.obradex.androidrecyclebinpro.papeleraw;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

    final DialogWidgetActivity activity;

    DismissHandler(DialogWidgetActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        try {

            // If progres is still null here, the exception is logged, and the finish call and the
            // clear are skipped.
            DialogWidgetActivity.progres.cancel();
            activity.finish();
            DialogWidgetActivity.progres = null;
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

}
