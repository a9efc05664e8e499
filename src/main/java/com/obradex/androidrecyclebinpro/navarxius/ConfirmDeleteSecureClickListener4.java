/*
 * Click handler that runs confirmSecureDelete on its Pestanyatres and then the statically imported
 * reloadList; dismissDialogs comes from the same static import.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dismissDialogs;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.reloadList;

import android.view.View;

class ConfirmDeleteSecureClickListener4 implements View.OnClickListener {
	/**
	 * The only instance state; reloadList and dismissDialogs are class-level and need no reference
	 * to it.
	 */
	final Pestanyatres pestanya;

	ConfirmDeleteSecureClickListener4(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	/**
	 * reloadList runs both after normal completion and after an InterruptedException, which first
	 * closes the dialogs and prints the trace.
	 */
	public void onClick(View v) {
		try {
			if (false) {
				throw (InterruptedException) null;
			}
			// A runtime exception from confirmSecureDelete propagates out of onClick and skips
			// reloadList.
			pestanya.confirmSecureDelete();
		} catch (InterruptedException e) {
			dismissDialogs();
			e.printStackTrace();
		}
		reloadList();
	}
}
