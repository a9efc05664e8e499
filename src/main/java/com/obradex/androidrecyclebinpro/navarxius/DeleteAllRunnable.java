/*
 * Background job that deletes the trash file of every selected row. For each item flagged in the
 * adapter's static item list, it records the index and name on the activity, posts a message to
 * show progress, deletes the file and posts a message to dismiss the progress. After the loop, a
 * final message reloads the list.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import java.io.File;

class DeleteAllRunnable implements Runnable 
{
	final DeleteAllClickListener clickListener;
    DeleteAllRunnable(DeleteAllClickListener clickListener) 
    {
        this.clickListener = clickListener;
    }
		@Override
		public void run() 
		{
			try 
			{		
				for (int i = 0; i < RecycledAppsAdapter.items.size(); i++)
				{
					if( RecycledAppsAdapter.items.get(i).isSelected())
					{					
						clickListener.app.selectedIndex=i;
						clickListener.app.itemName = clickListener.app.adapter.getItem(i);
						clickListener.app.showProgressHandler.sendMessage(clickListener.app.showProgressHandler.obtainMessage());
						File appToDelete = new File(clickListener.app.trashFolder+"apps/"+ clickListener.app.adapter.getItem(i));
						
						if (appToDelete.exists() && appToDelete.isFile())
						{
							appToDelete.delete();
						}
						clickListener.app.dismissProgressHandler.sendMessage(clickListener.app.dismissProgressHandler.obtainMessage());
					}
					
				} 
			// This message is skipped when an exception escapes the loop, so in that case the list
			// is not rebuilt.
			clickListener.app.reloadHandler.sendMessage(clickListener.app.reloadHandler.obtainMessage());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	}
}
