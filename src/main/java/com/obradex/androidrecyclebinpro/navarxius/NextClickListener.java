/*
 * Moves the item detail dialog forward by one trash entry and refills its views from that entry.
 * All state lives in static fields of Pestanyatres: selectedPosition indexes listAdapter, and the
 * dialog views, the buttons and the last thumbnail are shared with PreviousClickListener, which
 * steps the other way over the same position. Each click first shows the left button. It then
 * either advances and rebuilds the name, path, size, deletion date and preview, or, when already
 * on the last item, only hides the right button.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.indexactual;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dialogDeletedView;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dialogLeftButton;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dialogNameView;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dialogPathView;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dialogPositionView;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dialogPreview;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dialogRightButton;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dialogSizeView;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.dismissDialogs;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.itemCount;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.listAdapter;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.itemListView;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.prefs;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.selectedPosition;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.setFileTypeIcon;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.sizeFormat;
import static com.obradex.androidrecyclebinpro.navarxius.Pestanyatres.thumbnail;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class NextClickListener implements View.OnClickListener {
	final Pestanyatres pestanya;

	NextClickListener(Pestanyatres pestanya) {
		this.pestanya = pestanya;

	}

	public void onClick(View v) {
		try {
			dialogLeftButton.setVisibility(View.VISIBLE);
			// A next item exists only while selectedPosition is at most count minus two. With 5
			// items, a click at 3 moves to 4, while a click at 4 hides the right button and keeps
			// the position.
			if (selectedPosition <= itemListView.getCount() - 2) {
				dialogRightButton.setVisibility(View.VISIBLE);
				selectedPosition++;
				// Shows a 1-based number against the shared itemCount, so index 0 appears as item
				// 1.
				dialogPositionView.setText(pestanya.getString(R.string.elementnum) + " " + (selectedPosition + 1) + " " + pestanya.getString(R.string.de) + " " + itemCount);
				dialogNameView.setText(((TrashEntry) listAdapter.getItem(selectedPosition)).getName());
				// The folder name is swapped back only when antigument2 is set and the stored
				// path for this device index equals "/data/media", ignoring case. A missing
				// preference yields "ERROR", which never matches.
				if(pestanya.antigument2 != null && prefs.getString(String.valueOf(indexactual), "ERROR").equalsIgnoreCase("/data/media")){
					// replaceAll reads carpetarenombrada as a regular expression, so characters
					// such as dots in it match more than themselves.
					dialogPathView.setText(((TrashEntry) listAdapter.getItem(selectedPosition)).getOriginalPath().replaceAll(pestanya.carpetarenombrada, pestanya.antigument2));
				} else {
					dialogPathView.setText(((TrashEntry) listAdapter.getItem(selectedPosition)).getOriginalPath());
				}
				double filesize = ((TrashEntry) listAdapter.getItem(selectedPosition)).getSize();
				// Sizes from 1048576 bytes up are shown in MB, from 1024 in KB, and below that in
				// bytes; for example, 1536 bytes gives 1536 / 1024 = 1.5 before sizeFormat formats
				// it and " KB" is added.
				if (filesize >= 1048576) {
					dialogSizeView.setText(sizeFormat.format(filesize / 1048576) + " MB");
				} else if (filesize >= 1024 && filesize < 1048576) {
					dialogSizeView.setText(sizeFormat.format(filesize / 1024) + " KB");
				} else {
					dialogSizeView.setText(sizeFormat.format(filesize) + " bytes");
				}
				dialogDeletedView.setText(((TrashEntry) listAdapter.getItem(selectedPosition)).getDeletedDate());
				String ext = ((TrashEntry) listAdapter.getItem(selectedPosition)).getType();
				// Cleared first so that a bitmap left from an earlier entry is never shown for a
				// type that gets no preview.
				thumbnail = null;
				BitmapFactory.Options bFOptions = new BitmapFactory.Options();
				// A sample size of 4 decodes images at a quarter of their width and height, which
				// keeps the preview bitmap small.
				bFOptions.inSampleSize = Math.round(4);
				bFOptions.inJustDecodeBounds = false;
				// Trashed files are stored as "frb-<name>" in the trash folder
				if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("psd") || ext.equalsIgnoreCase("psd") || ext.equalsIgnoreCase("xcf") || ext.equalsIgnoreCase("wmf") || ext.equalsIgnoreCase("jng") || ext.equalsIgnoreCase("tif") || ext.equalsIgnoreCase("x3f") || ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("tiff")) {
					thumbnail = BitmapFactory.decodeFile(pestanya.trashFolder + "frb" + "-" + ((TrashEntry) listAdapter.getItem(selectedPosition)).getName(), bFOptions);
				} else if (ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("3g2") || ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("flv") || ext.equalsIgnoreCase("mkv") || ext.equalsIgnoreCase("mov") || ext.equalsIgnoreCase("mpg") || ext.equalsIgnoreCase("wmv") || ext.equalsIgnoreCase("asf") || ext.equalsIgnoreCase("riff")) {
					thumbnail = ThumbnailUtils.createVideoThumbnail(pestanya.trashFolder + "frb" + "-" + ((TrashEntry) listAdapter.getItem(selectedPosition)).getName(), MediaStore.Video.Thumbnails.MINI_KIND);
				}
				// A null thumbnail, from an unlisted type or a failed decode, falls back to an
				// icon chosen by extension.
				if (thumbnail != null) {
					dialogPreview.setImageBitmap(thumbnail);
				} else {
					setFileTypeIcon(ext);
				}
			} else {
				dialogRightButton.setVisibility(View.INVISIBLE);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			dismissDialogs();
		}

	}
}
