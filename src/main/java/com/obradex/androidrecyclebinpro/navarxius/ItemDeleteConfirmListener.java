/*
 * Positive-button handler for the delete confirmation. It starts the file deletion on a background
 * thread, then moves the detail dialog back one entry and refills its labels and preview from the
 * static list adapter. Finally it reloads the list.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class ItemDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final Pestanyatres activity;

	private final TrashEntry item;

	ItemDeleteConfirmListener(final Pestanyatres pestanyatres, final TrashEntry paramTrashEntry) {
		this.activity = pestanyatres;
		this.item = paramTrashEntry;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		// The deletion runs on its own thread, so the code below does not wait for it to finish.
		new Thread(new DeleteFileRunnable2(this, this.item)).start();

		// With no search active, the leftover filter is dropped so the reload shows the whole
		// trash.
		if (!Pestanyatres.filterActive) Pestanyatres.extraFilter = null;

		// At position 0 the else branch sets the count to zero and closes the dialog instead of
		// stepping back.
		if ( Pestanyatres.selectedPosition > 0 ) {
			Pestanyatres.selectedPosition --;
			// aux is the new position shown 1-based. For example, with selection 3 the selection
			// becomes 2 and the label reads "Item num. 3 of …", using itemCount as read after
			// setElementCount runs.
			final int aux = Pestanyatres.selectedPosition + 1;
			Pestanyatres.setElementCount( Pestanyatres.itemCount -1 );
			Pestanyatres.dialogPositionView.setText( "Item num. " + aux + " of " + Pestanyatres.itemCount );
			Pestanyatres.dialogNameView.setText( ( ( TrashEntry ) Pestanyatres.listAdapter.getItem( Pestanyatres.selectedPosition )).getName() );
			Pestanyatres.dialogPathView.setText( ( ( TrashEntry ) Pestanyatres.listAdapter.getItem( Pestanyatres.selectedPosition )).getOriginalPath() );
            double size = ((TrashEntry) Pestanyatres.listAdapter.getItem( Pestanyatres.selectedPosition)).getSize();

            // 1.048576E06 is 1024 × 1024. For example, 2,097,152 bytes goes to the MB branch as 2,
            // and 1,536 bytes goes to the KB branch as 1.5, each formatted by sizeFormat.
            if (size >= 1.048576E06){
                Pestanyatres.dialogSizeView.setText( Pestanyatres.sizeFormat.format(size / 1.048576E06) + " MB");
                }  else if (size >= 1024.0 && size < 1.048576E06) {
                    Pestanyatres.dialogSizeView.setText(Pestanyatres.sizeFormat.format(size / 1024.0) + " KB");
                }  else {
                    Pestanyatres.dialogSizeView.setText(Pestanyatres.sizeFormat.format(size) + " bytes");
            }
			Pestanyatres.dialogDeletedView.setText( ( ( TrashEntry ) Pestanyatres.listAdapter.getItem( Pestanyatres.selectedPosition )).getDeletedDate().replaceAll( "\"", "" ) );
			final BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			// A sample size of 2 decodes the image at half its width and height.
			bmpFactoryOptions.inSampleSize = Math.round( 2.0f );
			bmpFactoryOptions.inJustDecodeBounds = false;
			final String deletedType = ( ( TrashEntry ) Pestanyatres.listAdapter.getItem( Pestanyatres.selectedPosition )).getType();
			Pestanyatres.thumbnail = null;

			// The preview is read from the trash folder as "frb-" plus the entry name. If decoding
			// returns null, the type icon is shown instead.
			Pestanyatres.thumbnail = BitmapFactory.decodeFile( this.activity.trashFolder + "frb" + "-" + ( ( TrashEntry ) Pestanyatres.listAdapter.getItem( Pestanyatres.selectedPosition ) ).getName(), bmpFactoryOptions );
			if ( Pestanyatres.thumbnail != null ) Pestanyatres.dialogPreview.setImageBitmap( Pestanyatres.thumbnail );
			   else Pestanyatres.setFileTypeIcon( deletedType );

		} else {
            Pestanyatres.setElementCount( 0);
            Pestanyatres.dialog.cancel();
            }
		Pestanyatres.reloadList();
	}

}
