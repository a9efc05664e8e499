/*
 * Clears every selection: it unticks select-all, sets allChecked false, marks all database entries
 * unselected, drops the filter clause unless a filter is active, then messages uiHandler. Any
 * exception dismisses the dialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

class ResetSelectionTask implements Runnable {
		final Pestanyacero owner;

		ResetSelectionTask(Pestanyacero owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			try {

				if (Pestanyacero.checkAll != null) {
					Pestanyacero.checkAll.setChecked(false);
				}
				Pestanyacero.allChecked = false;
				Pestanyacero.database.setAllSelected(0);
			
				if (Pestanyacero.filterActive == false) {

					Pestanyacero.filterClause = null;
				}

				Pestanyacero.uiHandler.sendMessage(Pestanyacero.uiHandler.obtainMessage());

			} catch (Exception ex) {
				Pestanyacero.dismissDialogs();
				ex.printStackTrace();

			}
		}
	}
