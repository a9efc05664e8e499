/*
 * Handler that clears the checkAll box and opens a progress dialog showing the
 * uncheckingcheckboxes text, stored in the shared Pestanyacero.scanDialog so DismissDialogHandler
 * can close it later.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

// mark all entries of the list as unselected
class UncheckAllHandler extends Handler
{
    final Pestanyacero activity;

    UncheckAllHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void handleMessage(Message message)
    {
        try
        {
            Pestanyacero.checkAll.setChecked(false);
            // As with checking, the dialog is indeterminate and non-cancelable, so it stays open
            // until scanDialog is dismissed.
            Pestanyacero.scanDialog = ProgressDialog.show(activity, null, activity.getString(R.string.uncheckingcheckboxes), true, false);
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
