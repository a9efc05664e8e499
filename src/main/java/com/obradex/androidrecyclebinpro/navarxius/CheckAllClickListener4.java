/*
 * Click handler for Pestanyatres that calls startToggleCheckAll and then reloadList on the stored
 * tab, ignoring the clicked view.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Starts the tab's loading thread, then reloads its list.
 */
class CheckAllClickListener4 implements View.OnClickListener 
{
	final Pestanyatres main;

	CheckAllClickListener4(Pestanyatres handler)
	{
		main=handler;
	}
	
	public void onClick(View v) 
	{
		
		
		main.startToggleCheckAll();
		main.reloadList();
	}
}
