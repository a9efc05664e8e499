/*
 * Main-thread handler that starts a TrashListLoader, clears searchFilter when no filter is active,
 * sets the check-all box to match allChecked, and shows the size of currentItems in countLabel and
 * itemCount.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class RefreshCountHandler3 extends Handler {
    RefreshCountHandler3() {
    }

    public void handleMessage(Message msg) {
        try {
            new TrashListLoader().execute(new String[0]);
            if (!Pestanyaun.filterActive) {
                Pestanyaun.searchFilter = null;
            }
            if (Pestanyaun.checkAll != null) {
                if (Pestanyaun.allChecked) {
                    Pestanyaun.checkAll.setChecked(true);
                } else {
                    Pestanyaun.checkAll.setChecked(false);
                }
            }
            // execute returns at once, so currentItems is read before this load finishes and holds
            // the list from the previous load.
            Pestanyaun.countLabel.setText(String.valueOf(Pestanyaun.currentItems.size()));
            Pestanyaun.itemCount = Pestanyaun.currentItems.size();
        } catch (Exception e) {
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
