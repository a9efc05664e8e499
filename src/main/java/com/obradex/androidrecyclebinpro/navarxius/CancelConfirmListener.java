/*
 * Dialog button listener whose click cancels the dialog it belongs to; the Pestanyacero reference
 * it stores is never read in onClick.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;

class CancelConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final Pestanyacero activity;

    CancelConfirmListener(Pestanyacero pestanyacero)
    {
        super();
        activity = pestanyacero;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
