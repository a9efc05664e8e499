/*
 * Moves the item detail dialog back by one trash entry and refills its views from that entry,
 * mirroring NextClickListener. It reads and changes the static selectedPosition of Pestanyatres,
 * so both listeners must agree that this value indexes listAdapter, and it writes the same shared
 * dialog views and thumbnail field. Each click first shows the right button. It then either steps
 * back and rebuilds the name, path, size, deletion date and preview, or, at the first item, only
 * hides the left button.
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

class PreviousClickListener implements View.OnClickListener {
	final Pestanyatres pestanya;

	PreviousClickListener(Pestanyatres pestanya) {
		this.pestanya = pestanya;
	}

	public void onClick(View v) {
		try {
			dialogRightButton.setVisibility(View.VISIBLE);
			// A previous item exists only above index 0. A click at 1 moves to 0, while a click at
			// 0 hides the left button and keeps the position, so the button stays visible until
			// that extra click.
			if (selectedPosition > 0) {
				dialogLeftButton.setVisibility(View.VISIBLE);
				selectedPosition--;
				// Shows a 1-based number, so after stepping from index 1 to 0 the dialog reads
				// item 1 of itemCount.
				dialogPositionView.setText(pestanya.getString(R.string.elementnum) + " " + (selectedPosition + 1) + " " + pestanya.getString(R.string.de) + " " + itemCount);
				dialogNameView.setText(((TrashEntry) listAdapter.getItem(selectedPosition)).getName());
				// The folder name is swapped back only when antigument2 is set and the stored
				// path for this device index equals "/data/media", ignoring case. A missing
				// preference yields "ERROR", which never matches. replaceAll treats renamedFolder
				// as a regular expression.
				if(pestanya.antigument2 != null && prefs.getString(String.valueOf(indexactual), "ERROR").equalsIgnoreCase("/data/media")){
					dialogPathView.setText(((TrashEntry) listAdapter.getItem(selectedPosition)).getOriginalPath().replaceAll(pestanya.carpetarenombrada, pestanya.antigument2));
				} else {
					dialogPathView.setText(((TrashEntry) listAdapter.getItem(selectedPosition)).getOriginalPath());
				}
				double filesize = ((TrashEntry) listAdapter.getItem(selectedPosition)).getSize();
				// Thresholds are 1048576 bytes for MB and 1024 for KB; for example, 3145728 bytes
				// gives 3145728 / 1048576 = 3 before sizeFormat formats it and " MB" is added,
				// while 800 bytes stays in bytes.
				if (filesize >= 1048576) {
					dialogSizeView.setText(sizeFormat.format(filesize / 1048576) + " MB");
				} else if (filesize >= 1024 && filesize < 1048576) {
					dialogSizeView.setText(sizeFormat.format(filesize / 1024) + " KB");
				} else {
					dialogSizeView.setText(sizeFormat.format(filesize) + " bytes");
				}
				dialogDeletedView.setText(((TrashEntry) listAdapter.getItem(selectedPosition)).getDeletedDate());
				String ext = ((TrashEntry) listAdapter.getItem(selectedPosition)).getType();
				BitmapFactory.Options bFOptions = new BitmapFactory.Options();
				// A sample size of 4 decodes images at a quarter of their width and height for the
				// preview.
				bFOptions.inSampleSize = Math.round(4);
				bFOptions.inJustDecodeBounds = false;
				// Cleared before a decoder is chosen, so the bitmap of a previously shown entry
				// cannot carry over to this one.
				thumbnail = null;
				// Trashed files are stored as "frb-<name>" in the trash folder
				if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("psd") || ext.equalsIgnoreCase("psd") || ext.equalsIgnoreCase("xcf") || ext.equalsIgnoreCase("wmf") || ext.equalsIgnoreCase("jng") || ext.equalsIgnoreCase("tif") || ext.equalsIgnoreCase("x3f") || ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("tiff")) {
					thumbnail = BitmapFactory.decodeFile(pestanya.trashFolder + "frb" + "-" + ((TrashEntry) listAdapter.getItem(selectedPosition)).getName(), bFOptions);
				} else if (ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("3g2") || ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("flv") || ext.equalsIgnoreCase("mkv") || ext.equalsIgnoreCase("mov") || ext.equalsIgnoreCase("mpg") || ext.equalsIgnoreCase("wmv") || ext.equalsIgnoreCase("asf") || ext.equalsIgnoreCase("riff")) {
					// Video previews are built from a frame of the trashed file at MINI_KIND size
					// rather than from a decoded image.
					thumbnail = ThumbnailUtils.createVideoThumbnail(pestanya.trashFolder + "frb" + "-" + ((TrashEntry) listAdapter.getItem(selectedPosition)).getName(), MediaStore.Video.Thumbnails.MINI_KIND);
				}
				if (thumbnail != null) {
					dialogPreview.setImageBitmap(thumbnail);
				} else {
					// Reached for types outside both lists or when decoding returns null, and
					// shows an icon picked from the extension instead.
					setFileTypeIcon(ext);
				}

			} else {
				dialogLeftButton.setVisibility(View.INVISIBLE);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			dismissDialogs();
		}
	}

}
