/*
 * Runnable that starts the scan dialog task for the activity held by a ShowScanDialogReceiver;
 * execute is called right after the task is built, on whichever thread runs this.
 */
package com.obradex.androidrecyclebinpro.navarxius;

class StartScanRunnable
    implements Runnable
{
    final ShowScanDialogReceiver parent;

    StartScanRunnable(ShowScanDialogReceiver scanreceiver)
    {
        super();
        parent = scanreceiver;
    }

    /**
     * Each run replaces showScanDialogTask with a new ShowScanDialogTask.
     */
    public void run()
    {
    	parent.activity.showScanDialogTask = new ShowScanDialogTask(parent.activity);
    	parent.activity.showScanDialogTask.execute(new Void[0]);
    }
}
