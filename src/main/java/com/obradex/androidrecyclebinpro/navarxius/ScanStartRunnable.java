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
				// showScanDialogTask is overwritten on each run, so it holds only the newest task.
				receiver.activity.showScanDialogTask = new ShowScanDialogTask4(receiver.activity);
				receiver.activity.showScanDialogTask.execute(new Void[0]);
		}

}
