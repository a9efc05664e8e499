/*
 * Click handler that looks up the item at the static Pestanyacero.selectedPosition in the static
 * adapter and passes its id to confirmDeleteItem.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Asks to confirm deleting the item at selectedPosition, by its id.
 */
class ConfirmDeleteItemClickListener implements View.OnClickListener {
		final Pestanyacero owner;

		ConfirmDeleteItemClickListener(Pestanyacero owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View view) {
			// selectedPosition must name a current adapter row when the click arrives, otherwise
			// the lookup fails before any prompt.
			owner.confirmDeleteItem(Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition).getId());
			

		}

	}
