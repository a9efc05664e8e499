/*
 * Handler that shows the saving progress dialog for Pestanyacero. It builds an indeterminate,
 * untitled ProgressDialog from a resource string plus the lastSelection static that
 * ShowSavingDialogReceiver sets, and keeps it in the static scanDialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

// show info dialog
class ShowSavingProgressHandler extends Handler
{
    final Pestanyacero activity;

    ShowSavingProgressHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    /**
     * The text is the resource string, a newline, lastSelection and "...". If lastSelection is
     * null, StringBuilder appends the text "null". The dialog cannot be cancelled.
     */
    public void handleMessage(Message message)
    {
        // Example: with lastSelection "foo", the message reads the menejantlarxiu text, a line
        // break, then "foo...". The null title leaves the dialog without a heading, and true makes
        // it indeterminate.
        Pestanyacero.scanDialog = ProgressDialog.show(activity, null, (new StringBuilder()).append(activity.getString(R.string.menejantlarxiu)).append("\n").append(Pestanyacero.lastSelection).append("...").toString(), true, false);
        Pestanyacero.scanDialog.setIcon(R.drawable.launcherandroidrecyclebin);
        // Stored in a static field, so code elsewhere can dismiss it through
        // Pestanyacero.scanDialog.
        Pestanyacero.scanDialog.show();
    }
}
