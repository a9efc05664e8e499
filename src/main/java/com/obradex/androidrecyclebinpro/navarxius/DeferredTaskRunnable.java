package com.obradex.androidrecyclebinpro.navarxius;

class DeferredTaskRunnable implements Runnable {
    final ThreadStartReceiver2 owner;

    DeferredTaskRunnable(ThreadStartReceiver2 threadStartReceiver2) {
        this.owner = threadStartReceiver2;
    }

    /**
     * Each run replaces scanTask on the receiver's owner with a new PingTaskT.
     */
    public void run() {
        this.owner.owner.scanTask = new PingTaskT(this.owner.owner);
        this.owner.owner.scanTask.execute(new Void[0]);
    }
}
