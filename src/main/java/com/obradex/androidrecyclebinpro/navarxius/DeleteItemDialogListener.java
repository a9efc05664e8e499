/*
 * Handles confirming the deletion of one entry from the details dialog. The file and its database
 * row are removed on a background thread by DeleteFileRunnable. Meanwhile the UI thread moves the
 * dialog to the previous entry, refreshing position, name, path, size, date and preview, or closes
 * the dialog when the deleted entry was at index zero. The list is reloaded last in both cases.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

class DeleteItemDialogListener implements DialogInterface.OnClickListener
{
	private final TrashEntry item;
	final Pestanyados activity;
	
	DeleteItemDialogListener (Pestanyados activity, TrashEntry item)
	{
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Thread backgroundThread = new Thread(new DeleteFileRunnable(this, item));
		backgroundThread.start();
		
		// Without an active filter, any leftover filter suffix is cleared before the list is
		// reloaded.
		if(Pestanyados.filterActive == false)
		{
			Pestanyados.filterSuffix = null;
		}
		
		//Actualitza el dialeg
		if(Pestanyados.selectedPosition > 0)
		{

			// selectedPosition is zero-based and posicio is the one-based number shown: deleting
			// at index 3 moves to index 2 and shows "Item num. 3".
			Pestanyados.selectedPosition = Pestanyados.selectedPosition - 1;
			int posicio = Pestanyados.selectedPosition + 1;
			// The total drops by one for the deleted entry before it goes into the label.
			Pestanyados.setItemCount(Pestanyados.itemCount-1);
			Pestanyados.dialogPositionView.setText("Item num. "+ posicio + " of "+Pestanyados.itemCount);
			Pestanyados.dialogNameView.setText(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getName());
			Pestanyados.dialogPathView.setText(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getOriginalPath());
			
			//Prepara la mida del fitxer
			double sizeMB = (double) Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getSize()/(1024*1024);
			double sizeKB = (double) Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getSize()/1024;
			
			// The unit follows the size: 1,572,864 bytes gives sizeMB 1.5 and shows MB; 2,048
			// bytes gives 2 KB; 500 bytes falls through to bytes.
			if(sizeMB >= 1)
			{
				Pestanyados.dialogSizeView.setText(Pestanyados.sizeFormat.format(sizeMB) + " MB");
			}
			else if(sizeKB >= 1 && sizeKB < 1024)
			{
				Pestanyados.dialogSizeView.setText(Pestanyados.sizeFormat.format(sizeKB) + " KB");
			}
			else
			{
				Pestanyados.dialogSizeView.setText(Pestanyados.sizeFormat.format((double) Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getSize()) + " bytes");
			}
			
			Pestanyados.dialogDateView.setText(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getDeletedDate().replaceAll("\"", ""));
			
			//Previsualitza l'element seleccionat de la llista
			BitmapFactory.Options options = new BitmapFactory.Options();
    		// A sample size of 2 decodes at half the width and height, a quarter of the pixels.
    		options.inSampleSize = Math.round(2);
    		options.inJustDecodeBounds = false;
    		final String etiqueta = Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getType();
    		Pestanyados.thumbnail = null;
    		
			// The trash file name is "frb-" followed by the entry's getName() value. If decoding
			// gives null, the type icon is used instead.
			Pestanyados.thumbnail = BitmapFactory.decodeFile(activity.trashFolder + "frb" + "-" + Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getName(), options);
    		
    		// decodeFile returns null when the file is missing or not an image, so the type icon
    		// is shown instead.
    		if(Pestanyados.thumbnail != null)
    		{
    			Pestanyados.previewImage.setImageBitmap(Pestanyados.thumbnail);
    		}
    		else
    		{
    			
    			//Selecciona la previsualització adequada per al tipus de fitxer
    			Pestanyados.setFileTypeIcon(etiqueta);
    		}
			
		}
		else
		{
			// At index zero there is no previous entry to show, so the count is reset and the
			// dialog closed.
			Pestanyados.setItemCount(0);
			Pestanyados.detailsDialog.cancel();
		}
		
		Pestanyados.reloadList();
	}
}
