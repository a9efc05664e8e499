/*
 * Click handler for the next button of the Pestanyados entry details dialog. It moves the shared
 * selected position forward by one and refills the dialog's static views from the adapter's entry
 * at that position: position label, name, original path, size in MB, KB or bytes, deletion date
 * and a preview. Listed image types are decoded from the trashed copy at reduced size, listed
 * video types get a mini thumbnail, and any other type, or a failed decode, shows the type icon.
 * At the last row it only hides the next button.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class NextItemClickListener2 implements View.OnClickListener {

	final Pestanyados activity;

	NextItemClickListener2(Pestanyados pestanyados) {
		this.activity = pestanyados;
	}

	@Override
	public void onClick(View v) {
		try {
			// Moving forward always leaves an earlier entry behind, so the previous button is
			// shown first.
			Pestanyados.leftIconButton.setVisibility(View.VISIBLE);
			// Advances only while a later row exists: with 10 rows, positions 0 to 8 pass and step
			// to 1 to 9, while position 9 hides the button instead.
			if (Pestanyados.selectedPosition <= Pestanyados.listView.getCount() - 2) {
				Pestanyados.rightIconButton.setVisibility(View.VISIBLE);
				Pestanyados.selectedPosition++;
				// Positions are zero-based but shown one-based, so position 3 is shown as element
				// 4 of itemCount.
				final int index = Pestanyados.selectedPosition + 1;
				Pestanyados.dialogPositionView
						.setText(
								activity.getString(R.string.elementnum) + " "
								+ index + " " + activity.getString(R.string.de)
								+ " " + Pestanyados.itemCount);
				Pestanyados.dialogNameView
						.setText(((TrashEntry) (Pestanyados.adapter.getItem(Pestanyados.selectedPosition)))
								.getName());
				// The rewrite happens only when the path stored under the device key equals
				// "/data/media" and renamedFolder is set; a missing key yields "ERROR", which
				// never matches. replaceAll reads originalRootPath as a regular expression.
				if (activity.renamedFolder != null
						&& Pestanyados.prefs.getString(String
								.valueOf(Pestanyados.deviceKey), "ERROR")
								.equalsIgnoreCase("/data/media")) {
					Pestanyados.dialogPathView
							.setText(((TrashEntry) (Pestanyados.adapter.getItem(Pestanyados.selectedPosition)))
									.getOriginalPath().replaceAll(
											activity.originalRootPath, activity.renamedFolder));
				} else {
					Pestanyados.dialogPathView
							.setText(((TrashEntry) (Pestanyados.adapter.getItem(Pestanyados.selectedPosition)))
									.getOriginalPath());
				}
				final double size = ((TrashEntry) (Pestanyados.adapter
						.getItem(Pestanyados.selectedPosition))).getSize();
				// Binary units: 1048576 bytes make 1 MB and 1024 make 1 KB, so 1536 bytes becomes
				// 1.5 formatted by sizeFormat, followed by KB.
				if (size >= 1048576) {
					Pestanyados.dialogSizeView.setText(Pestanyados.sizeFormat
							.format(size / 1048576)
							+ " " + "MB");
				} else if (size >= 1024 && size < 1048576) {
					Pestanyados.dialogSizeView
							.setText(Pestanyados.sizeFormat.format(size / 1024) + " " + "KB");
				} else {
					Pestanyados.dialogSizeView.setText(Pestanyados.sizeFormat
							.format(size)
							+ " " + "bytes");
				}
				Pestanyados.dialogDateView.setText(((TrashEntry) (Pestanyados.adapter
						.getItem(Pestanyados.selectedPosition))).getDeletedDate());
				// The value from getType is matched below as the file extension.
				final String extension = ((TrashEntry) (Pestanyados.adapter
						.getItem(Pestanyados.selectedPosition))).getType();
				// Cleared first so an entry of an unlisted type cannot keep the previous entry's
				// bitmap.
				Pestanyados.thumbnail = null;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 4 decodes at a quarter of the width and height, about a sixteenth
				// of the pixels, to keep memory low.
				options.inSampleSize = Math.round(4);
				options.inJustDecodeBounds = false;
				if (extension.equalsIgnoreCase("jpg")
						|| extension.equalsIgnoreCase("jpeg")
						|| extension.equalsIgnoreCase("png")
						|| extension.equalsIgnoreCase("bmp")
						|| extension.equalsIgnoreCase("psd")
						|| extension.equalsIgnoreCase("psd")
						|| extension.equalsIgnoreCase("xcf")
						|| extension.equalsIgnoreCase("wmf")
						|| extension.equalsIgnoreCase("jng")
						|| extension.equalsIgnoreCase("tif")
						|| extension.equalsIgnoreCase("x3f")
						|| extension.equalsIgnoreCase("gif")
						|| extension.equalsIgnoreCase("tiff")) {
					// Trashed copies are named trashFolder + "frb-" + getName().
					Pestanyados.thumbnail = BitmapFactory.decodeFile(
							activity.trashFolder
									+ "frb"
									+ "-"
									+ ((TrashEntry) Pestanyados.adapter
											.getItem(Pestanyados.selectedPosition)).getName(),
							options);
				} else if (extension.equalsIgnoreCase("3gp")
						|| extension.equalsIgnoreCase("3g2")
						|| extension.equalsIgnoreCase("avi")
						|| extension.equalsIgnoreCase("mp4")
						|| extension.equalsIgnoreCase("flv")
						|| extension.equalsIgnoreCase("mkv")
						|| extension.equalsIgnoreCase("mov")
						|| extension.equalsIgnoreCase("mpg")
						|| extension.equalsIgnoreCase("wmv")
						|| extension.equalsIgnoreCase("asf")
						|| extension.equalsIgnoreCase("riff")) {
					Pestanyados.thumbnail = ThumbnailUtils
							.createVideoThumbnail(
									activity.trashFolder
											+ "frb"
											+ "-"
											+ ((TrashEntry) Pestanyados.adapter
													.getItem(Pestanyados.selectedPosition))
													.getName(),
									MediaStore.Video.Thumbnails.MINI_KIND);
				}
				// A null thumbnail covers both unlisted types and files that could not be decoded
				// or thumbnailed.
				if (Pestanyados.thumbnail != null) {
					Pestanyados.previewImage.setImageBitmap(Pestanyados.thumbnail);
				} else {
					Pestanyados.setFileTypeIcon(extension);
				}
			} else {
				// At the last row the dialog views keep showing the current entry.
				Pestanyados.rightIconButton.setVisibility(View.INVISIBLE);
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			// Only an out-of-bounds index is caught here; it closes the dialogs, and other
			// exceptions propagate.
			Pestanyados.dismissDialogs();
		}
	}

}
