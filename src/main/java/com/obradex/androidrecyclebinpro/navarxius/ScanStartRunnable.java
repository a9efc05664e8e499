package com.obradex.androidrecyclebinpro.navarxius;

class ScanStartRunnable implements Runnable
{
		final ScanStartReceiver receiver;

		ScanStartRunnable(final ScanStartReceiver receiver)
		{
				this.receiver = receiver;
		}

		@Override
		public void run()
		{
				// scanTask is overwritten on each run, so it holds only the newest task.
				receiver.activity.scanTask = new FirstNotifyTask(receiver.activity);
				receiver.activity.scanTask.execute(new Void[0]);
		}

}
