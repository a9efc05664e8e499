/*
 * Confirmation handler that deletes the shown trash item and steps the detail view back to the
 * previous item. File and database work runs on a worker thread, while this handler rewrites the
 * static detail views of Pestanyaun from the adapter entry at the new selectedPosition. When
 * selectedPosition is already 0, the count is set to 0 and the details dialog closes instead. In
 * both cases the list is refreshed at the end.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class NextItemDialogListener implements DialogInterface.OnClickListener {
    final Pestanyaun activity;
    private final TrashEntry item;

    NextItemDialogListener(Pestanyaun activity2, TrashEntry fitxer) {
        activity = activity2;
        item = fitxer;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The delete runs off the UI thread, and this handler does not wait for it before updating
        // the views.
        Thread worker = new Thread(new DeleteCachedFileTask(this, item));
        worker.start();
        // Without an active filter, searchFilter is cleared so the refresh lists every entry.
        if (!Pestanyaun.filterActive) {
            Pestanyaun.searchFilter = null;
        }
        if (Pestanyaun.selectedPosition > 0) {
            Pestanyaun.selectedPosition--;
            int mostraPosicio = Pestanyaun.selectedPosition;
            int mostraPosicio2 = mostraPosicio + 1;
            Pestanyaun.showCount(Pestanyaun.itemCount - 1);
            // The label is 1-based: stepping from index 3 to 2 gives mostraPosicio2 = 3, shown as
            // "Item num. 3 of N".
            Pestanyaun.positionLabel.setText(new StringBuilder("Item num. ").append(mostraPosicio2).append(" of ").append(Pestanyaun.itemCount).toString());
            Pestanyaun.detailNameView.setText(Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getName());
            Pestanyaun.detailPathView.setText(Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getOriginalPath());
            double dataF = Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getSize();
            // Units step by 1024: 1,572,864 bytes shows as 1.5 MB, 2048 as 2 KB, and 500 stays in
            // bytes, with the digits set by sizeFormat.
            if (dataF >= 1048576.0d) {
                Pestanyaun.detailSizeView.setText(new StringBuilder(String.valueOf(Pestanyaun.sizeFormat.format(dataF / 1048576.0d))).append(" MB").toString());
            } else if (dataF >= 1024.0d && dataF < 1048576.0d) {
                Pestanyaun.detailSizeView.setText(new StringBuilder(String.valueOf(Pestanyaun.sizeFormat.format(dataF / 1024.0d))).append(" KB").toString());
            } else {
                Pestanyaun.detailSizeView.setText(new StringBuilder(String.valueOf(Pestanyaun.sizeFormat.format(dataF))).append(" bytes").toString());
            }
            Pestanyaun.detailDateView.setText(Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getDeletedDate().replaceAll("\"", ""));
            BitmapFactory.Options bo = new BitmapFactory.Options();
            // An inSampleSize of 2 decodes the preview at half the width and height, a quarter of
            // the pixels.
            bo.inSampleSize = Math.round(2.0f);
            bo.inJustDecodeBounds = false;
            // deleteDate holds the entry's type string, which picks the fallback icon when no
            // bitmap decodes.
            String deleteDate = Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getType();
            Pestanyaun.thumbnail = null;
            // The preview is decoded from the same frb- path in the trash folder. A file that is
            // not an image decodes to null and gets a type icon instead.
            Pestanyaun.thumbnail = BitmapFactory.decodeFile(new StringBuilder(String.valueOf(activity.trashPath)).append("frb").append("-").append(Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition).getName()).toString(), bo);
            if (Pestanyaun.thumbnail != null) {
                Pestanyaun.previewView.setImageBitmap(Pestanyaun.thumbnail);
            } else {
                Pestanyaun.setFileIcon(deleteDate);
            }
        } else {
            // At index 0 there is no previous item to show, so the count reads 0 and the details
            // dialog is cancelled.
            Pestanyaun.showCount(0);
            Pestanyaun.detailsDialog.cancel();
        }

        Pestanyaun.refreshList();
    }

}
