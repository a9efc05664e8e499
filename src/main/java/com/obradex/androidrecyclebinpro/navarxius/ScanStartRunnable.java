package com.obradex.androidrecyclebinpro.navarxius;

class ScanStartRunnable implements Runnable
{
		final ShowScanDialogReceiver4 receiver;

		ScanStartRunnable(final ShowScanDialogReceiver4 receiver)
		{
				this.receiver = receiver;
		}

		@Override
		public void run()
		{
				// scanTask is overwritten on each run, so it holds only the newest task.
				receiver.activity.scanTask = new ShowScanDialogTask4(receiver.activity);
				receiver.activity.scanTask.execute(new Void[0]);
		}

}
