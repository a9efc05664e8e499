/*
 * Moves the details dialog one entry back. Each click shows the next button. Above index zero, it
 * decrements the selected index and refills position, name, path, size, date and preview from the
 * adapter; at index zero it only hides the previous button. The preview is decoded from the stored
 * "frb-" file for image types or built as a video thumbnail for video types. When neither gives a
 * bitmap, it falls back to a type icon.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;

class PreviousItemClickListener2 implements View.OnClickListener
{
	final Pestanyados activity;
	
	PreviousItemClickListener2 (Pestanyados activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try{
		
			//Mostra el botó del següent element
			Pestanyados.rightIconButton.setVisibility(View.VISIBLE);
			
			//Actualitza el dialeg
			if(Pestanyados.selectedPosition > 0)
			{
				// The previous button stays visible after this move; it is hidden only by a later
				// click made at index zero.
				Pestanyados.leftIconButton.setVisibility(View.VISIBLE);
				
				
				Pestanyados.selectedPosition = Pestanyados.selectedPosition - 1;
				// The label is one-based: moving from index 4 to 3 shows entry 4 of itemCount.
				int posicio = Pestanyados.selectedPosition + 1;
				Pestanyados.dialogPositionView.setText(activity.getString(R.string.elementnum)+" "+ posicio + " "+ activity.getString(R.string.de)+" "+Pestanyados.itemCount);
				Pestanyados.dialogNameView.setText(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getName());
				
				//Si el dispositiu està muntat a /data/media es mostra la ruta amb la carpeta reanomenada
		    	if(activity.renamedFolder != null && Pestanyados.prefs.getString(Integer.toString(Pestanyados.deviceKey), "ERROR").equalsIgnoreCase("/data/media") == true)
		    	{
		    		Pestanyados.dialogPathView.setText(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getOriginalPath().replaceAll(activity.originalRootPath, activity.renamedFolder));
		    	}
		    	else
		    	{
		    		Pestanyados.dialogPathView.setText(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getOriginalPath());
		    	}
		    				    	
		    	//Prepara la mida del fitxer
				double sizeMB = (double) Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getSize()/(1024*1024);
				double sizeKB = (double) Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getSize()/1024;
				
				// 3,145,728 bytes gives sizeMB 3 and shows MB; 10,240 bytes gives 10 KB; 700 bytes
				// falls through and shows bytes.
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
				
				Pestanyados.dialogDateView.setText(Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getDeletedDate());
				
				//Previsualitza l'element anterior de la llista
				final String etiqueta = Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getType();
				BitmapFactory.Options options = new BitmapFactory.Options();
	    		// A sample size of 4 decodes at a quarter of the width and height, keeping the
	    		// preview small.
	    		options.inSampleSize = Math.round(4);
	    		options.inJustDecodeBounds = false;
	    		// Cleared first so that a type in neither list leaves it null and the icon
	    		// fallback runs.
	    		Pestanyados.thumbnail = null;
	    		
	    		if(etiqueta.equalsIgnoreCase("jpg") || etiqueta.equalsIgnoreCase("jpeg") || etiqueta.equalsIgnoreCase("png") ||
	    		   etiqueta.equalsIgnoreCase("bmp") || etiqueta.equalsIgnoreCase("psd") || etiqueta.equalsIgnoreCase("psd") ||
	    		   etiqueta.equalsIgnoreCase("xcf") || etiqueta.equalsIgnoreCase("wmf") || etiqueta.equalsIgnoreCase("jng") ||
	    		   etiqueta.equalsIgnoreCase("tif") || etiqueta.equalsIgnoreCase("x3f") || etiqueta.equalsIgnoreCase("gif") ||
	    		   etiqueta.equalsIgnoreCase("tiff") )
	    		{
	    			Pestanyados.thumbnail = BitmapFactory.decodeFile(activity.trashFolder + "frb" + "-" + Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getName(), options);
	    		}
	    		else if(etiqueta.equalsIgnoreCase("3gp") || etiqueta.equalsIgnoreCase("3g2") || etiqueta.equalsIgnoreCase("avi") ||
	    				etiqueta.equalsIgnoreCase("mp4") || etiqueta.equalsIgnoreCase("flv") || etiqueta.equalsIgnoreCase("mkv") ||
	    				etiqueta.equalsIgnoreCase("mov") || etiqueta.equalsIgnoreCase("mpg") || etiqueta.equalsIgnoreCase("wmv") ||
	    				etiqueta.equalsIgnoreCase("asf") || etiqueta.equalsIgnoreCase("riff") )
	    		{
	    			// MINI_KIND requests the small video thumbnail; a null result, when no frame
	    			// can be read, also leads to the icon.
	    			Pestanyados.thumbnail = ThumbnailUtils.createVideoThumbnail(activity.trashFolder + "frb" + "-" + Pestanyados.adapter.getItem(Pestanyados.selectedPosition).getName(), MediaStore.Images.Thumbnails.MINI_KIND);
	    		}
	    		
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
				//Oculta el botó anterior si és el primer element
				Pestanyados.leftIconButton.setVisibility(View.INVISIBLE);
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// An ArrayIndexOutOfBoundsException during the update closes the dialogs instead of
			// leaving them half refreshed.
			Pestanyados.dismissDialogs();
		}
	}
}
