/*
 * Click handler that cancels Pestanyacero's shared static detailDialog, whatever view was clicked.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class CancelAlertClickListener2 implements View.OnClickListener {
		final Pestanyacero owner;

		CancelAlertClickListener2(Pestanyacero owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View view) {
			Pestanyacero.detailDialog.cancel();

		}

	}
