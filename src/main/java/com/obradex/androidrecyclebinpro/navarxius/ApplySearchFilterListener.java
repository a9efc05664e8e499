/*
 * Applies the search dialog's word as a filter. It builds a LIKE clause over the name, original
 * path and deletion date columns, appends it to the device clause in Pestanyacero's shared static
 * state, counts the matches, clears the select-all state, refreshes the list and closes the
 * dialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.util.ArrayList;
import java.util.List;

class ApplySearchFilterListener implements View.OnClickListener
{
	final Pestanyacero owner;
	private final Dialog dsearch;
	
	ApplySearchFilterListener(Pestanyacero owner,
			Dialog dsearch) {
		this.owner = owner;
		this.dsearch = dsearch;
	}

	@Override
	public void onClick(View v) {
		String paraula = ((EditText) dsearch.findViewById(R.id.caixetadefiltrat)).getText().toString();
		// With an empty word the current filter is left as it was and only a toast appears, so the
		// dialog stays open.
		if(paraula.length()!=0)
		{
		// escape quotes so the word stays inside the SQL literals
		String escapada = paraula.replace("'", "''");
		List<TrashEntry> entries = new ArrayList<TrashEntry>();
		Pestanyacero.filterClause = " AND ( nom LIKE '%" + escapada + "%' "+"OR rutaoriginal LIKE '%" + escapada+"%' OR dataesborrat LIKE '%"+escapada+"%' " + ")";
		Pestanyacero.fullClause = Pestanyacero.deviceClause + Pestanyacero.filterClause;
		// This query result is used only for its size, which is kept as previousCount.
		entries = Pestanyacero.database.queryEntries(Pestanyacero.fullClause, Pestanyacero.sortOrder);
		owner.previousCount = entries.size();
		if(Pestanyacero.checkAll!=null) {
			Pestanyacero.checkAll.setChecked(false);
		}
		Pestanyacero.allChecked=false;
		Pestanyacero.refreshList();
		dsearch.cancel();
		}
		else {
			Toast.makeText(owner, R.string.escriuparaula, Toast.LENGTH_LONG).show();
		}
		
	}
	
}
