package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;


/**
 * Toggles the size sort on the tab, then reloads its list.
 */
class TabFirstClickListener implements View.OnClickListener 
{
	final Pestanyatres main;

	TabFirstClickListener(Pestanyatres handler)
	{
		main=handler;
	}
	
	public void onClick(View v) 
	{
		
		main.toggleSizeSort();
		main.reloadList();
	}
}
