/*
 * Background part of a single delete. It removes the entry's database row, then deletes the hidden
 * "frb-" copy in the trash folder. File.delete is tried first and, if the file is still there, a
 * shell rm. It finally notifies the widget through Pestanyacero.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.IOException;

class DeleteTempFileTask implements Runnable {
		final DeleteItemConfirmListener owner;
		private final TrashEntry item;
		

		DeleteTempFileTask(DeleteItemConfirmListener owner,
				TrashEntry item) {
			this.owner = owner;
			this.item = item;
		}

		@Override
		public void run() {
				Pestanyacero.database.deleteEntry(item);
			final String nomOrigen = item.getType();
			final File tempFile = new File(owner.owner.hiddenTrashPath
					+ "frb-" + item.getName());
			try {
				if (tempFile.exists()) {
					tempFile.delete();// aixo no sempre funciona aixi que
										// utilitzem tambe aixo altre:
				}
				// The path goes in as $0 of sh -c, and "--" keeps rm from reading it as an option,
				// so spaces or a leading dash stay one argument.
				String[] f = { "/system/bin/sh", "-c", "rm -- \"$0\"", "" };
				f[3] = tempFile.getAbsolutePath();
				
				if (tempFile.exists()) {
					if (tempFile.isFile()) {
						try {
							Runtime.getRuntime().exec(f).waitFor();
						} catch (IOException e) {
							Pestanyacero.dismissDialogs();
							e.printStackTrace();
						}
						
					}
				}

			} catch (InterruptedException e1) {
				
				// An interrupt while waiting for rm closes the dialogs, yet the widget is still
				// notified below.
				Pestanyacero.dismissDialogs();
			}
			

			 Pestanyacero.notifyWidget(owner.owner);

		}
	}
