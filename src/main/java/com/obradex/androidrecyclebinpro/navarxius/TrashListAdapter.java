/*
 * Shows trash entries as list rows with name, size, original path, deletion date, a selection
 * checkbox and an icon or thumbnail. The constructor takes the storage root and its .frb trash
 * directory from default preferences, creates a fresh shared thumbnail loader and calls loadItems.
 * loadItems renames thumbnail files on disk and copies each TrashEntry into the static items list
 * and the parallel fileNames list. getView reads rows by position from those two lists. Checkbox
 * clicks go to ItemCheckListener, which reloads items; on a thumbnail cache miss the loader gets a
 * Handler built on RefreshCallback, which calls notifyDataSetChanged.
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

public class TrashListAdapter extends ArrayAdapter<TrashEntry> {

	/**
	 * Static, so building another adapter or calling loadItems on any instance replaces the rows
	 * that every instance draws.
	 */
	public static ArrayList items = new ArrayList();
	Context context;
	/**
	 * The index, turned into a string, is the preference key under which the storage path is
	 * stored.
	 */
	int storageIndex = -1;
	ArrayList selectedItems;
	/**
	 * Names kept in the same order as items; getView builds each row's thumbnail path from the
	 * name at that position.
	 */
	ArrayList fileNames = null;
	String storagePath = null;
	/**
	 * Storage path plus "/.frb/", ending in a slash so file names can be appended; stays null when
	 * preferences are null.
	 */
	String trashDir = null;
	/**
	 * Replaced by each constructor, so the newest adapter's loader serves all getView calls.
	 */
	public static ThumbnailLoader thumbnailLoader = null;
	String preferredRoot = null;
	String prefKey = null;
	Intent intent = null;
	File rootDir = null;
	String prefPath = null; 
	String label=null;
	File currentFile = null;
	String displayName = null;
	String rootName = null;
	Bitmap iconBitmap = null;
	Bitmap thumbBitmap = null;
	Bitmap placeholderBitmap = null;
	/**
	 * At most two decimals and no trailing zeros, so 1.50 prints as "1.5".
	 */
	DecimalFormat sizeFormat = new DecimalFormat("#.##");

	/**
	 * objects is both the ArrayAdapter's own list, which sets the row count, and the source for
	 * loadItems; selected_items and prefix are only stored.
	 */
	public TrashListAdapter(Context context, int textViewResourceId,
			List<TrashEntry> objects, Cursor cursor, int index,
			ArrayList selected_items, String prefix) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.storageIndex = index;
		this.selectedItems = selected_items;
		this.prefKey = prefix;

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// With null preferences storagePath and trashDir stay null, and loadItems then ends early
		// with empty lists.
		if (prefs != null) {
			if (prefs.getString("anticnomcarpfuse", null) != null)
				this.preferredRoot = prefs.getString("anticnomcarpfuse", null);
			else
				this.preferredRoot = null;

			// The override is used only when it is set and the index's stored path equals
			// "/data/media", ignoring case; for example, key "0" set to "/data/media" with
			// override "/sdcard" gives trashDir "/sdcard/.frb/".
			if ((preferredRoot != null)
					&& (prefs.getString(String.valueOf(index), "ERROR")
							.equalsIgnoreCase("/data/media"))) {
				storagePath = prefs.getString("anticnomcarpfuse", null);
				trashDir = prefs
						.getString("anticnomcarpfuse", null) + "/.frb/";

			} else {
				// A missing index key falls back to the literal "ERROR", so trashDir becomes
				// "ERROR/.frb/".
				storagePath =prefs.getString(String.valueOf(index), "ERROR");
				trashDir =prefs.getString(String.valueOf(index), "ERROR") + "/.frb/";
			}

			// Obrim el thumbnail loader
			thumbnailLoader = null;
			// The field was just nulled, so this check is always true: every constructor call
			// creates a new loader and drops the previous shared one.
			if (thumbnailLoader == null)
				thumbnailLoader = new ThumbnailLoader(48, 48);

		}

		loadItems(objects);
	}

	/**
	 * Rebuilds items and fileNames from the given entries, one FileItem2 and one name per entry,
	 * in the same order. If the trash directory cannot be listed, only the renaming is skipped.
	 */
	public void loadItems(List<TrashEntry> objects) {
		// A NullPointerException, such as new File(null) for a null trashDir or a null entry, ends
		// the method and keeps the rows added so far. items and fileNames still have the same
		// length, because a row is added to both only after all its fields are read.
		try {
			// New lists are made before anything that can throw, so a failure never leaves the
			// previous rows in place.
			this.items = null;
			this.items = new ArrayList();
			this.fileNames = null;
			this.fileNames = new ArrayList();

			File dir = new File(trashDir);
			File[] list = dir.listFiles(); 

			// Files named frb0- to frb3- are renamed to the plain frb- prefix
			for (int i = 0; list != null && i < list.length; i++) {
				// The replacement runs on the prefix of the file name only, so
				// "/sdcard/.frb/frb2-a.jpg" becomes "/sdcard/.frb/frb-a.jpg". This is the "frb-"
				// prefix that getView looks for thumbnails under.
				String filename = list[i].getAbsolutePath();
				if ((filename.matches(".*frb0-.*"))
						|| (filename.matches(".*frb1-.*"))
						|| (filename.matches(".*frb2-.*"))
						|| (filename.matches(".*frb3-.*"))) {
					String newfilename = list[i].getParent() + "/"
							+ list[i].getName().replaceFirst("^frb[0-3]-", "frb-");

					File oldfile = new File(list[i].getAbsolutePath());
					File newfile = new File(newfilename);

					// The result of renameTo is ignored; a file that fails to rename keeps its
					// frbN- name, so getView does not find it as a thumbnail.
					oldfile.renameTo(newfile);
				}
			}

			for (int i = 0; i < objects.size(); i++) {
				FileItem2 item = new FileItem2(this);
				item.setId(objects.get(i).getId());
				item.setName(objects.get(i).getName());

				item.setSize(objects.get(i).getSize());
				item.setPath(objects.get(i).getDeletedDate());
				item.setDeleteDate(objects.get(i).getDeletedDate());
				item.setOriginalPath(objects.get(i).getOriginalPath());
				// Any nonzero selected value becomes 1.
				if (objects.get(i).getSelected() != 0)
					item.setSelected(1);
				else
					item.setSelected(0);

				items.add(item);

				fileNames.add(item.getName());
			}
		} catch (NullPointerException e) {
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder holder;

		// A new row is inflated and wired only when the list has no view to recycle. Its holder
		// caches the child views. Its single ItemCheckListener serves every position later bound
		// to that view, because it reads the id from the checkbox tag and not from a fixed
		// position.
		if (convertView == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.filaun, parent, false);

			holder = new ItemViewHolder(this);

			holder.pathView = (TextView) convertView
					.findViewById(R.id.rutaoriginalun);
			holder.nameView = (TextView) convertView.findViewById(R.id.nomun);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.dataesborratun);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.tamanyun);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iconlistun);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.bcheckun);
			holder.checkBox.setOnClickListener(new ItemCheckListener(this));

			convertView.setTag(holder);

		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Rows are read from items, not from the ArrayAdapter's own list, so items needs at least
		// as many entries as the adapter count.
		long idafitxer = ((FileItem2) items.get(position)).getId();

		holder.nameView.setText(((FileItem2) items.get(position)).getName());
		String name1 = (String) holder.nameView.getText();
		// The text after the last dot is the extension: "a.JPG" gives "JPG". A name without a dot
		// gives the whole name, because lastIndexOf returns -1.
		String ext = name1.substring(name1.lastIndexOf(".") + 1, name1.length());

		double tamany = ((FileItem2) items.get(position)).getSize();

		// Bytes show as MB from 1048576, as KB from 1024, else as bytes: 3000000 gives "2.86 MB",
		// 1536 gives "1.5 KB", 500 gives "500 bytes".
		if (tamany >= 1048576.0D)
			holder.sizeView.setText(sizeFormat.format(tamany / 1048576.0D)
					+ " MB");
		else if ((tamany >= 1024.0D) && (tamany < 1048576.0D))
			holder.sizeView.setText(sizeFormat.format(tamany / 1024.0D) + " KB");
		else
			holder.sizeView.setText(sizeFormat.format(tamany) + " bytes");

		holder.pathView.setText(((FileItem2) items.get(position))
				.getOriginalPath());

		holder.dateView.setText(((FileItem2) items.get(position))
				.getDeleteDate());

		// ItemCheckListener reads this tag to know which entry to update.
		holder.checkBox
				.setTag(Long.valueOf(idafitxer));

		// Set on every bind, because a recycled row would otherwise keep the check state of its
		// previous position.
		if (((FileItem2) items.get(position)).getSelected() != 0)
			holder.checkBox.setChecked(true);
		else
			holder.checkBox.setChecked(false);

		// Uses the plain frb- prefix that loadItems renames files to: "/sdcard/.frb/" + "frb-" +
		// "a.jpg".
		File thumbFile = new File(trashDir + "frb" + "-"
				+ fileNames.get(position));
		// The default icon is set first so a recycled row never shows another file's image; image
		// and video rows keep it until their thumbnail is cached.
		holder.iconView.setImageResource(R.drawable.tipusnpi);
		// Image and video files get a thumbnail, other types a fixed icon
		if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")
				|| ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("bmp")
				|| ext.equalsIgnoreCase("psd") || ext.equalsIgnoreCase("psd")
				|| ext.equalsIgnoreCase("xcf") || ext.equalsIgnoreCase("wmf")
				|| ext.equalsIgnoreCase("jng") || ext.equalsIgnoreCase("tif")
				|| ext.equalsIgnoreCase("x3f") || ext.equalsIgnoreCase("gif")
				|| ext.equalsIgnoreCase("tiff") || ext.equalsIgnoreCase("3gp")
				|| ext.equalsIgnoreCase("3g2") || ext.equalsIgnoreCase("avi")
				|| ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("flv")
				|| ext.equalsIgnoreCase("mkv") || ext.equalsIgnoreCase("mov")
				|| ext.equalsIgnoreCase("mpg") || ext.equalsIgnoreCase("wmv")
				|| ext.equalsIgnoreCase("asf") || ext.equalsIgnoreCase("riff")) {
			// Missing or empty thumbnail files leave the default icon.
			if ((thumbFile != null) && (thumbFile.isFile())
					&& (thumbFile.length() != 0L)) {
				Bitmap cachedThumbnail = thumbnailLoader
						.getThumbnail(thumbFile.getPath());
				// On a cache miss the loader gets the full name list, the trash directory and a
				// Handler built on RefreshCallback. A message on that handler redraws the list,
				// and this row is bound again and may then find the cached bitmap.
				if (cachedThumbnail == null) {
					Handler reload = new Handler(new RefreshCallback(this));
					thumbnailLoader.prepare("frb", fileNames, trashDir,
							reload);
					try {
						// The loader is started only if it is not running; an
						// IllegalThreadStateException from start is ignored and the row keeps the
						// default icon.
						if (!thumbnailLoader.isAlive()) {
							thumbnailLoader.start();
						}
					} catch (IllegalThreadStateException e) {
					}
				} else {
					holder.iconView.setImageBitmap(cachedThumbnail);
				}
		
			}
		} else if (ext.equalsIgnoreCase("ai")
				|| ext.equalsIgnoreCase("indd") || ext.equalsIgnoreCase("psd"))
			holder.iconView.setImageResource(R.drawable.tipusadobeimage);
		else if (ext.equalsIgnoreCase("apk"))
			holder.iconView.setImageResource(R.drawable.tipusapk);
		else if (ext.equalsIgnoreCase("zip") || ext.equalsIgnoreCase("rar")
				|| ext.equalsIgnoreCase("gz") || ext.equalsIgnoreCase("tar"))
			holder.iconView.setImageResource(R.drawable.tipuscomprimit);
		else if (ext.equalsIgnoreCase("mp3"))
			holder.iconView.setImageResource(R.drawable.tipusescoltamp3);
		else if (ext.equalsIgnoreCase("ogg"))
			holder.iconView.setImageResource(R.drawable.tipusescoltaogg);
		else if (ext.equalsIgnoreCase("ogg"))
			holder.iconView.setImageResource(R.drawable.tipusescoltaogg);
		else if (ext.equalsIgnoreCase("wav"))
			holder.iconView.setImageResource(R.drawable.tipusescoltawav);
		else if (ext.equalsIgnoreCase("eps"))
			holder.iconView.setImageResource(R.drawable.tipusimageeps);
		else if (ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("jng")
				|| ext.equalsIgnoreCase("mng") || ext.equalsIgnoreCase("pcx")
				|| ext.equalsIgnoreCase("tif") || ext.equalsIgnoreCase("xcf")
				|| ext.equalsIgnoreCase("wmf") || ext.equalsIgnoreCase("xcf")
				|| ext.equalsIgnoreCase("cr2") || ext.equalsIgnoreCase("crv")
				|| ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("psd")
				|| ext.equalsIgnoreCase("arw") || ext.equalsIgnoreCase("dcr")
				|| ext.equalsIgnoreCase("sr2") || ext.equalsIgnoreCase("xcf")
				|| ext.equalsIgnoreCase("wmf"))
			holder.iconView.setImageResource(R.drawable.tipusimagegeneric);
		else if (ext.equalsIgnoreCase("cdr") || ext.equalsIgnoreCase("dwg")
				|| ext.equalsIgnoreCase("wmf") || ext.equalsIgnoreCase("dxf"))
			holder.iconView.setImageResource(R.drawable.tipusimagevector);
		else if (ext.equalsIgnoreCase("png"))
			holder.iconView.setImageResource(R.drawable.tipusimagepng);
		else if (ext.equalsIgnoreCase("cdr"))
			holder.iconView.setImageResource(R.drawable.tipusimagevector);
		else if (ext.equalsIgnoreCase("jpg"))
			holder.iconView.setImageResource(R.drawable.tipusjpg);
		else if (ext.equalsIgnoreCase("jpg"))
			holder.iconView.setImageResource(R.drawable.tipusjpg);
		else if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")
				|| ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")
				|| ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")
				|| ext.equalsIgnoreCase("mpp"))
			holder.iconView.setImageResource(R.drawable.tipusoffice);
		else if (ext.equalsIgnoreCase("odt") || ext.equalsIgnoreCase("ott")
				|| ext.equalsIgnoreCase("sxw") || ext.equalsIgnoreCase("stw"))
			holder.iconView.setImageResource(R.drawable.tipusopenoffice);
		else if (ext.equalsIgnoreCase("pdf"))
			holder.iconView.setImageResource(R.drawable.tipuspdf);
		else if (ext.equalsIgnoreCase("txt"))
			holder.iconView.setImageResource(R.drawable.tipustxt);
		else if (ext.equalsIgnoreCase("3gp"))
			holder.iconView.setImageResource(R.drawable.tipusvideo3gp);
		else if (ext.equalsIgnoreCase("mov"))
			holder.iconView.setImageResource(R.drawable.tipusvideomov);
		else if (ext.equalsIgnoreCase("mp4"))
			holder.iconView.setImageResource(R.drawable.tipusvideomp4);
		else if (ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("3g2")
				|| ext.equalsIgnoreCase("asf") || ext.equalsIgnoreCase("dv")
				|| ext.equalsIgnoreCase("flv") || ext.equalsIgnoreCase("mkv")
				|| ext.equalsIgnoreCase("mpg") || ext.equalsIgnoreCase("rm")
				|| ext.equalsIgnoreCase("wmv") || ext.equalsIgnoreCase("riff"))
			holder.iconView.setImageResource(R.drawable.tipusopenoffice);
		else {
			// Extensions that match no branch get the same icon that every row starts with.
			holder.iconView.setImageResource(R.drawable.tipusnpi);
		}
		return convertView;
	}

	/**
	 * Static, so one inflater field is shared by all adapters and refreshed each time a row is
	 * inflated.
	 */
	private static LayoutInflater inflater = null;
}
