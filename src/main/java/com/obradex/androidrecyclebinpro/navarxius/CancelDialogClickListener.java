/*
 * Click listener that cancels the plain dialog passed to its constructor, so a view in that dialog
 * can close it when tapped.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final Llistat activity;
	private final Dialog dialog;
    CancelDialogClickListener(Llistat activity, Dialog dialog) {
        this.activity = activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
    	dialog.cancel();
  	}
}
