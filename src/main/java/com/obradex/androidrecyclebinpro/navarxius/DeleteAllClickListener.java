/*
 * Click listener that starts a new background thread running DeleteAllRunnable, which keeps the
 * file deletions off the UI thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class DeleteAllClickListener implements View.OnClickListener 
{
	final PestanyaApp app;
    DeleteAllClickListener(PestanyaApp app) 
    {
        this.app = app;
    }
	@Override
	public void onClick(View v) 
	{
		new Thread(new DeleteAllRunnable(this)).start(); 
	}
}
