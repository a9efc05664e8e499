package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Runs off the main thread and starts a new ShowScanDialogTask3 for the receiver's activity.
 */
class LaunchTaskRunnable implements Runnable {
    final ShowScanDialogReceiver3 receiver;

    LaunchTaskRunnable(ShowScanDialogReceiver3 startReceiver) {
        receiver = startReceiver;
    }

    @Override
    public void run() {
        receiver.activity.showScanDialogTask = new ShowScanDialogTask3(receiver.activity);
        receiver.activity.showScanDialogTask.execute();
    }
}
