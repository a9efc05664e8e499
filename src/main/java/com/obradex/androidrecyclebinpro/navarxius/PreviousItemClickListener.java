/*
 * Back button handler for the single-item detail view. It moves the shared static selection one
 * step toward the start and reloads the label, name, path, size, date and preview from the adapter
 * entry there. It edits the same static views and position as the forward listener, so the two
 * stay in step. At the first item it only hides the back button.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class PreviousItemClickListener implements View.OnClickListener {
	final Pestanyacero activity;
	PreviousItemClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}

	public void onClick(View buttonView) {
		try {
			// Made visible before the check, because stepping back always leaves an item ahead of
			// the selection.
			Pestanyacero.rightButton.setVisibility(View.VISIBLE);
			// True only when an earlier item exists. For example, position 1 moves to 0 and the
			// label reads 1 de N. At 0 the back button is hidden instead.
			if (Pestanyacero.selectedPosition > 0) {
				Pestanyacero.leftButton.setVisibility(View.VISIBLE);
				Pestanyacero.selectedPosition = Pestanyacero.selectedPosition - 1;
				Pestanyacero.positionText.setText(activity.getString(R.string.elementnum) + " " + (Pestanyacero.selectedPosition + 1) + " " + activity.getString(R.string.de) + " " + Pestanyacero.totalCount);
				Pestanyacero.nameText.setText(((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getName());
				// The device's stored mount is looked up by deviceId, with ERROR as the default.
				// Only /data/media, together with a known real root, triggers the replaceAll swap,
				// whose first argument is a regular expression.
				if (activity.realRootPath != null && Pestanyacero.prefs.getString(String.valueOf(Pestanyacero.deviceId), "ERROR").equalsIgnoreCase("/data/media")) {
					Pestanyacero.pathText.setText(((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getOriginalPath().replaceAll(activity.renamedFolder, activity.realRootPath));
				} else {
					Pestanyacero.pathText.setText(((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getOriginalPath());
				}
				double dataSize = ((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getSize();
				// 1048576 is 1024 squared. For example, 3145728 bytes formats 3.0 as MB, and 512
				// bytes stays in bytes.
				if (dataSize >= 1048576.0) {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(dataSize / 1048576.0) + " MB");
				} else if (dataSize >= 1024.0 && dataSize < 1048576.0) {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(dataSize / 1024.0) + " KB");
				} else {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(dataSize) + " bytes");
				}
				Pestanyacero.dateText.setText(((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getDeletedDate());
				final String extension = ((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getType();
				final int SCALE = 4;
				final BitmapFactory.Options opt = new BitmapFactory.Options();
				// Every image is decoded at a quarter of its width and height to keep memory low.
				opt.inSampleSize = Math.round(SCALE);
				opt.inJustDecodeBounds = false;
				// Reset before decoding so a failed or skipped decode shows the icon and not the
				// last preview.
				Pestanyacero.previewBitmap = null;
				if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("psd") || extension.equalsIgnoreCase("psd") || extension.equalsIgnoreCase("xcf") || extension.equalsIgnoreCase("wmf") || extension.equalsIgnoreCase("jng") || extension.equalsIgnoreCase("tif") || extension.equalsIgnoreCase("x3f") || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("tiff")) {
					Pestanyacero.previewBitmap = BitmapFactory.decodeFile(activity.hiddenTrashPath + "frb" + "-" + ((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getName(), opt);
				} else if (extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("3g2") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("asf") || extension.equalsIgnoreCase("riff")) {
					// Video thumbnails are made at MINI_KIND size from the hidden trashed copy,
					// not from the original path.
					Pestanyacero.previewBitmap = ThumbnailUtils.createVideoThumbnail(activity.hiddenTrashPath + "frb" + "-" + ((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getName(), MediaStore.Images.Thumbnails.MINI_KIND);
				}
				if (Pestanyacero.previewBitmap != null) {
					Pestanyacero.previewImage.setImageBitmap(Pestanyacero.previewBitmap);
				} else {
					Pestanyacero.setExtensionIcon(extension);
				}
			} else {
				Pestanyacero.leftButton.setVisibility(View.INVISIBLE);
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// Any other exception type is not caught here and leaves the handler.
			Pestanyacero.dismissDialogs();
		}
	}
}
