/*
 * Handler that, on any message, ticks the checkAll box and opens a progress dialog stored in the
 * shared Pestanyacero.scanDialog, where DismissDialogHandler later finds and closes it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

// mark all entries from the list as selected
class CheckAllHandler extends Handler
{
    final Pestanyacero activity;

    CheckAllHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void handleMessage(Message message)
    {
        try
        {
            Pestanyacero.checkAll.setChecked(true);
            // The trailing true, false make the dialog indeterminate and non-cancelable, so the
            // user cannot back out of it; it stays until scanDialog is dismissed.
            Pestanyacero.scanDialog = ProgressDialog.show(activity, null, activity.getString(R.string.checkingcheckboxes), true, false);
            Pestanyacero.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
            Pestanyacero.scanDialog.show();
        }
        catch(Exception exception)
        {
            // A null checkAll or a dialog that cannot be shown ends here, and dismissDialogs
            // closes whatever is open.
            Pestanyacero.dismissDialogs();
            exception.printStackTrace();
        }
    }
}
