/*
 * Adapter that shows trash entries as rows with name, original path, size, deletion date, a
 * selection checkbox and an icon chosen by file extension. The constructor resolves the trash
 * folder from preferences, creates a fresh shared ThumbnailLoader and copies the TrashEntry list
 * into FileItem objects through loadItems, which CheckBoxClickListener4 also calls after each
 * selection change. getView reads cached thumbnails for images and videos; on a miss it starts the
 * loader thread, whose posts reach AdapterRefreshCallback3 and trigger notifyDataSetChanged, so
 * rows are drawn again with the cached bitmap.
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

public class FileListAdapter3 extends ArrayAdapter<TrashEntry> {
   Context context;
  
   private static LayoutInflater inflater = null;
 
   String preferredRoot = null;
 
   String sourceTag = null;
 
   Intent launchIntent = null;
 
   File selectedFile = null;
   String filterName = null;
   String labelText = null;
   File currentFile = null;
   String pendingName = null;
   String pendingPath = null;
   Bitmap cachedIcon = null;
 
   Bitmap placeholder = null;
 
   Bitmap defaultIcon = null;
 
   DecimalFormat sizeFormat = new DecimalFormat("#.##");
 
   /**
    * Used as the preference key whose value is this slot's storage path; -1 until the constructor
    * sets it.
    */
   int slot = -1;

  
   /**
    * Static, so it is shared by every instance: a loadItems call on any adapter replaces the list
    * that all of them read in getView.
    */
   public static ArrayList items = new ArrayList();
  
   /**
    * Static and public, so one loader is shared by all adapters; each constructor call replaces
    * it.
    */
   static public ThumbnailLoader thumbnailLoader = null;  
   /**
    * Holds the item names in the same order as items, so fileNames.get(position) names the same
    * entry as items.get(position); the ThumbnailLoader walks this list.
    */
   ArrayList fileNames = null;
   
   ArrayList extraItems;
   /**
    * Trash root directory for this slot; frbDir is the same root plus /.frb/, the folder holding
    * the stored files.
    */
   String storagePath = null;
   String frbDir = null;
   public FileListAdapter3(Context context, int textViewResourceId, List objects, Cursor files, int slot, ArrayList arrayList, String origin)
   {
       super(context, textViewResourceId, objects);
       
       this.context = context;
       this.slot = slot;
       this.extraItems = arrayList;
       this.sourceTag = origin;
    
       SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
   
       if (prefs != null)
       { 
    	 if(prefs.getString("anticnomcarpfuse",null)!=null)
    		 this.preferredRoot = prefs.getString("anticnomcarpfuse", null);
    	 else
    		 this.preferredRoot = null;
    	 
       	 // Uses the stored root in place of the slot path only when the slot maps to /data/media,
       	 // ignoring case; e.g. slot 2 reads key "2", and a missing key yields "ERROR", giving
       	 // frbDir ERROR/.frb/.
       	 if(this.preferredRoot!=null && prefs.getString(slot+"", "ERROR").equalsIgnoreCase("/data/media")){
       		this.storagePath = prefs.getString("anticnomcarpfuse", null); 
     		this.frbDir = prefs.getString("anticnomcarpfuse", null) + "/.frb/";
       	 }
       	 else{	 
	         this.storagePath = prefs.getString(slot+"", "ERROR");
	         this.frbDir = prefs.getString(slot+"", "ERROR") + "/.frb/";
       	 }
         
     	 // Each adapter construction discards the previous loader and makes a new one with width
     	 // 48 and reference size 48, which sets its decode sample size.
     	 thumbnailLoader = null;
         if (thumbnailLoader == null)
           FileListAdapter3.thumbnailLoader = new ThumbnailLoader(48, 48);
       }
       // Must run after frbDir is set, since loadItems lists and renames files in that folder.
       loadItems(objects);
       
   }
   
   
   /**
    * Rebuilds items and fileNames from a list of TrashEntry objects, after renaming numbered trash
    * files in frbDir. A NullPointerException, such as from a null list or a null frbDir, is
    * swallowed and leaves items holding only the entries added before it.
    */
   @SuppressWarnings("unchecked")
  public void loadItems(List fileList){
      try
       {
          
         this.items = null;
         
         this.items = new ArrayList();

         this.fileNames = null;
         this.fileNames = new ArrayList();
         File fileFRB = new File(this.frbDir);
         // listFiles returns null when frbDir is missing or not a directory; the loop condition
         // then skips the renaming.
         File trashFiles[] = fileFRB.listFiles();
         //Renombramos los frb0-, frb1-, frb2-, frb3- por frb-
         for (int s=0;trashFiles!=null&&s<trashFiles.length;s++){
        	 String pathArchivoAntiguo = trashFiles[s].getAbsolutePath();
	        	 // Names starting with frb0- to frb3- are renamed to frb-, e.g. .../frb2-a.jpg
	        	 // becomes .../frb-a.jpg. Only that prefix of the file name is changed.
	        	 if(
	        			 pathArchivoAntiguo.matches(".*frb0-.*") ||
	        			 pathArchivoAntiguo.matches(".*frb1-.*") ||
	        			 pathArchivoAntiguo.matches(".*frb2-.*") ||
	        			 pathArchivoAntiguo.matches(".*frb3-.*")
	        	 ){
		        	 String pathArchivoNuevo = trashFiles[s].getParent() + "/" +
		        			 								trashFiles[s].getName().replaceFirst("^frb[0-3]-", "frb-");
		        	 
		        	 File archivoAntiguo = new File(trashFiles[s].getAbsolutePath());
		        	 File archivoNuevo = new File(pathArchivoNuevo);
		        	 // renameTo returns false on failure without throwing, and the file then keeps
		        	 // its old name.
		        	 archivoAntiguo.renameTo(archivoNuevo);
		        	 
		        	 if(archivoNuevo.exists()){
		        	 }
	        	 }
         }
         // Each element must be a TrashEntry; any other type fails the cast with
         // ClassCastException, which the catch below does not handle.
         for (int i=0;i<fileList.size();i++)
         {
      	   FileItem item =new FileItem(this);
      	 
      	   item.setId(((TrashEntry) fileList.get(i)).getId());
      	   item.setName(((TrashEntry) fileList.get(i)).getName());
      	   item.setSize(((TrashEntry) fileList.get(i)).getSize());
      	   item.setTrashPath(((TrashEntry) fileList.get(i)).getDeletedDate());
      	   item.setDeletedDate(((TrashEntry) fileList.get(i)).getDeletedDate());
      	   item.setOriginalPath(((TrashEntry) fileList.get(i)).getOriginalPath());
      	   
      	   // Any nonzero selection flag is normalised to 1.
      	   if(((TrashEntry) fileList.get(i)).getSelected()!=0)
      		   item.setChecked(1);
      	   else
      		   item.setChecked(0);

      	   this.items.add(item);
      	   this.fileNames.add(item.getName());
      	   
         }
        }
       catch (NullPointerException localNullPointerException){
       
       }
   }
 
   /**
    * Reuses convertView through its ItemViewHolder tag, so every field of the holder is rewritten for
    * each position.
    */
   public View getView(int position, View convertView, ViewGroup parent) {
     ItemViewHolder viewHolder;
     
     // A new row is inflated and its views looked up once; the holder is then stored as the view
     // tag so recycled rows skip findViewById.
     if (convertView == null) {
       inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
       convertView = inflater.inflate(R.layout.filatres, parent, false);
 
       viewHolder = new ItemViewHolder(this);
       
       viewHolder.pathView = ((TextView)convertView.findViewById(R.id.rutaoriginaltres));
       viewHolder.nameView = ((TextView)convertView.findViewById(R.id.nomtres));
       viewHolder.sizeView = ((TextView)convertView.findViewById(R.id.tamanytres));
       viewHolder.dateView = ((TextView)convertView.findViewById(R.id.dataesborrattres));
       viewHolder.iconView = ((ImageView)convertView.findViewById(R.id.iconlisttres));
       viewHolder.checkBox = ((CheckBox)convertView.findViewById(R.id.bchecktres));
      
       // Each inflated row gets its own listener bound to this adapter; the listener finds the
       // record through the checkbox tag set below, not through the position.
       viewHolder.checkBox.setOnClickListener(new CheckBoxClickListener4(this));
       
       convertView.setTag(viewHolder);
     } else { 
       viewHolder = (ItemViewHolder)convertView.getTag();
     }
     
     // position comes from ArrayAdapter's count over the objects list, so items must hold at least
     // as many entries as that list.
     long idRegistro = ((FileItem)this.items.get(position)).getId();
   
     viewHolder.nameView.setText(((FileItem)this.items.get(position)).getName());                              
     String fileName = (String)viewHolder.nameView.getText();
                       
     // Text after the last dot, e.g. photo.JPG gives JPG; a name with no dot yields the whole
     // name, since lastIndexOf returns -1 and the substring starts at 0.
     String infoText = fileName.substring(fileName.lastIndexOf(".") + 1, 
             fileName.length());
     double sizeInBytes = ((FileItem)this.items.get(position)).getSize();
     // Binary units with at most two decimals from the #.## format: 1572864 gives 1.5 MB, 1536
     // gives 1.5 KB and 500 gives 500 bytes.
     if (sizeInBytes >= 1048576.0D)      
     {
         viewHolder.sizeView.setText(this.sizeFormat.format(sizeInBytes / 1048576.0D) + " MB"); 
     }
     else
     { 
         if ((sizeInBytes >= 1024.0D) && (sizeInBytes < 1048576.0D))      
         {
            viewHolder.sizeView.setText(this.sizeFormat.format(sizeInBytes / 1024.0D) + " KB");      
         }
         else {
       
           viewHolder.sizeView.setText(this.sizeFormat.format(sizeInBytes) + " bytes");      
         }
     }
     
     viewHolder.pathView.setText(((FileItem)this.items.get(position)).getOriginalPath()); 
     viewHolder.dateView.setText(((FileItem)this.items.get(position)).getDeletedDate()); 
     
     // The record id travels with the checkbox so CheckBoxClickListener4 can update the right
     // database row when it is clicked.
     viewHolder.checkBox.setTag(Long.valueOf(idRegistro));
     
     
     // setChecked is called in both cases because a recycled checkbox keeps the state of the row
     // it showed before.
     if(((FileItem)this.items.get(position)).getChecked()!=0)	  
        viewHolder.checkBox.setChecked(true);      
     else      
    	viewHolder.checkBox.setChecked(false);

     // The stored copy is named frb- plus the entry name inside frbDir, the prefix produced by the
     // renaming in loadItems.
     File file = new File(this.frbDir  + "frb" + "-"  + this.fileNames.get(position));
     
     // The generic icon is set first so a recycled row never keeps another file's image while its
     // thumbnail is still missing.
     viewHolder.iconView.setImageResource(R.drawable.tipusnpi);                                

                      
     // Branches are tested in order, so an extension listed here takes this thumbnail path and
     // never reaches the icon branches below; if the stored file is missing or empty, the generic
     // icon from above stays.
     if ((infoText.equalsIgnoreCase("jpg")) || (infoText.equalsIgnoreCase("jpeg")) || (infoText.equalsIgnoreCase("png")) || (infoText.equalsIgnoreCase("bmp")) || (infoText.equalsIgnoreCase("psd")) || (infoText.equalsIgnoreCase("psd")) || (infoText.equalsIgnoreCase("xcf")) || (infoText.equalsIgnoreCase("wmf")) || (infoText.equalsIgnoreCase("jng")) || (infoText.equalsIgnoreCase("tif")) || (infoText.equalsIgnoreCase("x3f")) || (infoText.equalsIgnoreCase("gif")) || (infoText.equalsIgnoreCase("tiff")) || (infoText.equalsIgnoreCase("3gp")) || (infoText.equalsIgnoreCase("3g2")) || (infoText.equalsIgnoreCase("avi")) || (infoText.equalsIgnoreCase("mp4")) || (infoText.equalsIgnoreCase("flv")) || (infoText.equalsIgnoreCase("mkv")) || (infoText.equalsIgnoreCase("mov")) || (infoText.equalsIgnoreCase("mpg")) || (infoText.equalsIgnoreCase("wmv")) || (infoText.equalsIgnoreCase("asf")) || (infoText.equalsIgnoreCase("riff")))
     {
       if ((file != null) && (file.isFile()) && (file.length() != 0L))
       {
         Bitmap thumbnail = null;

         // The lookup key is File.getPath(), which drops repeated slashes, so it matches the key
         // the loader builds as folder plus / plus file name even though frbDir already ends with
         // /.
         thumbnail = thumbnailLoader.getThumbnail(file.getPath());
        
         if (thumbnail == null)
         {
       
           // The Handler binds to this thread's Looper, so AdapterRefreshCallback3 runs
           // notifyDataSetChanged on the UI thread after each loader post.
           Handler callbackHandler = new Handler(new AdapterRefreshCallback3(this));
                
           // The loader gets the full name list, not just this row, so one run fills the cache for
           // every listed image and video.
           thumbnailLoader.prepare("frb", this.fileNames, this.frbDir, callbackHandler);
        
           try
           {
            
           
        
             // A thread may be started only once: a running loader is left alone, and one that has
             // already finished makes start throw IllegalThreadStateException, which is ignored.
             if (!thumbnailLoader.isAlive())
             {
           
               
               thumbnailLoader.start();
             }
             
           }
           catch (IllegalThreadStateException localIllegalThreadStateException)
           {
        
           }
         }
   
         else
         {
        
           viewHolder.iconView.setImageBitmap(thumbnail);
   
         }
         
       }
       
     
     }
     else if ((infoText.equalsIgnoreCase("ai")) || (infoText.equalsIgnoreCase("indd")) || (infoText.equalsIgnoreCase("psd")))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusadobeimage);                                 

     
     }
     else if (infoText.equalsIgnoreCase("apk"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusapk);                           
     
     }
      else if ((infoText.equalsIgnoreCase("zip")) || (infoText.equalsIgnoreCase("rar")) || (infoText.equalsIgnoreCase("gz")) || (infoText.equalsIgnoreCase("tar")))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipuscomprimit);                                
   
     }
     else if (infoText.equalsIgnoreCase("mp3"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusescoltamp3);                                
     
     }
      else if (infoText.equalsIgnoreCase("ogg"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusescoltaogg);                                
   
     }
     else if (infoText.equalsIgnoreCase("ogg"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusescoltaogg);                                 

     
     }
     else if (infoText.equalsIgnoreCase("wav"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusescoltawav);                             

     
     }
      else if (infoText.equalsIgnoreCase("eps"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusimageeps);
     
     }
     else if ((infoText.equalsIgnoreCase("gif")) || (infoText.equalsIgnoreCase("jng")) || (infoText.equalsIgnoreCase("mng")) || (infoText.equalsIgnoreCase("pcx")) || (infoText.equalsIgnoreCase("tif")) || (infoText.equalsIgnoreCase("xcf")) || (infoText.equalsIgnoreCase("wmf")) || (infoText.equalsIgnoreCase("xcf")) || (infoText.equalsIgnoreCase("cr2")) || (infoText.equalsIgnoreCase("crv")) || (infoText.equalsIgnoreCase("bmp")) || (infoText.equalsIgnoreCase("psd")) || (infoText.equalsIgnoreCase("arw")) || (infoText.equalsIgnoreCase("dcr")) || (infoText.equalsIgnoreCase("sr2")) || (infoText.equalsIgnoreCase("xcf")) || (infoText.equalsIgnoreCase("wmf")))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusimagegeneric);     
     }
     else if ((infoText.equalsIgnoreCase("cdr")) || (infoText.equalsIgnoreCase("dwg")) || (infoText.equalsIgnoreCase("wmf")) || (infoText.equalsIgnoreCase("dxf")))
     {
         viewHolder.iconView.setImageResource(R.drawable.tipusimagevector);                         
     
     }
     else if (infoText.equalsIgnoreCase("png"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusimagepng);                            
   
     }
     else if (infoText.equalsIgnoreCase("cdr"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusimagevector);                       
        
   
     }
       else if (infoText.equalsIgnoreCase("jpg"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusjpg);                                 

   
     }
       else if (infoText.equalsIgnoreCase("jpg"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusjpg);                                 

   
     }
       else if ((infoText.equalsIgnoreCase("doc")) || (infoText.equalsIgnoreCase("docx")) || (infoText.equalsIgnoreCase("xls")) || (infoText.equalsIgnoreCase("xlsx")) || (infoText.equalsIgnoreCase("ppt")) || (infoText.equalsIgnoreCase("pptx")) || (infoText.equalsIgnoreCase("mpp")))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusoffice);                               
    
     
     }
    
     else if ((infoText.equalsIgnoreCase("odt")) || (infoText.equalsIgnoreCase("ott")) || (infoText.equalsIgnoreCase("sxw")) || (infoText.equalsIgnoreCase("stw")))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusopenoffice);                          

   
     } else if (infoText.equalsIgnoreCase("pdf"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipuspdf);                                 
    
     
     }
     else if (infoText.equalsIgnoreCase("txt"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipustxt);                                 

     
     }
     else if (infoText.equalsIgnoreCase("3gp"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusvideo3gp);                            

   
     }
     else if (infoText.equalsIgnoreCase("mov"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusvideomov);                          

     
     }
     else if (infoText.equalsIgnoreCase("mp4"))
     {
       viewHolder.iconView.setImageResource(R.drawable.tipusvideomp4);                           

     
     } else if ((infoText.equalsIgnoreCase("avi")) || (infoText.equalsIgnoreCase("3g2")) || (infoText.equalsIgnoreCase("asf")) || (infoText.equalsIgnoreCase("dv")) || (infoText.equalsIgnoreCase("flv")) || (infoText.equalsIgnoreCase("mkv")) || (infoText.equalsIgnoreCase("mpg")) || (infoText.equalsIgnoreCase("rm")) || (infoText.equalsIgnoreCase("wmv")) || (infoText.equalsIgnoreCase("riff")))
     {
      
       viewHolder.iconView.setImageResource(R.drawable.tipusopenoffice);                             
     
     }
     else
     {
 
       viewHolder.iconView.setImageResource(R.drawable.tipusnpi);
   
     }
  
    
    
    
     return convertView;
   }
}
