/*
 * Click listener for the checkboxes in the recycled apps rows. It copies the checkbox's new
 * checked state into the SelectableItem stored in its tag, and mirrors that state in the view's
 * selected flag.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final RecycledAppsAdapter adapter;
    CheckBoxClickListener(RecycledAppsAdapter adapter) {
        this.adapter= adapter;
    }
	@Override
	public void onClick(View v) {
		// Perform action on clicks, depending on whether it's now checked
		final CheckBox checkBox = (CheckBox)v;  		
		new SelectableItem(adapter);
		final SelectableItem item = (SelectableItem) checkBox.getTag();	      		
		item.setSelected(checkBox.isChecked());
		
		if(checkBox.isChecked())
		{
	    	v.setSelected(true);
	    }
		else
		{
			v.setSelected(false);
		}	      
	}
}
