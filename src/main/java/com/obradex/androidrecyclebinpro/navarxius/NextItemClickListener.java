/*
 * Forward button handler for the single-item detail view. It advances the shared static selection
 * by one and refreshes each detail field from the adapter entry at that position: position label,
 * name, original path, size, deletion date, and a preview or type icon. All of this state lives in
 * static fields of Pestanyacero, so this listener and the backward one move the same position and
 * edit the same views.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class NextItemClickListener implements View.OnClickListener {
	final Pestanyacero activity;
	NextItemClickListener(final Pestanyacero activity) {
		this.activity = activity;
	}

	public void onClick(View buttonView) {
		try {
			// Made visible before the bounds check, so the back button appears even when no step
			// is taken.
			Pestanyacero.leftButton.setVisibility(View.VISIBLE);
			// True only while a next item exists. With 5 items, position 3 passes and moves to 4,
			// the last one. Position 4 fails and hides the forward button.
			if (Pestanyacero.selectedPosition <= Pestanyacero.listView.getCount() - 2) {
				Pestanyacero.rightButton.setVisibility(View.VISIBLE);
				++Pestanyacero.selectedPosition;
				Pestanyacero.positionText.setText(activity.getString(R.string.elementnum) + " " + (Pestanyacero.selectedPosition + 1) + " " + activity.getString(R.string.de) + " " + Pestanyacero.totalCount);
				Pestanyacero.nameText.setText(((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getName());
				// When a real root is known and the mount stored for this device is /data/media,
				// the renamed folder is swapped back in. replaceAll treats renamedFolder as a
				// regular expression.
				if (activity.realRootPath != null && Pestanyacero.prefs.getString(String.valueOf(Pestanyacero.deviceId), "ERROR").equalsIgnoreCase("/data/media")) {
					Pestanyacero.pathText.setText(((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getOriginalPath().replaceAll(activity.renamedFolder, activity.realRootPath));
				} else {
					Pestanyacero.pathText.setText(((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getOriginalPath());
				}
				final double dataSize = ((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getSize();
				// Binary units: 2621440 bytes formats 2.5 as MB, and 1536 bytes formats 1.5 as KB.
				if (dataSize >= 1048576.0) {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(dataSize / 1048576.0) + " MB");
				} else if (dataSize >= 1024.0 && dataSize < 1048576.0) {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(dataSize / 1024.0) + " KB");
				} else {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(dataSize) + " bytes");
				}
				Pestanyacero.dateText.setText(((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getDeletedDate());
				final String extension = ((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getType();
				// Cleared first, so a bitmap left from the previous item is never shown for this
				// one.
				Pestanyacero.previewBitmap = null;
				final int SCALE = 4;
				final BitmapFactory.Options opt = new BitmapFactory.Options();
				// A sample size of 4 decodes a quarter of each side, so one sixteenth of the
				// pixels.
				opt.inSampleSize = Math.round(SCALE);
				opt.inJustDecodeBounds = false;
				if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("psd") || extension.equalsIgnoreCase("psd") || extension.equalsIgnoreCase("xcf") || extension.equalsIgnoreCase("wmf") || extension.equalsIgnoreCase("jng") || extension.equalsIgnoreCase("tif") || extension.equalsIgnoreCase("x3f") || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("tiff")) {
					// Trashed files sit at hiddenTrashPath plus frb- plus the name. A null result
					// from decoding falls through to the type icon.
					Pestanyacero.previewBitmap = BitmapFactory.decodeFile(activity.hiddenTrashPath + "frb" + "-" + ((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getName(), opt);
				} else if (extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("3g2") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("asf") || extension.equalsIgnoreCase("riff")) {
					Pestanyacero.previewBitmap = ThumbnailUtils.createVideoThumbnail(activity.hiddenTrashPath + "frb" + "-" + ((TrashEntry) Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition)).getName(), MediaStore.Images.Thumbnails.MINI_KIND);
				}
				if (Pestanyacero.previewBitmap != null) {
					Pestanyacero.previewImage.setImageBitmap(Pestanyacero.previewBitmap);
				} else {
					Pestanyacero.setExtensionIcon(extension);
				}
			} else {
				Pestanyacero.rightButton.setVisibility(View.INVISIBLE);
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// Only an out-of-range index is caught. It closes dialogs and keeps whatever views
			// were already updated.
			Pestanyacero.dismissDialogs();
		}
	}
}
