/*
 * Click listener for a Pestanyatres tab that calls toggleSizeSort and then reloadList, which is
 * static and here called through the held instance.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;


/**
 * Toggles the size sort on the tab, then reloads its list.
 */
class ToggleSizeSortClickListener4 implements View.OnClickListener 
{
	final Pestanyatres main;

	ToggleSizeSortClickListener4(Pestanyatres handler)
	{
		main=handler;
	}
	
	public void onClick(View v) 
	{
		
		main.toggleSizeSort();
		main.reloadList();
	}
}
