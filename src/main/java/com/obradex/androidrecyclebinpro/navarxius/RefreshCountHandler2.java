/*
 * Handler that starts a LoadItemsTask, drops the filter suffix when no filter is active, syncs the
 * select-all checkbox with allSelected, and shows the size of the static itemList as the count.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class RefreshCountHandler2 extends Handler {
    @Override
    public void handleMessage(Message msg) {
        try {
            new LoadItemsTask().execute();
            if (!Pestanyados.filterActive) Pestanyados.filterSuffix = null;
            if (Pestanyados.selectAllBox != null) {
                if (Pestanyados.allSelected) Pestanyados.selectAllBox.setChecked(true);
                else Pestanyados.selectAllBox.setChecked(false);
            }
            Pestanyados.countView.setText(String.valueOf(Pestanyados.itemList.size()));
            Pestanyados.itemCount = Pestanyados.itemList.size();
        } catch (Exception e) {
            Pestanyados.dismissDialogs();
            e.printStackTrace();
        }
    }
}
