/*
 * Advances the item details view to the next trash entry, filling its labels from the shared
 * static state in Pestanyaun. The adapter, list view, detail views and selectedPosition must
 * already be set up. Each click moves the index by one and rewrites the name, path, size, date and
 * preview. Images are decoded from the trashed copy and videos get a frame thumbnail. Other types,
 * or a failed decode, fall back to a type icon.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class NextItemListener implements View.OnClickListener {
	final Pestanyaun activity;

	NextItemListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		try {
			// Moving forward always leaves an earlier item, so the back button is shown; 0 is
			// View.VISIBLE.
			Pestanyaun.leftIconButton.setVisibility(0);
			// Advance only while a later row exists. With 5 rows, the guard passes for positions 0
			// to 3, so the index can reach 4, the last row, but never 5.
			if (Pestanyaun.selectedPosition <= Pestanyaun.listView.getCount() - 2) {
				Pestanyaun.rightIconButton.setVisibility(0);
				Pestanyaun.selectedPosition++;
				// The label is one-based: index 2 is shown as item 3 of itemCount.
				int length = Pestanyaun.selectedPosition + 1;
				Pestanyaun.positionLabel.setText(new StringBuilder(
						String.valueOf(activity.getString(R.string.elementnum)))
						.append(" ").append(length).append(" ")
						.append(activity.getString(R.string.de)).append(" ")
						.append(Pestanyaun.itemCount).toString());
				Pestanyaun.detailNameView.setText(((TrashEntry) Pestanyaun.adapter
						.getItem(Pestanyaun.selectedPosition)).getName());
				// The path is rewritten only when a renamed mount path is set and this device
				// index's stored preference equals /data/media, ignoring case. A missing
				// preference yields ERROR, which takes the plain branch.
				if (activity.renamedMountPath == null
						|| !Pestanyaun.prefs.getString(String.valueOf(Pestanyaun.deviceIndex),
								"ERROR").equalsIgnoreCase("/data/media")) {
					Pestanyaun.detailPathView.setText(((TrashEntry) Pestanyaun.adapter
							.getItem(Pestanyaun.selectedPosition)).getOriginalPath());
				} else {
					// replaceAll treats renamedFolder as a regular expression and replaces every
					// match in the original path with renamedMountPath.
					Pestanyaun.detailPathView.setText(((TrashEntry) Pestanyaun.adapter
							.getItem(Pestanyaun.selectedPosition)).getOriginalPath()
							.replaceAll(activity.renamedFolder, activity.renamedMountPath));
				}
				// The size is widened to double so the unit divisions below keep their fractions.
				double sizeLong = ((TrashEntry) Pestanyaun.adapter
						.getItem(Pestanyaun.selectedPosition)).getSize();
				// 1048576 is 1024 squared. For example, 1572864 bytes passes this test and is
				// shown as sizeFormat's rendering of 1.5, followed by MB. A size of 2048 falls
				// through to the KB branch as 2.
				if (sizeLong >= 1048576.0) {
					Pestanyaun.detailSizeView.setText(new StringBuilder(String
							.valueOf(Pestanyaun.sizeFormat.format(sizeLong / 1048576.0)))
							.append(" MB").toString());
				} else if (sizeLong >= 1024.0 && sizeLong < 1048576.0) {
					Pestanyaun.detailSizeView.setText(new StringBuilder(String
							.valueOf(Pestanyaun.sizeFormat.format(sizeLong / 1024.0)))
							.append(" KB").toString());
				} else {
					Pestanyaun.detailSizeView.setText(new StringBuilder(String
							.valueOf(Pestanyaun.sizeFormat.format(sizeLong))).append(
							" bytes").toString());
				}
				Pestanyaun.detailDateView.setText(((TrashEntry) Pestanyaun.adapter
						.getItem(Pestanyaun.selectedPosition)).getDeletedDate());
				String _type = ((TrashEntry) Pestanyaun.adapter
						.getItem(Pestanyaun.selectedPosition)).getType();
				// The thumbnail is cleared first, so a bitmap from the previously shown entry is
				// never reused when this decode fails or the type has no preview.
				Pestanyaun.thumbnail = null;
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// An inSampleSize of 4 decodes at a quarter of the width and height, which is one
				// sixteenth of the pixels.
				opt.inSampleSize = Math.round(4.0f);
				opt.inJustDecodeBounds = false;
				// The type string is matched case-insensitively. A type found in neither list
				// leaves the thumbnail null, so the entry gets its icon.
				if (_type.equalsIgnoreCase("jpg")
						|| _type.equalsIgnoreCase("jpeg")
						|| _type.equalsIgnoreCase("png")
						|| _type.equalsIgnoreCase("bmp")
						|| _type.equalsIgnoreCase("psd")
						|| _type.equalsIgnoreCase("psd")
						|| _type.equalsIgnoreCase("xcf")
						|| _type.equalsIgnoreCase("wmf")
						|| _type.equalsIgnoreCase("jng")
						|| _type.equalsIgnoreCase("tif")
						|| _type.equalsIgnoreCase("x3f")
						|| _type.equalsIgnoreCase("gif")
						|| _type.equalsIgnoreCase("tiff")) {
					// The trashed copy is read from trashPath + "frb-" + the entry's name.
					// decodeFile returns null when the file cannot be decoded, which leads to the
					// icon fallback.
					Pestanyaun.thumbnail = BitmapFactory.decodeFile(new StringBuilder(
							String.valueOf(activity.trashPath)).append("frb")
							.append("-")
							.append(((TrashEntry) Pestanyaun.adapter
									.getItem(Pestanyaun.selectedPosition)).getName())
							.toString(), opt);
				} else if (_type.equalsIgnoreCase("3gp")
						|| _type.equalsIgnoreCase("3g2")
						|| _type.equalsIgnoreCase("avi")
						|| _type.equalsIgnoreCase("mp4")
						|| _type.equalsIgnoreCase("flv")
						|| _type.equalsIgnoreCase("mkv")
						|| _type.equalsIgnoreCase("mov")
						|| _type.equalsIgnoreCase("mpg")
						|| _type.equalsIgnoreCase("wmv")
						|| _type.equalsIgnoreCase("asf")
						|| _type.equalsIgnoreCase("riff")) {
					// Kind 1 requests a MINI_KIND frame. ThumbnailUtils returns null when no frame
					// can be extracted.
					Pestanyaun.thumbnail = ThumbnailUtils.createVideoThumbnail(
							new StringBuilder(String.valueOf(activity.trashPath))
									.append("frb").append("-")
									.append(
											((TrashEntry) Pestanyaun.adapter
													.getItem(Pestanyaun.selectedPosition))
													.getName()).toString(), 1);
				}
				if (Pestanyaun.thumbnail != null) {
					Pestanyaun.previewView.setImageBitmap(Pestanyaun.thumbnail);
				} else {
					Pestanyaun.setFileIcon(_type);
				}
			} else {
				// At the last entry the forward button is hidden (4 is View.INVISIBLE), and the
				// index and labels stay as they are.
				Pestanyaun.rightIconButton.setVisibility(4);
			}
		} catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
			// Only ArrayIndexOutOfBoundsException is caught here. It closes the open dialogs and
			// leaves the details partly filled.
			Pestanyaun.dismissDialogs();
		}
	}
}
