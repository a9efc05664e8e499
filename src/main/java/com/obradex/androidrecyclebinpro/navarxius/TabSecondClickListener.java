package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Starts the tab's loading thread, then reloads its list.
 */
class TabSecondClickListener implements View.OnClickListener 
{
	final Pestanyatres main;

	TabSecondClickListener(Pestanyatres handler)
	{
		main=handler;
	}
	
	public void onClick(View v) 
	{
		
		
		main.startLoadingThread();
		main.reloadList();
	}
}
