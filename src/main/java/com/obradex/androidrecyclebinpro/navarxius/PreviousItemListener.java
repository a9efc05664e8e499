/*
 * Moves the item details view back to the previous trash entry, filling its labels from the shared
 * static state in Pestanyaun. The adapter, list view, detail views and selectedPosition must
 * already be set up. Each click lowers the index by one and rewrites the name, path, size, date
 * and preview. Images are decoded from the trashed copy and videos get a frame thumbnail. Other
 * types, or a failed decode, fall back to a type icon.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class PreviousItemListener implements View.OnClickListener {
	final Pestanyaun activity;

	PreviousItemListener(Pestanyaun pestanyaun) {
		activity = pestanyaun;
	}

	@Override
	public void onClick(View v) {
		try {
			// Going back always leaves a later item, so the forward button is shown again; 0 is
			// View.VISIBLE.
			Pestanyaun.rightIconButton.setVisibility(0);
			// Step back only from index 1 or above. At index 0 the else branch hides the back
			// button instead, so the index never goes negative.
			if (Pestanyaun.selectedPosition > 0) {
				Pestanyaun.leftIconButton.setVisibility(0);
				Pestanyaun.selectedPosition--;
				// The label is one-based: after stepping from index 3 to 2 it reads item 3 of
				// itemCount.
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
				// 1048576 is 1024 squared. For example, 3145728 bytes is shown as sizeFormat's
				// rendering of 3, followed by MB. A size of 512 falls to the bytes branch and is
				// formatted unchanged.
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
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// An inSampleSize of 4 decodes at a quarter of the width and height, which is one
				// sixteenth of the pixels.
				opt.inSampleSize = Math.round(4.0f);
				opt.inJustDecodeBounds = false;
				// The thumbnail is cleared before the type checks, so the previous entry's bitmap
				// is never shown for this one.
				Pestanyaun.thumbnail = null;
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
					// The trashed copy is read from trashPath + "frb-" + the entry's getName()
					// value.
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
					// Kind 1 requests a MINI_KIND video frame from the same trashed path. A null
					// result falls through to the icon.
					Pestanyaun.thumbnail = ThumbnailUtils.createVideoThumbnail(
							new StringBuilder(String.valueOf(activity.trashPath))
									.append("frb").append("-")
									.append(
											((TrashEntry) Pestanyaun.adapter
													.getItem(Pestanyaun.selectedPosition))
													.getName()).toString(), 1);
				}
				// A null thumbnail from either branch, or a type in neither list, ends in
				// setFileIcon.
				if (Pestanyaun.thumbnail != null) {
					Pestanyaun.previewView.setImageBitmap(Pestanyaun.thumbnail);
				} else {
					Pestanyaun.setFileIcon(_type);
				}
			} else {
				// At the first entry the back button is hidden (4 is View.INVISIBLE), and the
				// index and labels stay as they are.
				Pestanyaun.leftIconButton.setVisibility(4);
			}
		} catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
			// Only ArrayIndexOutOfBoundsException is caught here. It closes the open dialogs.
			Pestanyaun.dismissDialogs();
		}
	}
}
