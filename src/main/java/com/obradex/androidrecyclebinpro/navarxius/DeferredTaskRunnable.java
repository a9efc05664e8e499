package com.obradex.androidrecyclebinpro.navarxius;

class DeferredTaskRunnable implements Runnable {
    final ShowScanDialogReceiver2 owner;

    DeferredTaskRunnable(ShowScanDialogReceiver2 threadStartReceiver2) {
        this.owner = threadStartReceiver2;
    }

    /**
     * Each run replaces showScanDialogTask on the receiver's owner with a new ShowScanDialogTask2.
     */
    public void run() {
        this.owner.owner.showScanDialogTask = new ShowScanDialogTask2(this.owner.owner);
        this.owner.owner.showScanDialogTask.execute(new Void[0]);
    }
}
