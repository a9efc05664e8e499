/*
 * Handler that opens an indeterminate, non-cancelable progress dialog showing the
 * mostradialegescanejantarxiusaprotegir text followed by "..." and stores it in
 * Pestanyacero.workDialog, where DismissScanProgressHandler finds and closes it. It has no catch,
 * so a failure here is not routed to dismissDialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

// show info dialog
class ShowScanProgressHandler extends Handler
{
    final Pestanyacero activity;

    ShowScanProgressHandler(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void handleMessage(Message message)
    {
        Pestanyacero.workDialog = ProgressDialog.show(activity, null, (new StringBuilder()).append(activity.getString(R.string.mostradialegescanejantarxiusaprotegir)).append("...").toString(), true, false);
        Pestanyacero.workDialog.setIcon(R.drawable.launcherandroidrecyclebin);
        Pestanyacero.workDialog.show();
    }
}
