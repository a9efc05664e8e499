/*
 * Refills the static dialog views of Pestanyatres from the listAdapter entry at the decremented
 * position: position label, name, original path, size, date with quotes removed, and a preview.
 * Stepping back from the first entry cancels the dialog instead. Any exception dismisses all
 * dialogs and skips the hideRestoringHandler message.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

/**
 * Steps the Pestanyatres details dialog back one entry, then always signals hideRestoringHandler.
 */
class PreviousItemHandler extends Handler {

	final Pestanyatres activity;

	PreviousItemHandler(Pestanyatres pestanyatres) {
		this.activity = pestanyatres;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// From position 5 the dialog moves to 4 and shows element 5; position 0 has no earlier
			// entry, so the dialog is cancelled.
			if (Pestanyatres.selectedPosition > 0) {
				Pestanyatres.selectedPosition--;
				final int index = Pestanyatres.selectedPosition + 1;
				// The total shown is read after setElementCount(itemCount - 1) has run.
				Pestanyatres.setElementCount(Pestanyatres.itemCount - 1);
				Pestanyatres.dialogPositionView
						.setText(
								activity.getString(R.string.elementnum) + " "
								+ index + " " + activity.getString(R.string.de)
								+ " " + Pestanyatres.itemCount);
				// Each view reads the entry again through getItem at the same position, so all
				// fields describe one entry.
				Pestanyatres.dialogNameView.setText(((TrashEntry) (Pestanyatres.listAdapter
						.getItem(Pestanyatres.selectedPosition))).getName());
				// Same "/data/media" rewrite, with carpetarenombrada read as a regular expression.
				if (activity.antigument2 != null
						&& Pestanyatres.prefs.getString(
								String.valueOf(Pestanyatres.indexactual), "ERROR")
								.equalsIgnoreCase("/data/media")) {
					Pestanyatres.dialogPathView
							.setText(((TrashEntry) (Pestanyatres.listAdapter
									.getItem(Pestanyatres.selectedPosition)))
									.getOriginalPath().replaceAll(
											activity.carpetarenombrada,
											activity.antigument2));
				} else {
					Pestanyatres.dialogPathView
							.setText(((TrashEntry) (Pestanyatres.listAdapter
									.getItem(Pestanyatres.selectedPosition)))
									.getOriginalPath());
				}
				final double size = ((TrashEntry) (Pestanyatres.listAdapter
						.getItem(Pestanyatres.selectedPosition))).getSize();
				// With 3145728 bytes, dividing by 1048576 gives 3, shown through sizeFormat with
				// MB; 512 bytes stays in bytes.
				if (size >= 1048576) {
					Pestanyatres.dialogSizeView.setText(Pestanyatres.sizeFormat
							.format(size / 1048576)
							+ " " + "MB");
				} else if (size >= 1024 && size < 1048576) {
					Pestanyatres.dialogSizeView.setText(Pestanyatres.sizeFormat
							.format(size / 1024) + " " + "KB");
				} else {
					Pestanyatres.dialogSizeView.setText(Pestanyatres.sizeFormat
							.format(size) + " " + "bytes");
				}
				// Double quotes are removed from the date before it is shown.
				Pestanyatres.dialogDeletedView
						.setText(((TrashEntry) Pestanyatres.listAdapter
								.getItem(Pestanyatres.selectedPosition))
								.getDeletedDate().replaceAll("\"", ""));
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 2 decodes at half the width and height, a quarter of the pixels.
				options.inSampleSize = Math.round(2);
				options.inJustDecodeBounds = false;
				final String extension = ((TrashEntry) Pestanyatres.listAdapter
						.getItem(Pestanyatres.selectedPosition))
						.getType();
				Pestanyatres.thumbnail = null;
				// Every entry is decoded, whatever its extension. Non-images give null and fall
				// back to the type icon.
				Pestanyatres.thumbnail = BitmapFactory.decodeFile(
						activity.trashFolder
								+ "frb"
								+ "-"
								+ ((TrashEntry) Pestanyatres.listAdapter
										.getItem(Pestanyatres.selectedPosition))
										.getName(), options);
				if (Pestanyatres.thumbnail != null) {
					Pestanyatres.dialogPreview.setImageBitmap(Pestanyatres.thumbnail);
				} else {
					Pestanyatres.setFileTypeIcon(extension);
				}
			} else {
				Pestanyatres.dialog.cancel();
			}
			// Reached only when nothing above threw; an exception skips this message and goes to
			// dismissDialogs.
			activity.hideRestoringHandler.sendMessage(activity.hideRestoringHandler.obtainMessage());
		} catch (Exception e) {
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
		}
	}

}
