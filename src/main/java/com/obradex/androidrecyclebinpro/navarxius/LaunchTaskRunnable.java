package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Runs off the main thread and starts a new NotifyTaskOne for the receiver's activity.
 */
class LaunchTaskRunnable implements Runnable {
    final ThreadStartReceiver receiver;

    LaunchTaskRunnable(ThreadStartReceiver startReceiver) {
        receiver = startReceiver;
    }

    @Override
    public void run() {
        receiver.activity.nameComparatorRef = new NotifyTaskOne(receiver.activity);
        receiver.activity.nameComparatorRef.execute();
    }
}
