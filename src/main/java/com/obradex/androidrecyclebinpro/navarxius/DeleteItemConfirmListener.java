/*
 * Confirms deletion of one trash entry shown in the detail view. The entry's database row and
 * hidden copy are removed by DeleteTempFileTask on a new thread. Meanwhile the detail view steps
 * back to the previous list item, or the count is zeroed and the dialog closes when the first item
 * was shown, and the list is refreshed.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class DeleteItemConfirmListener implements
		DialogInterface.OnClickListener {
	final Pestanyacero owner;
	private final TrashEntry item;
	

	DeleteItemConfirmListener(Pestanyacero owner, TrashEntry item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialo,
			int whichButton) {
			new Thread(new DeleteTempFileTask(this,item)).start();
			if(!Pestanyacero.filterActive) {
				Pestanyacero.filterClause=null;
				}
			// With position 3 selected, the view moves to position 2, labelled "Item num. 3", and
			// the count drops by one. At position 0 there is no earlier item, so the else branch
			// runs instead.
			if(Pestanyacero.selectedPosition>0) {
				Pestanyacero.selectedPosition--;
				int itemNumber = Pestanyacero.selectedPosition+1;
				Pestanyacero.setCount(Pestanyacero.totalCount-1);
				Pestanyacero.positionText.setText("Item num. "+itemNumber+" of "+ Pestanyacero.totalCount);
				Pestanyacero.nameText.setText(Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition).getName());
				Pestanyacero.pathText.setText(Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition).getOriginalPath());
				double size = Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition).getSize();
				// Units are binary. For example, 1536 bytes gives 1536 / 1024 = 1.5, formatted by
				// sizeFormat, then " KB". 3145728 bytes gives 3 and " MB".
				if (size >= 1024*1024) {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(size / (1024*1024))
							+ " MB");
				} else if (size >= 1024 && size < 1024*1024) {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(size / 1024)
							+ " KB");
				} else {
					Pestanyacero.sizeText.setText(Pestanyacero.sizeFormat.format(size)
							+ " bytes");
				}
				// Double-quote characters stored with the deletion date are stripped before
				// display.
				Pestanyacero.dateText.setText(Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition).getDeletedDate().replaceAll("\"", ""));

				final BitmapFactory.Options o = new BitmapFactory.Options();
				// Math.round(2.0f) is 2, so the preview is decoded at half its width and height.
				o.inSampleSize = Math.round(256.0f / 128.0f);

				o.inJustDecodeBounds = false;
			
				String extensio = Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition).getType();
				Pestanyacero.previewBitmap = null;
				// Decodes from the hidden copy. A null result falls back to the icon chosen from
				// the extension.
				Pestanyacero.previewBitmap = BitmapFactory.decodeFile(owner.hiddenTrashPath
						+ "frb-" + Pestanyacero.adapter.getItem(Pestanyacero.selectedPosition).getName(), o);
				if (Pestanyacero.previewBitmap != null) {
					Pestanyacero.previewImage.setImageBitmap(Pestanyacero.previewBitmap);
				} else {
					Pestanyacero.setExtensionIcon(extensio);
				}
			}
			else {
				Pestanyacero.setCount(0);
				Pestanyacero.detailDialog.cancel();
			}
			Pestanyacero.refreshList();
		

		
		
	}
}
