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
     * Each run replaces thumbnailLoader with a new ShowScanDialogTask.
     */
    public void run()
    {
    	parent.activity.thumbnailLoader = new ShowScanDialogTask(parent.activity);
    	parent.activity.thumbnailLoader.execute(new Void[0]);
    }
}
