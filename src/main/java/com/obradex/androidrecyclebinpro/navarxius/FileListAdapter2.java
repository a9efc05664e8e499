/*
 * Feeds a ListView with trashed entries. The constructor resolves the storage root and its .frb
 * trash folder from the default shared preferences, then loadItems turns TrashEntry records into
 * FileRecord2 rows held in the static items list, with a parallel fileNames list. getView binds
 * each row: it formats the size, sets the check box state and tag, and picks an icon by extension.
 * For image and video types, getView asks the shared ThumbnailLoader for a cached bitmap; on a
 * miss it hands the loader fileNames, the trash folder and a Handler wrapping
 * AdapterRefreshCallback2. Every loadItems call rebuilds the static items list, and the
 * constructor also replaces the static loader.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;


public class FileListAdapter2 extends ArrayAdapter<TrashEntry>{

	/**
	 * Shared by all adapters; each constructor that finds preferences replaces it with a new
	 * loader built with the arguments 48, 48.
	 */
	public static ThumbnailLoader thumbnailLoader = null;
	private static LayoutInflater inflater=null;
	/**
	 * Rows that getView reads by position. The row count comes from the list given to the
	 * ArrayAdapter constructor, so this list must hold one row per record in that list.
	 */
	public static ArrayList items = new ArrayList();
	/**
	 * Value of the anticnomcarpfuse preference, or null when that preference is unset.
	 */
	String basePath = null;
	String folderName = null;
	Intent intent = null;
	File currentFile = null;
	String name = null;
    String label = null;
    File cacheFile = null;
    String displayName = null;
    String rootName = null;
    Bitmap iconBitmap = null;
    Bitmap thumbBitmap = null;
    Bitmap placeholderBitmap = null;
    /**
     * Keeps at most two decimals, e.g. 1536 bytes shown in KB formats as "1.5".
     */
    DecimalFormat sizeFormat = new DecimalFormat("#.##");
    /**
     * Its string form is the preference key that holds this storage's root path.
     */
    int storageIndex=-1;
    /**
     * Entry names, parallel to items; the thumbnail loader receives this same list.
     */
    ArrayList fileNames=null;
    String rootFolder=null;
    /**
     * Always rootFolder plus "/.frb/", so it ends in a slash and file names can be appended
     * directly.
     */
    String trashFolder=null;
    
    ArrayList tabList=null;
    

	Context context;
	
	/**
	 * objects goes both to the ArrayAdapter, which supplies the row count, and to loadItems, which
	 * builds the rows that getView reads.
	 */
	public FileListAdapter2(Context context, int textViewResourceId, List objects,Cursor cursor,int index, ArrayList list,String cFolder) {
        super(context, textViewResourceId, objects);
        this.context=context;
        storageIndex=index;
        tabList=list;
        folderName=cFolder;
        
        // With anticnomcarpfuse set and the index key holding "/data/media", the root is the
        // anticnomcarpfuse path. Otherwise it is the path stored under the index key, or "ERROR"
        // when that key is missing. E.g. key "0" holding "/storage/sdcard1" gives the trash folder
        // "/storage/sdcard1/.frb/".
        SharedPreferences perfs = PreferenceManager.getDefaultSharedPreferences(context);
        // If this were null, trashFolder would stay null. new File(null) in loadItems then throws
        // NullPointerException, which is caught there, so both lists stay empty.
        if(perfs!=null)
		{
		if(perfs.getString("anticnomcarpfuse", null)!=null)basePath=perfs.getString("anticnomcarpfuse", null);
		else basePath=null;
		if(basePath!=null)
		{
			// The comparison ignores case. A missing key yields "ERROR", which fails it and leads
			// to the else branch.
			if(perfs.getString(String.valueOf(index), "ERROR").equalsIgnoreCase("/data/media"))
			{
        rootFolder=perfs.getString("anticnomcarpfuse", null);
        trashFolder=perfs.getString("anticnomcarpfuse", null)+"/.frb/";
			}
			else
			{
				rootFolder=perfs.getString(String.valueOf(index), "ERROR");
		        trashFolder=perfs.getString(String.valueOf(index), "ERROR")+"/.frb/";
			}
		}
		else
		{
			rootFolder=perfs.getString(String.valueOf(index), "ERROR");
	        trashFolder=perfs.getString(String.valueOf(index), "ERROR")+"/.frb/";
		}
		// The reset comes first, so the null check below always passes and each new adapter gets a
		// new loader.
		thumbnailLoader=null;
		if (thumbnailLoader==null)
			{
				thumbnailLoader=new ThumbnailLoader(48,48);
			
			}
		}
        // Runs after trashFolder is set, because loadItems builds paths from it.
        loadItems(objects);
    }
	
	/**
	 * Rebuilds items and fileNames from TrashEntry records, after renaming legacy trash files. A
	 * NullPointerException anywhere ends loading silently, leaving the lists empty or partly
	 * filled; a missing trash folder skips only the renaming.
	 */
	public void loadItems(List records)
	{

		try
		{
			// New lists are assigned rather than the old ones cleared, so a reference still held
			// to the old static list keeps its contents.
			items=null;
			items = new ArrayList();
			fileNames=null;
			fileNames =	new ArrayList();	
					File deletedFolder=new File(trashFolder);
					// listFiles returns null when the folder is missing or not a directory. The
					// renaming is then skipped and the records still load.
					File[] deletedFiles = deletedFolder.listFiles();
					// Normalise the older "frb0-" .. "frb3-" prefixes to "frb-"
					for(int index=0;deletedFiles!=null&&index<deletedFiles.length;index++)
					{
						String fileOriginalName=deletedFiles[index].getAbsolutePath();
						// The patterns test the whole absolute path, while the rename below
						// rewrites only a leading prefix of the file name; a name without that
						// prefix is renamed to itself.
						if(fileOriginalName.matches(".*frb0-.*")||fileOriginalName.matches(".*frb1-.*")||fileOriginalName.matches(".*frb2-.*")||fileOriginalName.matches(".*frb3-.*"))
						{
							// Only the prefix of the file name is rewritten, e.g.
							// ".../.frb/frb2-17" becomes ".../.frb/frb-17".
							String newFileOriginalName=deletedFiles[index].getParent()+"/"+deletedFiles[index].getName().replaceFirst("^frb[0-3]-", "frb-");
							File fileOriginalFile = new File(deletedFiles[index].getAbsolutePath());
							File newFileOriginalFile = new File(newFileOriginalName);
							// A failed rename leaves the file under its old prefix, where the
							// frb-<name> path built in getView does not point.
							fileOriginalFile.renameTo(newFileOriginalFile);
							if(newFileOriginalFile.exists())
							{
								
							}
						}
					}
				// path and deletedDate both hold the deleted date; getView reads deletedDate.
				for(int i=0;i<records.size();i++)
						{
					     	// The record takes this adapter, and its fields are copied one by one
					     	// from the TrashEntry.
					     	FileRecord2 r = new FileRecord2(this);
					     	r.setId(((TrashEntry)records.get(i)).getId());
						 	r.setName(((TrashEntry)records.get(i)).getName());
						 	r.setSize(((TrashEntry)records.get(i)).getSize());
						 	r.setPath(((TrashEntry)records.get(i)).getDeletedDate());
						 	r.setDeletedDate(((TrashEntry)records.get(i)).getDeletedDate());
						 	r.setOriginalPath(((TrashEntry)records.get(i)).getOriginalPath());
						 	// Any non-zero selected value is stored as 1, e.g. 2 becomes 1.
						 	if(((TrashEntry)records.get(i)).getSelected()!=0)r.setSelected(1);
						 	else r.setSelected(0);
						 	items.add (r);
						 	// fileNames runs parallel to items. Index i holds the entry name, which
						 	// is also the trash file suffix in "frb-<name>".
						 	fileNames.add(r.getName());
						 	}
		}
		catch(NullPointerException e)
		{
			
		}
	}

	/**
	 * Rows are recycled through the ItemViewHolder kept in the view tag. Only a newly inflated view
	 * gets its check box listener.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if(convertView==null){
			inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.filados, parent, false);	
			holder=new ItemViewHolder(this);
			holder.pathView=(TextView)convertView.findViewById(R.id.rutaoriginaldos);
			holder.nameView=(TextView)convertView.findViewById(R.id.nomdos);
			holder.dateView=(TextView)convertView.findViewById(R.id.dataesborratdos);
			holder.sizeView=(TextView)convertView.findViewById(R.id.tamanydos);
			holder.iconView=(ImageView)convertView.findViewById(R.id.iconlistdos);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.bcheckdos);
			// Attached only once per inflated view; the tag on the check box is what changes from
			// row to row.
			holder.checkBox.setOnClickListener(new CheckBoxClickListener3(this));
			convertView.setTag(holder);
		}	
		else
			holder=(ItemViewHolder)convertView.getTag();
		long fileId=((FileRecord2)items.get(position)).getId();
		holder.nameView.setText(((FileRecord2)items.get(position)).getName());
		// The extension is the text after the last dot. With no dot, lastIndexOf gives -1 and the
		// whole name is used: "README" yields "README", while "a.tar.gz" yields "gz".
		String extensióOriginal=(String) holder.nameView.getText();
		String fileExtension=extensióOriginal.substring(extensióOriginal.lastIndexOf(".") +1, extensióOriginal.length());
		double size=((FileRecord2)items.get(position)).getSize();
		// The thresholds use 1024. Sizes of 1048576 or more show MB, sizes from 1024 up to that
		// show KB, and the rest show bytes; e.g. 2621440 gives "2.5 MB".
		if (size >= 1024*1024)
			holder.sizeView.setText(sizeFormat.format(size/(1024*1024)) + " MB");
		else
			if (size >= 1024 && size<(1024*1024))
				holder.sizeView.setText(sizeFormat.format(size/1024) + " KB");
			else
				holder.sizeView.setText(sizeFormat.format(size) + " bytes");
		holder.pathView.setText(((FileRecord2)items.get(position)).getOriginalPath());
		holder.dateView.setText(((FileRecord2)items.get(position)).getDeletedDate());
		// Reset on every bind, so a recycled check box carries the id of the row it now shows.
		holder.checkBox.setTag(Long.valueOf(fileId));
		// The check state is set explicitly in both cases, so a recycled view never keeps the
		// previous row's state.
		if(((FileRecord2)items.get(position)).getSelected()!=0)
		{
				holder.checkBox.setChecked(true);
		}
		else
		{
			holder.checkBox.setChecked(false);
		}	
		// Same "frb-<name>" naming that loadItems normalises to.
		File currentFile=new File(trashFolder+"frb"+"-"+fileNames.get(position));
		// The default icon is set first, so a recycled view never keeps the previous row's image
		// when no thumbnail or type icon follows.
		holder.iconView.setImageResource(R.drawable.tipusnpi);
		// Images and videos get a thumbnail, everything else a type icon
		if(fileExtension.equalsIgnoreCase("jpg")||
			fileExtension.equalsIgnoreCase("jpeg")||
			fileExtension.equalsIgnoreCase("png")||
			fileExtension.equalsIgnoreCase("bmp")||
			fileExtension.equalsIgnoreCase("psd")||
			fileExtension.equalsIgnoreCase("psd")||
			fileExtension.equalsIgnoreCase("xcf")||
			fileExtension.equalsIgnoreCase("wmf")||
			fileExtension.equalsIgnoreCase("jng")||
			fileExtension.equalsIgnoreCase("tif")||
			fileExtension.equalsIgnoreCase("x3f")||
			fileExtension.equalsIgnoreCase("gif")||
			fileExtension.equalsIgnoreCase("tiff")||
			fileExtension.equalsIgnoreCase("3gp")||
			fileExtension.equalsIgnoreCase("3g2")||
			fileExtension.equalsIgnoreCase("avi")||
			fileExtension.equalsIgnoreCase("mp4")||
			fileExtension.equalsIgnoreCase("flv")||
			fileExtension.equalsIgnoreCase("mkv")||
			fileExtension.equalsIgnoreCase("mov")||
			fileExtension.equalsIgnoreCase("mpg")||
			fileExtension.equalsIgnoreCase("wmv")||
			fileExtension.equalsIgnoreCase("asf")||
			fileExtension.equalsIgnoreCase("riff")){
			{
					// A missing, non-regular or empty file keeps the default icon.
					if (currentFile != null && currentFile.isFile() && currentFile.length()!=0)
					{
						Bitmap bitmap = null;
						// The cache is looked up by the full trash path.
						bitmap = thumbnailLoader.getThumbnail(currentFile.getPath());
						// On a cache miss, the whole fileNames list is queued and the loader thread
						// is started. Starting a thread that has already run throws
						// IllegalThreadStateException, which is ignored.
						if (bitmap == null)
						{
							// On a miss the row keeps the default icon. The loader reports back
							// through this Handler, which is bound to the looper of the thread
							// calling getView.
							Handler thumbnailSetterHandler = new Handler(new AdapterRefreshCallback2(this));
							// The loader gets the prefix, every name and the folder, the same
							// parts used above to build this row's path.
							thumbnailLoader.prepare("frb",fileNames,trashFolder,thumbnailSetterHandler);
							try{
								if (!thumbnailLoader.isAlive())
								{
									thumbnailLoader.start();
								}
							}
							catch(IllegalThreadStateException e)
							{
							}	
						}
						else
						{
						holder.iconView.setImageBitmap(bitmap);
						}
					}
			}
		}
		
		else if(fileExtension.equalsIgnoreCase("ai")||
				fileExtension.equalsIgnoreCase("indd")||
				fileExtension.equalsIgnoreCase("psd"))holder.iconView.setImageResource(R.drawable.tipusadobeimage);
		else if(fileExtension.equalsIgnoreCase("apk"))holder.iconView.setImageResource(R.drawable.tipusapk);
		else if(fileExtension.equalsIgnoreCase("zip")||
				fileExtension.equalsIgnoreCase("rar")||
				fileExtension.equalsIgnoreCase("gz")||
				fileExtension.equalsIgnoreCase("tar"))holder.iconView.setImageResource(R.drawable.tipuscomprimit);
		else if(fileExtension.equalsIgnoreCase("mp3"))holder.iconView.setImageResource(R.drawable.tipusescoltamp3);
		else if(fileExtension.equalsIgnoreCase("ogg"))holder.iconView.setImageResource(R.drawable.tipusescoltaogg);
		else if(fileExtension.equalsIgnoreCase("ogg"))holder.iconView.setImageResource(R.drawable.tipusescoltaogg);
		else if(fileExtension.equalsIgnoreCase("wav"))holder.iconView.setImageResource(R.drawable.tipusescoltawav);
		else if(fileExtension.equalsIgnoreCase("eps"))holder.iconView.setImageResource(R.drawable.tipusimageeps);
		else if(fileExtension.equalsIgnoreCase("gif")||
				fileExtension.equalsIgnoreCase("jng")||
				fileExtension.equalsIgnoreCase("mng")||
				fileExtension.equalsIgnoreCase("pcx")||
				fileExtension.equalsIgnoreCase("tif")||
				fileExtension.equalsIgnoreCase("xcf")||
				fileExtension.equalsIgnoreCase("wmf")||
				fileExtension.equalsIgnoreCase("xcf")||
				fileExtension.equalsIgnoreCase("cr2")||
				fileExtension.equalsIgnoreCase("crv")||
				fileExtension.equalsIgnoreCase("bmp")||
				fileExtension.equalsIgnoreCase("psd")||
				fileExtension.equalsIgnoreCase("arw")||
				fileExtension.equalsIgnoreCase("dcr")||
				fileExtension.equalsIgnoreCase("sr2")||
				fileExtension.equalsIgnoreCase("xcf")||
				fileExtension.equalsIgnoreCase("wmf"))holder.iconView.setImageResource(R.drawable.tipusimagegeneric);
		else if(fileExtension.equalsIgnoreCase("cdr")||
				fileExtension.equalsIgnoreCase("dwg")||
				fileExtension.equalsIgnoreCase("wmf")||
				fileExtension.equalsIgnoreCase("dxf"))holder.iconView.setImageResource(R.drawable.tipusimagevector);
		else if(fileExtension.equalsIgnoreCase("png"))holder.iconView.setImageResource(R.drawable.tipusimagepng);
		else if(fileExtension.equalsIgnoreCase("cdr"))holder.iconView.setImageResource(R.drawable.tipusimagevector);
		else if(fileExtension.equalsIgnoreCase("jpg"))holder.iconView.setImageResource(R.drawable.tipusjpg);
		else if(fileExtension.equalsIgnoreCase("jpg"))holder.iconView.setImageResource(R.drawable.tipusjpg);
		else if(fileExtension.equalsIgnoreCase("doc")||
				fileExtension.equalsIgnoreCase("docx")||				
				fileExtension.equalsIgnoreCase("xls")||
				fileExtension.equalsIgnoreCase("xlsx")||				
				fileExtension.equalsIgnoreCase("ppt")||
				fileExtension.equalsIgnoreCase("pptx")||				
				fileExtension.equalsIgnoreCase("mpp"))holder.iconView.setImageResource(R.drawable.tipusoffice);
		else if(fileExtension.equalsIgnoreCase("odt")||
				fileExtension.equalsIgnoreCase("ott")||
				fileExtension.equalsIgnoreCase("sxw")||
				fileExtension.equalsIgnoreCase("stw"))holder.iconView.setImageResource(R.drawable.tipusopenoffice);
		else if(fileExtension.equalsIgnoreCase("pdf"))holder.iconView.setImageResource(R.drawable.tipuspdf);
		else if(fileExtension.equalsIgnoreCase("txt"))holder.iconView.setImageResource(R.drawable.tipustxt);
		else if(fileExtension.equalsIgnoreCase("3gp"))holder.iconView.setImageResource(R.drawable.tipusvideo3gp);
		else if(fileExtension.equalsIgnoreCase("mov"))holder.iconView.setImageResource(R.drawable.tipusvideomov);
		else if(fileExtension.equalsIgnoreCase("mp4"))holder.iconView.setImageResource(R.drawable.tipusvideomp4);
		else if(fileExtension.equalsIgnoreCase("avi")||
				fileExtension.equalsIgnoreCase("3g2")||				
				fileExtension.equalsIgnoreCase("asf")||
				fileExtension.equalsIgnoreCase("dv")||				
				fileExtension.equalsIgnoreCase("flv")||
				fileExtension.equalsIgnoreCase("mkv")||				
				fileExtension.equalsIgnoreCase("mpg")||
				fileExtension.equalsIgnoreCase("rm")||				
				fileExtension.equalsIgnoreCase("wmv")||				
				fileExtension.equalsIgnoreCase("riff"))holder.iconView.setImageResource(R.drawable.tipusopenoffice);
		else
			holder.iconView.setImageResource(R.drawable.tipusnpi);
		
		return convertView;	
	}
}
