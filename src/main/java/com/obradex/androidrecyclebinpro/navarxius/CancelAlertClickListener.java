/*
 * Click listener that cancels the alert dialog given at construction, so a button inside that
 * dialog can close it on tap.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.AlertDialog;
import android.view.View;

class CancelAlertClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final Llistat activity;
	 
    CancelAlertClickListener(Llistat activity, AlertDialog dialog) {
        this.activity = activity;
    	this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
