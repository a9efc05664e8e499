/*
 * Refreshes the shared detail views (position label, name, path, size, date and preview) from the
 * adapter item just before the current one. All the state it reads and writes lives in
 * Pestanyaun's static fields.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

/**
 * Steps the detail view back one entry and shows the count as itemCount - 1; it always signals
 * hideRestoringHandler afterwards.
 */
class ItemDisplayHandler extends Handler {
    final Pestanyaun owner;

    ItemDisplayHandler(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    public void handleMessage(Message msg) {
        try {
            int position;
            if (Pestanyaun.selectedPosition > 0) {
                Pestanyaun.selectedPosition--;
                // position is one-based for display: moving from index 3 to index 2 shows element
                // 3 of itemCount.
                position = Pestanyaun.selectedPosition + 1;
                // showCount receives itemCount - 1, while the label below still uses itemCount,
                // because itemCount itself is not changed here.
                Pestanyaun.showCount(Pestanyaun.itemCount - 1);
                Pestanyaun.positionLabel.setText(new StringBuilder(String.valueOf(this.owner.getString(R.string.elementnum))).append(" ").append(position).append(" ").append(this.owner.getString(R.string.de)).append(" ").append(Pestanyaun.itemCount).toString());
                Pestanyaun.detailNameView.setText(((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getName());
                // The stored path is shown unless renamedMountPath is set and the preference for
                // deviceIndex equals "/data/media", ignoring case ("ERROR" when absent); in that
                // case replaceAll, treating renamedFolder as a regular expression, swaps it for
                // renamedMountPath.
                if (this.owner.renamedMountPath == null || !Pestanyaun.prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR").equalsIgnoreCase("/data/media")) {
                    Pestanyaun.detailPathView.setText(((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getOriginalPath());
                } else {
                    Pestanyaun.detailPathView.setText(((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getOriginalPath().replaceAll(this.owner.renamedFolder, this.owner.renamedMountPath));
                }
                double fileLength = ((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getSize();
                // Binary units: 2,097,152 bytes shows as 2 MB and 2,048 as 2 KB (as formatted by
                // sizeFormat), and anything below 1,024 stays in bytes.
                if (fileLength >= 1048576.0d) {
                    Pestanyaun.detailSizeView.setText(new StringBuilder(String.valueOf(Pestanyaun.sizeFormat.format(fileLength / 1048576.0d))).append(" MB").toString());
                } else if (fileLength < 1024.0d || fileLength >= 1048576.0d) {
                    Pestanyaun.detailSizeView.setText(new StringBuilder(String.valueOf(Pestanyaun.sizeFormat.format(fileLength))).append(" bytes").toString());
                } else {
                    Pestanyaun.detailSizeView.setText(new StringBuilder(String.valueOf(Pestanyaun.sizeFormat.format(fileLength / 1024.0d))).append(" KB").toString());
                }
                // Double quotes are stripped from the stored deletion date before display.
                Pestanyaun.detailDateView.setText(((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getDeletedDate().replaceAll("\"", ""));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 decodes at half width and height, so the preview bitmap holds
                // about a quarter of the full image's pixels.
                options.inSampleSize = Math.round(2.0f);
                options.inJustDecodeBounds = false;
                // deletedDate holds the entry's type, which setFileIcon uses when no preview can
                // be decoded.
                String deletedDate = ((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getType();
                Pestanyaun.thumbnail = null;
                // The preview reads the stored trash copy, trashPath + "frb-" + name, not the
                // original location.
                Pestanyaun.thumbnail = BitmapFactory.decodeFile(new StringBuilder(String.valueOf(this.owner.trashPath)).append("frb").append("-").append(((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getName()).toString(), options);
                // decodeFile gives null for a missing or non-image file, so the icon for the
                // entry's type is shown instead.
                if (Pestanyaun.thumbnail != null) {
                    Pestanyaun.previewView.setImageBitmap(Pestanyaun.thumbnail);
                } else {
                    Pestanyaun.setFileIcon(deletedDate);
                }
            } else {
                // At index 0 there is no earlier item, so the dialog is closed instead.
                Pestanyaun.detailsDialog.cancel();
            }
            this.owner.hideRestoringHandler.sendMessage(this.owner.hideRestoringHandler.obtainMessage());
        } catch (Exception e) {
            // Failures, such as an index outside the adapter, end in dismissDialogs.
            Pestanyaun.dismissDialogs();
            e.printStackTrace();
        }
    }
}
