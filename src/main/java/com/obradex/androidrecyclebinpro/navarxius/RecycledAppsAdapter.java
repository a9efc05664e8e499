/*
 * Adapter that shows one row per trash file name, with the file's size and a checkbox, plus the
 * archive's icon and label when the file parses as an APK. Alongside the names it keeps a static
 * list of SelectableItem objects in the same order, which the checkbox listener updates and the
 * delete runnable reads. Each construction replaces that list with unselected items.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecycledAppsAdapter extends ArrayAdapter<String>{
 
		/**
		 * Static, so every adapter instance shares the context of the last constructor call.
		 * getView uses it for the inflater and the package manager.
		 */
		static Context context;
    	private static LayoutInflater inflater = null;
    	
    	String customFolder = null;
    	String rootFolder = null;
    	String trashFolder; 
    	
    	Intent shareAppIntent = null;
    	
    	File currentApp = null;
    	
    	String appName = null;
    	String version = null;
    	String appPath = null;
    	
    	File appPathFile = null;
    	
    	String path = null;
    	String nomAplicacio = null;
        
    	Bitmap icon=null;
		Bitmap defaultIcon =null;
		Bitmap icon2=null;
		
		DecimalFormat df= new DecimalFormat("#.##");
		
		ArrayList<String> selectedItems = null;
		
		List<String> values = null;
		/**
		 * Static and index-aligned with the names passed in. Every new adapter replaces it, so any
		 * earlier selection is lost.
		 */
		public static ArrayList<SelectableItem> items = null;
    
    public RecycledAppsAdapter(Context context, int textViewResourceId, List<String> objects) 
    {
        super(context, textViewResourceId, objects);
        RecycledAppsAdapter.context=context;
        values = objects;
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(prefs != null)
		{
        	if(prefs.getString("anticnomcarpfuse", null) != null)
    		{
    			customFolder = prefs.getString("anticnomcarpfuse", null);
    		}
			else
    		{
				customFolder = null; 
    		}
			// Resolves the trash folder with the same preference rules as PestanyaApp, so the row
			// paths match the files it listed.
			if(customFolder != null && prefs.getString(String.valueOf(0),"ERROR").equalsIgnoreCase("/data/media"))
			{
				rootFolder = prefs.getString("anticnomcarpfuse",null);
				trashFolder = prefs.getString("anticnomcarpfuse",null)+"/.frb/";
			}
			else
			{
				rootFolder = prefs.getString(String.valueOf(0),"ERROR");
				trashFolder = prefs.getString(String.valueOf(0),"ERROR")+"/.frb/";
			}
		}
        
		loadItems(objects);
    }
    
    public void loadItems(List<String> obj){
		try {
			items = null;
			items = new ArrayList<SelectableItem>();
			// A null list throws here, and the swallowed exception leaves items as an empty list.
			for (int i = 0; i < obj.size(); i++) {
				SelectableItem item = new SelectableItem(this);
				item.setPath(obj.get(i));
				item.setSelected(false);
				items.add(item);	
			}
		} catch(NullPointerException e) {}
	}
        
    @Override
    public View getView(final int posicion, View convertView, ViewGroup parent) 
    {
    	ItemViewHolder vh;
    	
      // Only new rows are inflated and wired; recycled rows reuse the holder stored in their tag.
      if(convertView == null)
      {
          inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          convertView = inflater.inflate(R.layout.filaapp, parent, false);
          // we'll set up the ViewHolder
          vh = new ItemViewHolder(this);
          vh.nameView = (TextView) convertView.findViewById(R.id.nomapp);
          vh.sizeView = (TextView) convertView.findViewById(R.id.tamanyapp);
          vh.iconView = (ImageView) convertView.findViewById(R.id.iconlistapp);
          vh.checkBox = (CheckBox) convertView.findViewById(R.id.checkboxapp);
          
          vh.checkBox.setOnClickListener(new CheckBoxClickListener(this));
          
          // Then store the viewholder in the tag of the view
          convertView.setTag(vh);
      }
  	else
      {
  		// we've just avoided calling findViewById() on resource every time just use the viewHolder
          vh = (ItemViewHolder) convertView.getTag();   
      }
  	
  	SelectableItem currentItem = items.get(posicion);
  	vh.nameView.setText(items.get(posicion).getPath());
  	// The file name is read back here before the label replaces it below, because the paths built
  	// in this method need the file name.
  	String nomAplicacio = (String) vh.nameView.getText();
  	// Rebinding the tag on every call keeps a recycled row's checkbox pointing at the item now
  	// shown.
  	vh.checkBox.setTag(currentItem);
  	
  	PackageManager pm = context.getPackageManager();
	// Reads package info straight from the archive file. The result is null when the file cannot
	// be parsed as an APK, and the row then keeps the file name as its text and shows no icon.
	PackageInfo packageInfo = pm.getPackageArchiveInfo(trashFolder+"apps/"+nomAplicacio,PackageManager.GET_ACTIVITIES);
	
      if(packageInfo != null)
      {
      	ApplicationInfo appInfo = packageInfo.applicationInfo;
      	 
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) 
	        {           
				// Pointing both source paths at the archive lets loadIcon and loadLabel read
				// resources from the trash file itself.
				appInfo.sourceDir       = trashFolder+"apps/"+nomAplicacio;
				appInfo.publicSourceDir = trashFolder+"apps/"+nomAplicacio;
	        }
	        
			Drawable icona = appInfo.loadIcon(pm);           
			vh.iconView.setImageDrawable(icona); 
			CharSequence nom = appInfo.loadLabel(pm);
			vh.nameView.setText(nom);
       }
      else
      {
      	vh.iconView.setImageDrawable(null);
      }
  	
  	double appSize;
  	appSize = new File(trashFolder+"apps/"+nomAplicacio).length();	
  	
    // For example, 2,621,440 bytes is at least 1,048,576, so it shows as 2.5 MB. 1536 bytes shows
    // as 1.5 KB, and 500 shows as 500 bytes.
    if(appSize >=(1024*1024))
  	{
  		vh.sizeView.setText(df.format(appSize/(1024*1024)) + " MB");
  	}
    else if (appSize >=(1024) && appSize <(1024*1024))
  	{
  		vh.sizeView.setText(df.format(appSize/1024) + " KB");
  	}
    else 
  	{
  		vh.sizeView.setText(df.format(appSize)+ " bytes");
  	}
    // The checkbox is set from the item rather than the view, which clears any state left over
    // from the row's previous position.
    if (items.get(posicion).isSelected())
    {
    	vh.checkBox.setChecked(true);
    }
    else
    {
    	vh.checkBox.setChecked(false);
    }
    
    return convertView;
    
    }
  }
