/*
 * Runnable that resets Pestanyaun's select-all state through static fields. It unchecks the
 * checkbox, clears the flag and the database selection, drops the search filter unless
 * filterActive, and then signals refreshHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Clears select-all in the UI and database, drops an inactive filter, then asks for a list
 * refresh.
 */
class ResetSelectionTask2 implements Runnable {
    final Pestanyaun activity;

    ResetSelectionTask2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void run() {
        try {
            if (Pestanyaun.checkAll != null) {
                Pestanyaun.checkAll.setChecked(false);
            }
            Pestanyaun.allChecked = false;
            // Passing 0 marks every row unselected, matching the cleared flag above.
            Pestanyaun.trashDb.setAllSelected(0);
            if (!Pestanyaun.filterActive) {
                Pestanyaun.searchFilter = null;
            }
            // Sent last, so the refresh sees the cleared flag, rows and filter.
            Pestanyaun.refreshHandler.sendMessage(Pestanyaun.refreshHandler.obtainMessage());
        } catch (Exception exc) {
            // If any step throws, the later steps are skipped, for example no refresh is sent
            // after a database failure, and the dialogs are dismissed instead.
            Pestanyaun.dismissDialogs();
            exc.printStackTrace();
        }
    }

}
