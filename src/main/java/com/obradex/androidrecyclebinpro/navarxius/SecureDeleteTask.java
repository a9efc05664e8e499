/*
 * Background job that securely erases each selected trashed file for the current device. It
 * queries the selected rows, and for each file still on disk it signals a progress dialog, runs
 * the app's helper binary, drops the row once the file is gone, and signals the dialog to close.
 * Afterwards it clears the select-all flag, asks the UI to refresh and updates the widget.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class SecureDeleteTask implements Runnable {
	final ConfirmDeleteClickListener listener;
	SecureDeleteTask(final ConfirmDeleteClickListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		try {
			// The esborratsegur preference is true while the job runs and is set back to false
			// only after the loop completes.
			listener.activity.savePreference("esborratsegur", true);
			new ArrayList<String>();
			final String SQL = Pestanyacero.deviceClause + " AND selected = 1";
			final List<TrashEntry> itemsList = Pestanyacero.database.queryEntries(SQL, Pestanyacero.sortOrder);
			for (int i = 0; i < itemsList.size(); i++) {
				final File file = new File(listener.activity.hiddenTrashPath + "frb" + "-" + itemsList.get(i).getName());
				// Set before the show message so the progress handler can read the current path.
				Pestanyacero.lastSelection = file.getAbsolutePath();
				// Rows whose file is already missing are skipped and stay in the database.
				if (file.exists()) {
					listener.activity.showDeletingFileHandler.sendMessage(listener.activity.showDeletingFileHandler.obtainMessage());
					final Runtime rt = Runtime.getRuntime();
					// Sobrescribe y elimina el fichero con el binario auxiliar de la aplicación
					String[] cmd = new String[] {Servici1.baseDir + ".service", "-z", "-f", "-u", "--iterations=16", file.getAbsolutePath()};
					String[] env = new String[] {"com.obradex.androidrecyclebinpro"};
					try {
						// waitFor blocks until the helper exits, so each file finishes before its
						// row is deleted. A failed launch leaves the file, and so the row.
						rt.exec(cmd, env, new File(Servici1.baseDir)).waitFor();
					} catch (final Exception e) {
						Pestanyacero.dismissDialogs();
						e.printStackTrace();
					}
					if (!file.exists()) Pestanyacero.database.deleteEntry(itemsList.get(i));
					listener.activity.hideDeletingHandler.sendMessage(listener.activity.hideDeletingHandler.obtainMessage());
					file.exists();
				}
			}
			Pestanyacero.allChecked = false;
			Pestanyacero.uiHandler.sendMessage(Pestanyacero.uiHandler.obtainMessage());
			itemsList.clear();
			Pestanyacero.notifyWidget(listener.activity);
			listener.activity.savePreference("esborratsegur", false);
		} catch (final Exception e) {
			e.printStackTrace();
			Pestanyacero.dismissDialogs();
		}
	}
}
