/*
 * Background thread that builds small bitmaps for image and video files in the trash folder and
 * keeps them in a static cache keyed by file path. prepare must be called before start, since run
 * reads the file list, folder, prefix and handler it sets. For each name, run decodes or extracts
 * a thumbnail, caches it (null on failure) and posts a ThumbnailPoster to the handler so the list
 * can redraw.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore.Video.Thumbnails;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ThumbnailLoader extends Thread {
	Bitmap thumbnail;
	private int size = 64;

	private boolean stopRequested = false;

	String prefix = null;

	Handler handler;

	private int width;

	private String folder;

	/**
	 * Shared by every loader instance, so thumbnails survive when the adapter replaces its loader;
	 * created only by the first constructor call.
	 */
	public static HashMap cache = null;

	private ArrayList files;

	static Bitmap lastBitmap;

	public ThumbnailLoader(int width, int referenceSize) {
		this.size = referenceSize;
		this.width = width;
		if (this.cache == null) {
			this.cache = new HashMap();
		}
	}


	private boolean isImageFile(String fileName) {
		String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
		return (extension.equalsIgnoreCase("png") || (extension.equalsIgnoreCase("jpg") || (extension.equalsIgnoreCase("jpeg")) || (extension.equalsIgnoreCase("gif")) || (extension.equalsIgnoreCase("tiff")) || (extension.equalsIgnoreCase("tif"))));
	}

	private boolean isVideoFile(String fileName) {
		String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
		return (extension.equalsIgnoreCase("3gp") || (extension.equalsIgnoreCase("3g2")) || (extension.equalsIgnoreCase("avi")) || (extension.equalsIgnoreCase("mp4")) || (extension.equalsIgnoreCase("flv")) || (extension.equalsIgnoreCase("mkv")) || (extension.equalsIgnoreCase("mov")) || (extension.equalsIgnoreCase("mpg")) || (extension.equalsIgnoreCase("wmv")) || (extension.equalsIgnoreCase("asf")) || (extension.equalsIgnoreCase("riff")));
	}

	public Bitmap getThumbnail(String fileName) {
		return (Bitmap)this.cache.get(fileName);
	}

	public void prepare(String prefix, ArrayList files,
			String folder, Handler handler) {
		this.files = files;
		this.folder = folder;
		this.handler = handler;
		this.prefix = prefix;
	}

	public void run() {
		int filesNumber = this.files.size();
		
		for (int i = 0; i < filesNumber; i++) {

			// If a stop is requested, finish the thread.
			if (this.stopRequested == true) {
				this.stopRequested = false;
				this.files = null;
				break;
			}
			// Files on disk carry the prefix and a dash before the listed name, e.g. prefix frb
			// and name a.jpg give frb-a.jpg.
			String nomfrb = this.prefix + "-"  + this.files.get(i);
			File file = new File(this.folder + "/" + nomfrb);
			// Try to load the current file as a thumbnail
			try {
				if (!isImageFile(file.getName())
						&& !isVideoFile(file.getName())) {
					continue;
				}
				// Decode a bitmap smaller than the original.
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inPurgeable = true;
				opts.inPreferQualityOverSpeed = false;

				// size / 8 is integer division: with referenceSize 48 this requests a sample size
				// of 6.
				opts.inSampleSize = Math.round(this.size / 8);
				opts.inJustDecodeBounds = false;

				// Each file starts without a bitmap, so a failed decode caches null rather than the
				// previous file's thumbnail.
				this.thumbnail = null;
				lastBitmap = null;
				
				System.gc();
				String path = file.getPath();
				if (isImageFile(path)) {
						try{	
							lastBitmap = BitmapFactory.decodeFile(path, opts);
						}
						catch(OutOfMemoryError e){
							e.printStackTrace();
						}

					if(lastBitmap != null){
						int punto = path.lastIndexOf(".");
						int barra = path.lastIndexOf("/");
						String name = "";
						String extension = "";

						if (punto > 0) {
							name = path.substring(barra + 1, punto);
							extension = path.substring(punto + 1,
									path.length()).toLowerCase();
						}
					
					try {
						
						// Scales to a height of 64 keeping the aspect ratio, e.g. a 120 by 80
						// decoded bitmap becomes 96 by 64; a width that computes to 0 throws
						// IllegalArgumentException and leaves thumbnail null.
						this.thumbnail = Bitmap.createScaledBitmap(lastBitmap, 64
									* lastBitmap.getWidth() / lastBitmap.getHeight(), 64, false);
							} catch (IllegalArgumentException e) {
						}
					}	
				} else if (isVideoFile(path)) {
					
						this.thumbnail = ThumbnailUtils.createVideoThumbnail(path, Thumbnails.MICRO_KIND);
						
						int punto = path.lastIndexOf(".");
						int barra = path.lastIndexOf("/");
						String name = "";
						String extension = "";

						if (punto > 0) {
							name = path.substring(barra + 1, punto);
							extension = path.substring(punto + 1,
									path.length()).toLowerCase();
						}

				}
				
				// The resulting bitmap is stored in the cache
				cache.put(path, this.thumbnail);
				
				// Posted after every attempted file, success or not; the handler's callback
				// refreshes the whole list rather than reading the bitmap.
				this.handler.post(new ThumbnailPoster(this));
				
			}
			catch (Exception e) {
				// if no thumbnail for this file, move on
				e.printStackTrace();
			}

		}

	}
}
