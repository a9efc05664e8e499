/*
 * Clears the search filter when its button is clicked. It closes the filter dialog, puts back the
 * normal search icon and drops the filter suffix. It then unchecks select-all and reloads the
 * list, all through Pestanyados static state.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;

class ClearFilterClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	final Pestanyados activity;
	
	ClearFilterClickListener (Pestanyados activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
		
		//Actualizem status
		Pestanyados.filterActive = false;
		// Only the top drawable slot is set; the zeros leave the left, right and bottom slots
		// empty.
		activity.searchButton.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.recerca_selector, 0, 0);
		
		//Elimina el filtro
		Pestanyados.filterSuffix = null;
		
		//Reinicia netejem la barra de acció i reinicialem variables
		if(Pestanyados.selectAllBox != null)
    		{Pestanyados.selectAllBox.setChecked(false);}
    	Pestanyados.allSelected = false;
		
		Pestanyados.reloadList();
	}
}
