/*
 * Click handler for a Pestanyaun tab: it looks up the entry in the static adapter shared across
 * that class and hands its id to the held instance's confirmRestoreItem.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Asks to restore the entry at selectedPosition, which must be a valid adapter position.
 */
class ConfirmRestoreItemClickListener2 implements View.OnClickListener {
    final Pestanyaun activity;

    ConfirmRestoreItemClickListener2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void onClick(View v) {
        activity.confirmRestoreItem(Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getId());
    }
}
