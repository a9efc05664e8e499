/*
 * Runnable that clears every selection for Pestanyados through its static fields. It unchecks
 * selectAllBox if present, resets allSelected and the database rows, drops filterSuffix unless
 * filterActive is set, and then signals uiHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

//Hilo encargado de deseleccionar todos los items
class ResetSelectionTask3 implements Runnable
{	
	final Pestanyados activity;
	
    ResetSelectionTask3 (Pestanyados activity)
	{
		this.activity = activity;
	}
    
	/**
	 * Clears the selection in the checkbox, the flag and every database row, then refreshes the
	 * UI.
	 */
	public void run() {
        
		// One try covers every step, so a failure at any point stops the rest.
		try {
    		//Reinicia netejem la barra de acció i reinicialem variables
    		if(Pestanyados.selectAllBox != null)
    		{Pestanyados.selectAllBox.setChecked(false);}
        	// Cleared together with the checkbox so the flag and the visible state agree.
        	Pestanyados.allSelected = false;
        	
    		//Resetear la base de datos para que no queden elementos marcados
    		Pestanyados.database.setAllSelected(0);
    		
    		// Without an active filter, the suffix is cleared so the refresh shows every entry.
    		if(Pestanyados.filterActive == false) 
        	{
        		Pestanyados.filterSuffix = null;
        	}
        	// Posted only after the flag, database and suffix are updated, so the handler works
        	// from the reset state.
        	Pestanyados.uiHandler.sendMessage(Pestanyados.uiHandler.obtainMessage());
        }
		catch (Exception e) {
			// Runs when any step throws: the open dialogs are dismissed and the trace is printed.
			Pestanyados.dismissDialogs();
			e.printStackTrace();
		}
	}
}
