/*
 * Click handler that closes its dialog and drops the search filter kept in static fields of
 * Pestanyaun: the search button icon is reset, the select-all checkbox and flag are cleared, and
 * the list is rebuilt without the filter.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;

class ClearFilterListener2 implements View.OnClickListener {
    final Pestanyaun activity;
    private final Dialog dialog;

    ClearFilterListener2(Pestanyaun activity2, Dialog dialog2) {
        activity = activity2;
        dialog = dialog2;
    }

    public void onClick(View v) {
        dialog.cancel();
        Pestanyaun.filterActive = false;
        activity.searchButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recerca_selector, 0, 0);
        Pestanyaun.searchFilter = null;
        if (Pestanyaun.checkAll != null) {
            Pestanyaun.checkAll.setChecked(false);
        }
        Pestanyaun.allChecked = false;
        Pestanyaun.refreshList();
    }
}
