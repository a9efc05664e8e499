/*
 * Runnable that toggles select-all for Pestanyacero. It posts a show message on one of two handler
 * pairs, flips allChecked, writes 1 or 0 to every row, posts the matching hide message, clears
 * filterClause unless filterActive, and finally signals uiHandler.
 */
package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Toggles select-all: sets every entry to 1 or 0, with a show/hide handler pair around the
 * database write.
 */
class ToggleCheckAllTask implements Runnable {
	final Pestanyacero owner;

	ToggleCheckAllTask(Pestanyacero owner) {
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try {
			// allChecked flips before the write, and the thread waits 500 ms after the show
			// message.
			if (Pestanyacero.allChecked) {
				owner.showUncheckingHandler.sendMessage(owner.showUncheckingHandler
						.obtainMessage());
				Pestanyacero.allChecked = false;
				Thread.sleep(500);
				// Runs only after the 500 ms pause. If sleep is interrupted, the catch runs with
				// allChecked already flipped and the database unchanged.
				Pestanyacero.database.setAllSelected(0);
				
				owner.hideUncheckingHandler.sendMessage(owner.hideUncheckingHandler
						.obtainMessage());
			} else {
				owner.showCheckingHandler.sendMessage(owner.showCheckingHandler
						.obtainMessage());
				Pestanyacero.allChecked = true;
				Thread.sleep(500);
				Pestanyacero.database.setAllSelected(1);
				
				owner.hideCheckingHandler.sendMessage(owner.hideCheckingHandler
						.obtainMessage());
			}
			// Checked after either branch, so the refresh is not limited by an unused clause.
			if (Pestanyacero.filterActive == false) {

				Pestanyacero.filterClause = null;
			}

			Pestanyacero.uiHandler.sendMessage(Pestanyacero.uiHandler.obtainMessage());
		} catch (Exception erorbam) {
			Pestanyacero.dismissDialogs();
			erorbam.printStackTrace();
		
		}
	}
}
