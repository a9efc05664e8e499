/*
 * Array adapter that turns TrashEntry objects into FileRecord rows and draws each row with its
 * name, original path, deletion date, readable size, a checkbox and an icon. The constructor reads
 * the default shared preferences to find the device trash folder (envioPapelera, ending in
 * "/.frb/"). It then calls loadItems, which renames numbered thumbnail files in that folder and
 * fills the static items list and the parallel Names list. getView reads both lists by row
 * position. For image and video extensions it asks the static ThumbnailLoader for a cached bitmap
 * and, on a miss, prepares and starts that loader with a Handler wrapping AdapterRefreshCallback.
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

public class FileListAdapter extends ArrayAdapter<TrashEntry> {
    /**
     * Static and reassigned from the context each time getView inflates a new row.
     */
    private static LayoutInflater inflater = null;
    Context context;
    /**
     * Static, so all instances share one list; loadItems replaces it with a new list every time an
     * adapter is built or reloaded.
     */
    public static ArrayList items = new ArrayList();
    /**
     * Static thumbnail loader; each constructor run replaces it with a new 48x48 loader, so the
     * most recently built adapter owns it.
     */
    public static ThumbnailLoader thumbnailCache = null;
    /**
     * selectedItems keeps the list passed as "selected"; Names holds each row's name in the same
     * order as items, for thumbnail lookups.
     */
    ArrayList selectedItems, Names;
    String rootPath = null;
    String pathPrefix = null;
    Intent i = null;
    File file = null;
    String path = null;
    String name = null;
    File selectedFile = null;
    String extension = null;
    String tipus = null;
    Bitmap bitmap = null;
    Bitmap image = null;
    Bitmap preview = null;
    /**
     * Gives at most two decimals and drops trailing zeros, e.g. 1.5 MB or 2.33 KB.
     */
    DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Storage id; its string form is also the preference key for that storage's path.
     */
    int disk = -1;
    String fuseTrash = null;
    /**
     * Trash folder with "/.frb/" appended; loadItems lists it and getView builds thumbnail paths
     * from it.
     */
    String envioPapelera = null;

    /**
     * The order matters: the trash folder must be resolved before loadItems, because loadItems
     * lists it.
     */
    public FileListAdapter(Context context, int textViewResourceId, List objects, Cursor cursor, int storageId, ArrayList selected, String rutaActual) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.disk = storageId;
        selectedItems = selected;
        pathPrefix = rutaActual;
        SharedPreferences mySharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (mySharedPrefs != null) {
            if (mySharedPrefs.getString("anticnomcarpfuse", null) != null) {
                rootPath = mySharedPrefs.getString("anticnomcarpfuse", null);
            } else {
                rootPath = null;
            }
            // The "anticnomcarpfuse" folder is used only when that key is set and this storage's
            // stored path equals "/data/media", ignoring case. Otherwise the path stored under the
            // storage id is used. For example, id 2 reads key "2"; a stored "/storage/sdcard1"
            // gives "/storage/sdcard1/.frb/", and a missing key gives "ERROR/.frb/".
            if ((rootPath != null) && (mySharedPrefs.getString(String.valueOf(storageId), "ERROR").equalsIgnoreCase("/data/media"))) {
                fuseTrash = mySharedPrefs.getString("anticnomcarpfuse", null);
                envioPapelera = mySharedPrefs.getString("anticnomcarpfuse", null) + "/.frb/";
            } else {
                fuseTrash = mySharedPrefs.getString(String.valueOf(storageId), "ERROR");
                envioPapelera = mySharedPrefs.getString(String.valueOf(storageId), "ERROR") + "/.frb/";
            }
            thumbnailCache = null;
            if (thumbnailCache == null) {
                thumbnailCache = new ThumbnailLoader(48, 48);
            }
        }
        // If the preferences were null, envioPapelera is still null here; new File(null) throws
        // NullPointerException inside loadItems, and its catch leaves both lists empty.
        loadItems(objects);
    }

    /**
     * Rebuilds items and Names in the same order, so getView can index Names by row position. A
     * missing folder, for which listFiles() returns null, skips only the renaming.
     */
    public void loadItems(List objects) {
        try {
            items = null;
            items = new ArrayList();
            Names = null;
            Names = new ArrayList();
            // Files whose names start with frb0- to frb3- are renamed with the digit dropped, e.g.
            // ".../.frb/frb2-a.jpg" becomes ".../.frb/frb-a.jpg", the name getView uses for
            // thumbnails. Only that prefix of the file name is changed.
            File deviceFile = new File(envioPapelera);
            File[] deviceFilesArray = deviceFile.listFiles();
            for (int i = 0; deviceFilesArray != null && i < deviceFilesArray.length; i++) {
                String trPath = deviceFilesArray[i].getAbsolutePath();
                // The match is tested on the whole absolute path, but replaceFirst only rewrites a
                // file name that itself starts with the prefix. A match found only in a folder
                // name therefore yields the same path.
                if (trPath.matches(".*frb0-.*") || trPath.matches(".*frb1-.*") || trPath.matches(".*frb2-.*") || trPath.matches(".*frb3-.*")) {
                    String remTrPath = deviceFilesArray[i].getParent() + "/" + deviceFilesArray[i].getName().replaceFirst("^frb[0-3]-", "frb-");
                    File originalFile = new File(deviceFilesArray[i].getAbsolutePath());
                    File remFile = new File(remTrPath);
                    // If renameTo fails, the file keeps its numbered name, and getView's "frb-"
                    // lookup will not find it.
                    originalFile.renameTo(remFile);
                    if (remFile.exists()) {
                    }
                }
            }
            // Path and name are both taken from getName, so getView shows the entry's name, and
            // Names stores the same string.
            for (int i = 0; i < objects.size(); i++) {
                FileRecord record = new FileRecord(this);
                record.setId(((TrashEntry) objects.get(i)).getId());
                record.setPath(((TrashEntry) objects.get(i)).getName());
                record.setSize(((TrashEntry) objects.get(i)).getSize());
                record.setName(((TrashEntry) objects.get(i)).getName());
                record.setDeletedDate(((TrashEntry) objects.get(i)).getDeletedDate());
                record.setOriginalPath(((TrashEntry) objects.get(i)).getOriginalPath());
                // Any non-zero selection value counts as selected; e.g. getSelected() 2 gives
                // state 1.
                if (((TrashEntry) objects.get(i)).getSelected() != 0) {
                    record.setState(1);
                } else {
                    record.setState(0);
                }
                items.add(record);
                Names.add(record.getPath());
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Uses the view-holder pattern: a row is inflated only when no recycled view is given. Every
     * field is then rebound from items and Names at this position, so both lists must hold at
     * least position+1 entries.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ItemViewHolder holder;
        // A new row stores its holder in the view tag, and recycled rows read it back. Each new
        // row's checkbox gets a click listener that holds this adapter.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.filacero, parent, false);
            holder = new ItemViewHolder(this);
            holder.pathView = (TextView) vi.findViewById(R.id.rutaoriginalcero);
            holder.nameView = (TextView) vi.findViewById(R.id.nomcero);
            holder.dateView = (TextView) vi.findViewById(R.id.dataesborratcero);
            holder.sizeView = (TextView) vi.findViewById(R.id.tamanycero);
            holder.iconView = (ImageView) vi.findViewById(R.id.iconlistcero);
            holder.checkBox = (CheckBox) vi.findViewById(R.id.bcheckcero);
            holder.checkBox.setOnClickListener(new CheckBoxClickListener2(this));
            vi.setTag(holder);
        } else {
            holder = (ItemViewHolder) vi.getTag();
        }
        long ID = ((FileRecord) items.get(position)).getId();
        holder.nameView.setText(((FileRecord) items.get(position)).getPath());
        String rutacomprimida = (String) holder.nameView.getText();
        // The extension is the text after the last '.'. With no dot, lastIndexOf gives -1, so the
        // whole name is used. For example, "photo.JPG" gives "JPG", which matches "jpg" because
        // comparisons ignore case.
        String name = rutacomprimida.substring((rutacomprimida.lastIndexOf(".")) + 1, rutacomprimida.length());
        double size = ((FileRecord) items.get(position)).getSize();
        // 1048576 is 1024*1024. For example, 1572864 bytes shows "1.5 MB", 2048 shows "2 KB" and
        // 512 shows "512 bytes".
        if (size >= 1048576) {
            double mb = size / 1048576;
            holder.sizeView.setText(String.valueOf(df.format(mb)) + " MB");
        } else if (size >= 1024 && size < 1048576) {
            double kb = size / 1024;
            holder.sizeView.setText(String.valueOf(df.format(kb)) + " KB");
        } else {
            holder.sizeView.setText(String.valueOf(df.format(size)) + " bytes");
        }
        holder.pathView.setText(((FileRecord) items.get(position)).getOriginalPath());
        holder.dateView.setText(((FileRecord) items.get(position)).getDeletedDate());
        // The row id rides on the checkbox as a Long tag, and it is reset on every bind because a
        // recycled checkbox still carries the previous row's id.
        holder.checkBox.setTag(Long.valueOf(ID));
        // Both states are set explicitly, since a recycled row keeps its old checked state
        // otherwise.
        if (((FileRecord) items.get(position)).getState() != 0) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Thumbnail name is folder + "frb-" + entry name, e.g. "/storage/sdcard1/.frb/frb-a.jpg",
        // the form loadItems renames files to.
        File thumbnailFile = new File(envioPapelera + "frb" + "-" + Names.get(position));
        // The default icon is set first so a recycled row never shows the previous row's bitmap
        // while a thumbnail is missing or still loading.
        holder.iconView.setImageResource(R.drawable.tipusnpi);
        // Branches are tested in order, and an extension is handled by the first branch that names
        // it. Extensions in this list only try for a thumbnail and otherwise keep the default
        // icon.
        if (name.equalsIgnoreCase("jpg") || name.equalsIgnoreCase("jpeg") || name.equalsIgnoreCase("png") || name.equalsIgnoreCase("bmp") || name.equalsIgnoreCase("psd") || name.equalsIgnoreCase("psd") || name.equalsIgnoreCase("xcf") || name.equalsIgnoreCase("wmf") || name.equalsIgnoreCase("jng") || name.equalsIgnoreCase("tif") || name.equalsIgnoreCase("x3f") || name.equalsIgnoreCase("gif") || name.equalsIgnoreCase("tiff") || name.equalsIgnoreCase("3gp") || name.equalsIgnoreCase("3g2") || name.equalsIgnoreCase("avi") || name.equalsIgnoreCase("mp4") || name.equalsIgnoreCase("flv") || name.equalsIgnoreCase("mkv") || name.equalsIgnoreCase("mov") || name.equalsIgnoreCase("mpg") || name.equalsIgnoreCase("wmv") || name.equalsIgnoreCase("asf") || name.equalsIgnoreCase("riff")) {
            if (thumbnailFile != null) {
                // Only an existing, non-empty regular file is looked up in the cache.
                if (thumbnailFile.isFile() && thumbnailFile.length() != 0) {
                    Bitmap bitmap = thumbnailCache.getThumbnail(thumbnailFile.getPath());
                    // Finally, we update the preview if the cache
                    // already contains the one we need, or add a task
                    // to the thumbnail loader to create thumbnails if
                    // it doesn't.
                    if (bitmap == null) {
                        // On a cache miss the loader receives the prefix "frb", the whole Names
                        // list, the folder and a handler. The handler's callback gets this adapter
                        // so rows can be redrawn when thumbnails arrive.
                        Handler handler = new Handler(new AdapterRefreshCallback(this));
                        thumbnailCache.prepare("frb", Names, envioPapelera, handler);
                        try {
                            // The loader is started only when it is not running. If start() throws
                            // IllegalThreadStateException, the exception is ignored and the row
                            // keeps the default icon.
                            if (!thumbnailCache.isAlive()) {
                                thumbnailCache.start();
                            }
                        } catch (IllegalThreadStateException e) {
                        }
                    } else {
                        holder.iconView.setImageBitmap(bitmap);
                    }
                }
            }
        } else if (name.equalsIgnoreCase("ai") || name.equalsIgnoreCase("indd") || name.equalsIgnoreCase("psd")) {
            holder.iconView.setImageResource(R.drawable.tipusadobeimage);
        } else if (name.equalsIgnoreCase("apk")) {
            holder.iconView.setImageResource(R.drawable.tipusapk);
        } else if (name.equalsIgnoreCase("zip") || name.equalsIgnoreCase("rar") || name.equalsIgnoreCase("gz") || name.equalsIgnoreCase("tar")) {
            holder.iconView.setImageResource(R.drawable.tipuscomprimit);
        } else if (name.equalsIgnoreCase("mp3")) {
            holder.iconView.setImageResource(R.drawable.tipusescoltamp3);
        } else if (name.equalsIgnoreCase("ogg")) {
            holder.iconView.setImageResource(R.drawable.tipusescoltaogg);
        } else if (name.equalsIgnoreCase("ogg")) {
            holder.iconView.setImageResource(R.drawable.tipusescoltaogg);
        } else if (name.equalsIgnoreCase("wav")) {
            holder.iconView.setImageResource(R.drawable.tipusescoltawav);
        } else if (name.equalsIgnoreCase("eps")) {
            holder.iconView.setImageResource(R.drawable.tipusimageeps);
        } else if (name.equalsIgnoreCase("gif") || name.equalsIgnoreCase("jng") || name.equalsIgnoreCase("mng") || name.equalsIgnoreCase("pcx") || name.equalsIgnoreCase("tif") || name.equalsIgnoreCase("xcf") || name.equalsIgnoreCase("wmf") || name.equalsIgnoreCase("xcf") || name.equalsIgnoreCase("cr2") || name.equalsIgnoreCase("crv") || name.equalsIgnoreCase("bmp") || name.equalsIgnoreCase("psd") || name.equalsIgnoreCase("arw") || name.equalsIgnoreCase("dcr") || name.equalsIgnoreCase("sr2") || name.equalsIgnoreCase("xcf") || name.equalsIgnoreCase("wmf")) {
            holder.iconView.setImageResource(R.drawable.tipusimagegeneric);
        } else if (name.equalsIgnoreCase("cdr") || name.equalsIgnoreCase("dwg") || name.equalsIgnoreCase("wmf") || name.equalsIgnoreCase("dxf")) {
            holder.iconView.setImageResource(R.drawable.tipusimagevector);
        } else if (name.equalsIgnoreCase("png")) {
            holder.iconView.setImageResource(R.drawable.tipusimagepng);
        } else if (name.equalsIgnoreCase("cdr")) {
            holder.iconView.setImageResource(R.drawable.tipusimagevector);
        } else if (name.equalsIgnoreCase("jpg")) {
            holder.iconView.setImageResource(R.drawable.tipusjpg);
        } else if (name.equalsIgnoreCase("jpg")) {
            holder.iconView.setImageResource(R.drawable.tipusjpg);
        } else if (name.equalsIgnoreCase("doc") || name.equalsIgnoreCase("docx") || name.equalsIgnoreCase("xls") || name.equalsIgnoreCase("xlsx") || name.equalsIgnoreCase("ppt") || name.equalsIgnoreCase("pptx") || name.equalsIgnoreCase("mpp")) {
            holder.iconView.setImageResource(R.drawable.tipusoffice);
        } else if (name.equalsIgnoreCase("odt") || name.equalsIgnoreCase("ott") || name.equalsIgnoreCase("sxw") || name.equalsIgnoreCase("stw")) {
            holder.iconView.setImageResource(R.drawable.tipusopenoffice);
        } else if (name.equalsIgnoreCase("pdf")) {
            holder.iconView.setImageResource(R.drawable.tipuspdf);
        } else if (name.equalsIgnoreCase("txt")) {
            holder.iconView.setImageResource(R.drawable.tipustxt);
        } else if (name.equalsIgnoreCase("3gp")) {
            holder.iconView.setImageResource(R.drawable.tipusvideo3gp);
        } else if (name.equalsIgnoreCase("mov")) {
            holder.iconView.setImageResource(R.drawable.tipusvideomov);
        } else if (name.equalsIgnoreCase("mp4")) {
            holder.iconView.setImageResource(R.drawable.tipusvideomp4);
        } else if (name.equalsIgnoreCase("avi") || name.equalsIgnoreCase("3g2") || name.equalsIgnoreCase("asf") || name.equalsIgnoreCase("dv") || name.equalsIgnoreCase("flv") || name.equalsIgnoreCase("mkv") || name.equalsIgnoreCase("mpg") || name.equalsIgnoreCase("rm") || name.equalsIgnoreCase("wmv") || name.equalsIgnoreCase("riff")) {
            holder.iconView.setImageResource(R.drawable.tipusopenoffice);
        } else {
            // Any extension not named above, including an empty one, gets the generic icon.
            holder.iconView.setImageResource(R.drawable.tipusnpi);
        }
        return vi;
    }
}
