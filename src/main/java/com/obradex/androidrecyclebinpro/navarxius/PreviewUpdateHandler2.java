package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

/**
 * Handler that moves the details dialog to the previous trash entry and lowers the item count by
 * one. It refills the dialog's name, path, size, date and preview image from that entry. At
 * position 0 it cancels the dialog instead.
 */
class PreviewUpdateHandler2 extends Handler {

    final Pestanyados activity;

    PreviewUpdateHandler2(Pestanyados activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // At position 0 there is no earlier entry. hideRestoringHandler is messaged in both
            // branches.
            if (Pestanyados.selectedPosition > 0) {
                // The index drops by one, and the number shown is 1-based. For example,
                // selectedPosition 3 becomes 2 and is displayed as 3; with itemCount 10 the text
                // reads element 3 of 9.
                Pestanyados.selectedPosition = (Pestanyados.selectedPosition - 1);
                int selected = Pestanyados.selectedPosition + 1;
                Pestanyados.setItemCount(Pestanyados.itemCount - 1);
                Pestanyados.dialogPositionView.setText(activity.getString(R.string.elementnum) + " " + selected + " " + activity.getString(R.string.de) + " " + Pestanyados.itemCount);
                Pestanyados.dialogNameView.setText(((TrashEntry) Pestanyados.adapter.getItem(Pestanyados.selectedPosition)).getName());
                // For "/data/media" storage with a renamed folder, the original root in the path
                // is swapped for it. replaceAll reads originalRootPath as a regular expression.
                if ((activity.renamedFolder != null) && (Pestanyados.prefs.getString(String.valueOf(Pestanyados.deviceKey), "ERROR").equalsIgnoreCase("/data/media"))) {
                    Pestanyados.dialogPathView.setText(((TrashEntry) Pestanyados.adapter.getItem(Pestanyados.selectedPosition)).getOriginalPath().replaceAll(activity.originalRootPath, activity.renamedFolder));
                } else {
                    Pestanyados.dialogPathView.setText(((TrashEntry) Pestanyados.adapter.getItem(Pestanyados.selectedPosition)).getOriginalPath());
                }
                double size = ((TrashEntry) Pestanyados.adapter.getItem(Pestanyados.selectedPosition)).getSize();
                // Uses the same MB/KB/bytes thresholds as the list rows, e.g. 2048.0 shows "2 KB".
                if (size >= 1048576.0) {
                    double mb = (double) size / 1048576.0;
                    Pestanyados.dialogSizeView.setText(Pestanyados.sizeFormat.format(mb) + " MB");
                } else if (size >= 1024.0 && size < 1048576.0) {
                    double kb = size / 1024.0;
                    Pestanyados.dialogSizeView.setText(Pestanyados.sizeFormat.format(kb) + " KB");
                } else {
                    Pestanyados.dialogSizeView.setText(Pestanyados.sizeFormat.format(size) + " bytes");
                }
                // Double quotes are stripped from the stored date before it is shown.
                Pestanyados.dialogDateView.setText(((TrashEntry) Pestanyados.adapter.getItem(Pestanyados.selectedPosition)).getDeletedDate().replaceAll("\"", ""));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 decodes the image at half width and height, a quarter of the
                // pixels.
                options.inSampleSize = Math.round(2.0f);
                options.inJustDecodeBounds = false;
                // The type is read before decoding so it is available for the fallback icon.
                String lastAccess = ((TrashEntry) Pestanyados.adapter.getItem(Pestanyados.selectedPosition)).getType();
                Pestanyados.thumbnail = null;
                // The preview comes from the trash folder's "frb-" + name file, the same naming
                // FileListAdapter uses for thumbnails.
                Pestanyados.thumbnail = BitmapFactory.decodeFile(activity.trashFolder + "frb" + "-" + ((TrashEntry) Pestanyados.adapter.getItem(Pestanyados.selectedPosition)).getName(), options);
                // If decoding fails and returns null, the dialog shows an icon chosen from the
                // entry's type instead.
                if (Pestanyados.thumbnail != null) {
                    Pestanyados.previewImage.setImageBitmap(Pestanyados.thumbnail);
                } else {
                    Pestanyados.setFileTypeIcon(lastAccess);
                }
            } else {
                Pestanyados.detailsDialog.cancel();
            }
            // Runs after either branch, so the restoring indicator is hidden whether the dialog
            // moved back or was cancelled.
            activity.hideRestoringHandler.sendMessage(activity.hideRestoringHandler.obtainMessage());
        } catch (Exception ignored) {
            Pestanyados.dismissDialogs();
            ignored.printStackTrace();

        }
    }
}
