/*
 * Deletes every selected entry of the current trash query on a background thread, removing both
 * its database row and its trash file. It reaches the UI only through the activity's handlers,
 * signalling ferhandlerBuidaPapelera before any work starts. While each file is removed,
 * currentFilter holds its path, which MoveShowHandler can show.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class DeleteRunnable implements Runnable
{
		final DeleteClickListener2 listener;

		DeleteRunnable(final DeleteClickListener2 listener)
		{
				this.listener = listener;
		}

		@Override
		public void run()
		{
				try
				{
						listener.activity.ferhandlerBuidaPapelera.sendMessage(listener.activity.ferhandlerBuidaPapelera.obtainMessage());

						List<TrashEntry> entries = new ArrayList<TrashEntry>();

						// The base query is narrowed with AND, so consultabasedd must already end
						// in a condition that AND can extend.
						final String query = Pestanyatres.consultabasedd + " AND selected = 1";

						entries = Pestanyatres.database.queryEntries(query, Pestanyatres.ordre);

						for(int i = 0; i < entries.size(); i++)
						{
								// The row is removed before the file, so a file that cannot be
								// removed is left with no row.
								Pestanyatres.database.deleteEntry(entries.get(i));
								final File arxiuTrash = new File(listener.activity.trashFolder + "frb" + "-" + entries.get(i).getName());
								Pestanyatres.currentFilter = arxiuTrash.getAbsolutePath();

								if(arxiuTrash.exists()) arxiuTrash.delete();

								// Fall back to a shell rm when File.delete() did not work
								if(arxiuTrash.exists() && arxiuTrash.isFile())
								{
										// The path is passed as $0 of sh -c rather than pasted
										// into the command text, so spaces or quotes in a name
										// reach rm unchanged. The -- keeps a name with a leading
										// dash from being read as an option.
										final String[] args2 = new String[]
										{"/system/bin/sh", "-c", "rm -- \"$0\"", arxiuTrash
											.getAbsolutePath()};

										try
										{
												Runtime.getRuntime().exec(args2).waitFor();
										}
										catch(final IOException e)
										{
												Pestanyatres.dismissDialogs();
												e.printStackTrace();
										}
								}
						}
						// Runs once after all entries. It signals hideDeletingHandler, resets allChecked,
						// signals dialogHandler and then updates the widget.
						listener.activity.hideDeletingHandler.sendMessage(listener.activity.hideDeletingHandler.obtainMessage());
						Pestanyatres.allChecked = false;
						Pestanyatres.dialogHandler.sendMessage(Pestanyatres.dialogHandler.obtainMessage());
						entries.clear();

						Pestanyatres.notifyWidgetUpdate(listener.activity);
				}
				catch(final Exception e)
				{
						// Any other failure, such as an interrupted waitFor, ends the whole batch
						// with only the dialogs closed.
						Pestanyatres.dismissDialogs();
				}
		}
}
