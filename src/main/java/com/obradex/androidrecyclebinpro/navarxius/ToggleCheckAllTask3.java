/*
 * Runnable that toggles select-all for Pestanyados. Depending on allSelected it posts a show
 * message through the unchecking or checking handler pair, flips the flag, pauses, writes 0 or 1
 * to every database row and posts the matching hide message. It then clears filterSuffix unless
 * filterActive is set and signals uiHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

//Hilo encargado de seleccionar o deseleccionar todos los items
class ToggleCheckAllTask3 implements Runnable
{	
	final Pestanyados activity;
	
	ToggleCheckAllTask3 (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Toggles select-all. The flag flips, every row's selection is set to 1 or 0, and a handler
	 * message goes out before and after the database write.
	 */
	public void run() {
		try {
			// Example: with allSelected true, the unchecking path runs and ends with every row at
			// 0 and the flag false. The next run sees false and marks every row 1.
			if(Pestanyados.allSelected == true)
        	{
				
				//Se pulsa deseleccionar todo
        		
				activity.showUncheckingHandler.sendMessage(activity.showUncheckingHandler.obtainMessage());
        		Pestanyados.allSelected = false;
        		// A fixed half-second pause between the first message and the database write.
        		Thread.sleep(500);
        		//Resetear la base de datos para que no queden elementos marcados
	    		Pestanyados.database.setAllSelected(0);
	    		// Paired with the show message above, so the unchecking indicator is posted on
	    		// both sides of the write.
	    		activity.hideUncheckingHandler.sendMessage(activity.hideUncheckingHandler.obtainMessage());
        	}
        	else
        	{
        		//Se pulsa seleccionar todo
        		
        		activity.showCheckingHandler.sendMessage(activity.showCheckingHandler.obtainMessage());
        		Pestanyados.allSelected = true;
        		Thread.sleep(500);
        		//Marca todos los elementos en la base de datos
	    		Pestanyados.database.setAllSelected(1);
	    		// Hide message for the checking path, sent only after setAllSelected(1) returns.
	    		activity.hideCheckingHandler.sendMessage(activity.hideCheckingHandler.obtainMessage());
				
			}
    		
    		// Without an active filter, the suffix is cleared so the refresh is not limited by
    		// stale search text.
    		if(Pestanyados.filterActive == false) 
        	{
        		Pestanyados.filterSuffix = null;
        	}
        	// Sent after either branch.
        	Pestanyados.uiHandler.sendMessage(Pestanyados.uiHandler.obtainMessage());
        }
		catch (Exception e) {
			// Catches failures from any step, including InterruptedException from sleep. By then
			// the flag may already be flipped while the rows are not, and uiHandler is not
			// signalled.
			Pestanyados.dismissDialogs();
			e.printStackTrace();
		}
	}
}
