/*
 * Runnable that toggles select-all for Pestanyaun through static state. It shows a checking or
 * unchecking indicator, flips allChecked, writes the selection to trashDb, hides the indicator,
 * then clears searchFilter unless filterActive and signals refreshHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Toggles select-all: flips the flag, marks every row selected or not, and signals the UI through
 * handlers.
 */
class ToggleCheckAllTask2 implements Runnable {
    final Pestanyaun activity;

    ToggleCheckAllTask2(Pestanyaun activity2) {
        activity = activity2;
    }

    public void run() {

        try {
            // Example: if allChecked is true, the uncheck path runs: showUncheckingHandler, flag
            // false, pause, setAllSelected(0), hideUncheckingHandler. A second run then takes the
            // check path and writes 1.
            if (Pestanyaun.allChecked) {
                activity.showUncheckingHandler.sendMessage(activity.showUncheckingHandler.obtainMessage());
                Pestanyaun.allChecked = false;
                // Sleeps 500 ms, so this must not run on the UI thread.
                Thread.sleep(500);
                // Because the flag flips before this write, an exception here leaves the flag and
                // the rows disagreeing until the next toggle.
                Pestanyaun.trashDb.setAllSelected(0);
                activity.hideUncheckingHandler.sendMessage(activity.hideUncheckingHandler.obtainMessage());
            } else {
                activity.showCheckingHandler.sendMessage(activity.showCheckingHandler.obtainMessage());
                Pestanyaun.allChecked = true;
                Thread.sleep(500);
                Pestanyaun.trashDb.setAllSelected(1);
                activity.hideCheckingHandler.sendMessage(activity.hideCheckingHandler.obtainMessage());
            }

            // Applied after either branch, so an inactive filter never narrows the refreshed list.
            if (!Pestanyaun.filterActive) {
                Pestanyaun.searchFilter = null;
            }
            // Sent only when every earlier step succeeded.
            Pestanyaun.refreshHandler.sendMessage(Pestanyaun.refreshHandler.obtainMessage());
        } catch (Exception exc) {
            // Reached on any failure, including an interrupted sleep. The dialogs are dismissed
            // and no refresh message is sent.
            Pestanyaun.dismissDialogs();
            exc.printStackTrace();
        }
    }
}
