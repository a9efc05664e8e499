/*
 * Click handler that reads the static Pestanyaun.adapter at the static selectedPosition and hands
 * that item's id to confirmDeleteItem on the stored activity.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Asks to delete the entry at selectedPosition, which must be a valid adapter position.
 */
class ConfirmDeleteItemClickListener2 implements View.OnClickListener {
    final Pestanyaun activity;

    ConfirmDeleteItemClickListener2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(View v) {
        // The position is read at click time, so it reflects the latest selection, not the one
        // current when this listener was made.
        activity.confirmDeleteItem(Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getId());
    }
}
