/*
 * Shows a "deleting" progress dialog on the Pestanyatres screen whenever this handler receives a
 * message, and keeps it in the shared static progressDialog field.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dismissDialogs;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.progressDialog;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

class DeleteProgressHandler2 extends Handler {
	final Pestanyatres pestanya;

	DeleteProgressHandler2(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// ProgressDialog.show already puts the dialog on screen; its last two arguments make
			// it indeterminate and stop the user from cancelling it.
			progressDialog = ProgressDialog.show(pestanya, null, pestanya.getString(R.string.esborrant) + "...", true, false);
			progressDialog.setIcon(R.drawable.launcherandroidrecyclebin);
			progressDialog.show();
		} catch (Exception e) {
			dismissDialogs();
			e.printStackTrace();
		}

	}
}
