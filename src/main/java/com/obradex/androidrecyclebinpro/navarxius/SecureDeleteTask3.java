/*
 * Background job that wipes every trash entry marked selected. For each selected row it builds the
 * trashed copy's path, posts a show message, runs an external wiping program and waits for it. It
 * then drops the row once the file is gone and posts a hide message. A preference flag is set true
 * before the loop and false after it, with the list refresh and widget update posted in between.
 * An exception escaping the loop skips these closing steps and closes the dialogs.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class SecureDeleteTask3 implements Runnable {
	final ConfirmSecureDeleteListener2 listener;
	
	SecureDeleteTask3(ConfirmSecureDeleteListener2 confirmSecureDeleteListener) {
		listener = confirmSecureDeleteListener;
	}
	
	@Override
	public void run() {
		try {
			// The flag is cleared only by the last statement, so it stays true for the whole run
			// and after any run that throws.
			listener.activity.savePreference("esborratsegur", true);
			List<TrashEntry> trashItems = new ArrayList<TrashEntry>();
			// Only rows with selected = 1 that also match the current base query are wiped, in the
			// current sort order.
			String _query = Pestanyaun.baseQuery + " AND selected = 1";
			trashItems = Pestanyaun.trashDb.queryEntries(_query, Pestanyaun.sortOrder);
			for (int i = 0; i < trashItems.size(); i++) {
				File trashItem = new File(listener.activity.trashPath + "frb" + "-"
						+ trashItems.get(i).getName());
				// currentSearch is set before the show message is sent, so a handler that reads it
				// sees this file's path.
				Pestanyaun.currentSearch = trashItem.getAbsolutePath();
				// Rows whose trashed file is already missing are skipped and keep their database
				// row.
				if (trashItem.exists()) {
					listener.activity.showDeletingFileHandler.sendMessage(listener.activity.showDeletingFileHandler
							.obtainMessage());
					// Arguments are passed separately so a path containing spaces stays a single argument
					String[] cmdLine = {
							Servici1.baseDir + ".service",
							"-z", "-f", "-u", "--iterations=16",
							trashItem.getAbsolutePath() };
					// An environment array passed to exec replaces the inherited environment with
					// just this entry. The program at baseDir + ".service" runs with baseDir as
					// its working directory.
					String evpArray[] = { "com.obradex.androidrecyclebinpro" };
					try {
						// waitFor blocks this thread until the wiping process exits. That exit is
						// what lets the existence check below see the result.
						Runtime.getRuntime().exec(cmdLine, evpArray,
								new File(Servici1.baseDir)).waitFor();
					} catch (Exception e) {
						// A failure to start or wait closes the dialogs but does not stop the
						// loop. The existence check still decides whether the row is removed.
						Pestanyaun.dismissDialogs();
						e.printStackTrace();
					}
					// The row is removed only once the process has wiped the file.
					if (!trashItem.exists()) Pestanyaun.trashDb.deleteEntry(trashItems.get(i));
					// The hide message is sent whether or not the wipe succeeded, so each show
					// message is paired with one hide message.
					listener.activity.hideDeletingHandler.sendMessage(listener.activity.hideDeletingHandler
							.obtainMessage());
					trashItem.exists();
				}
			}
			// Selections were consumed by the wipe, so the select-all state is reset before the
			// refresh is posted to the UI thread.
			Pestanyaun.allChecked = false;
			Pestanyaun.refreshHandler.sendMessage(Pestanyaun.refreshHandler
					.obtainMessage());
			trashItems.clear();
			Pestanyaun.notifyWidget(listener.activity);
			listener.activity.savePreference("esborratsegur", false);
		} catch (Exception exception) {
			exception.printStackTrace();
			Pestanyaun.dismissDialogs();
		}
	}
}
