package com.obradex.androidrecyclebinpro.navarxius;

class StartScanRunnable
    implements Runnable
{
    final ScanReceiver parent;

    StartScanRunnable(ScanReceiver scanreceiver)
    {
        super();
        parent = scanreceiver;
    }

    /**
     * Each run replaces thumbnailLoader with a new HandlerPostTaskA.
     */
    public void run()
    {
    	parent.activity.thumbnailLoader = new HandlerPostTaskA(parent.activity);
    	parent.activity.thumbnailLoader.execute(new Void[0]);
    }
}
