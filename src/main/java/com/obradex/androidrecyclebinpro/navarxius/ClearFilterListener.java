/*
 * Turns the search filter off. It closes the search dialog, clears filterActive, puts back the
 * search button's plain icon, drops the filter clause, clears the select-all state and refreshes
 * the list.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;

class ClearFilterListener implements View.OnClickListener
{
	final Pestanyacero owner;
	private final Dialog dsearch;

	ClearFilterListener(Pestanyacero owner,Dialog dsearch) {
		this.owner = owner;
		this.dsearch = dsearch;
	}
	@Override
	public void onClick(View v) {
		
		
		dsearch.cancel();
		Pestanyacero.filterActive = false;
		owner.searchButton.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.recerca_selector, 0, 0);
		// Null is the no-filter value; other handlers also set it when filterActive is false.
		Pestanyacero.filterClause = null;
		
		if(Pestanyacero.checkAll!=null) {
			Pestanyacero.checkAll.setChecked(false);
		}
		Pestanyacero.allChecked=false;
		Pestanyacero.refreshList();
		
		
	}
	
	
}
