/*
 * Background job that securely deletes every selected trash entry. It sets the "esborratsegur"
 * preference while running and queries the selected rows. For each trashed copy that exists, it
 * shows a progress dialog, runs the external tool, waits for it, and hides the dialog. Afterwards
 * it clears allSelected, posts to uiHandler, updates the widget and resets the flag.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SecureDeleteTask2 implements Runnable {

	final ConfirmSecureDeleteListener listener;

	SecureDeleteTask2(ConfirmSecureDeleteListener confirmSecureDeleteListener) {
		this.listener = confirmSecureDeleteListener;
	}

	public void run() {
		try {
			// Set before any file is touched and reset at the end; an exception skips the reset,
			// so the flag stays true.
			listener.activity.savePreference("esborratsegur", true);
			final List<TrashEntry> tempList = new ArrayList<TrashEntry>();
			// Narrows the tab's base query to rows with selected = 1, so unchecked entries are
			// left alone.
			final String selectedQuery = Pestanyados.baseQuery + " AND selected = 1";
			final List<TrashEntry> secureList = Pestanyados.database.queryEntries(selectedQuery,
					Pestanyados.sortOrder);
			for (int i = 0; i < secureList.size(); i++) {
				final File fileToDelete = new File(listener.activity.trashFolder + "frb" + "-"
						+ secureList.get(i).getName());
				// Stored before the dialog is posted because ShowDeletingFileHandler reads
				// selectedFolder for its message text.
				Pestanyados.selectedFolder = fileToDelete.getAbsolutePath();
				// An entry whose copy is already gone gets no dialog and no tool run, and its row
				// is kept.
				if (fileToDelete.exists()) {
					listener.activity.showDeletingFileHandler.sendMessage(listener.activity.showDeletingFileHandler
							.obtainMessage());
					// Run the bundled secure-delete tool on the file; the path is passed as one argument
					final String[] command = {Servici1.baseDir + ".service",
							"-z", "-f", "-u", "--iterations=16", fileToDelete.getAbsolutePath()};
					final String[] env = {"com.obradex.androidrecyclebinpro"};
					try {
						// waitFor blocks this worker until the tool exits, so files are wiped one
						// at a time and the existence check below sees the result.
						Runtime.getRuntime().exec(command, env, new File(Servici1.baseDir)).waitFor();
					} catch (Exception e) {
						Pestanyados.dismissDialogs();
						e.printStackTrace();
					}
					// The row is removed only once the tool has wiped the file.
					if (!fileToDelete.exists()) Pestanyados.database.deleteEntry(secureList.get(i));
					listener.activity.hideDeletingHandler.sendMessage(listener.activity.hideDeletingHandler
							.obtainMessage());
					fileToDelete.exists();
				}
			}
			Pestanyados.allSelected = false;
			Pestanyados.uiHandler.sendMessage(Pestanyados.uiHandler.obtainMessage());
			secureList.clear();
			Pestanyados.notifyWidget(listener.activity);
			listener.activity.savePreference("esborratsegur", false);
		} catch (Exception e) {
			e.printStackTrace();
			Pestanyados.dismissDialogs();
		}
	}

}
