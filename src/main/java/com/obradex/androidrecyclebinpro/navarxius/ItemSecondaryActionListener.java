package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Asks to delete the entry at selectedPosition, which must be a valid adapter position.
 */
class ItemSecondaryActionListener implements View.OnClickListener {
    final Pestanyaun activity;

    ItemSecondaryActionListener(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(View v) {
        activity.confirmDeleteItem(Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getId());
    }
}
