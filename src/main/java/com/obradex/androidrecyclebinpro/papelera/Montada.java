/*
 * Handles media mount, unmount and scan-file broadcasts. On a mount or unmount, and only while the
 * start-up flag "nhihaarranquejaenmarxa" is false, it stops Servici1 and broadcasts
 * "tancarllistat". It then wipes the default preferences, resets the device count to "0" and the
 * flag to false, and starts Servici1 again. On a scan-file broadcast it makes sure Servici1 is
 * running, sleeping while it starts. A path carrying the "ffrrbb" marker is renamed without it;
 * any other path is split into directory, name and extension and registered with Servici1 if it is
 * not indexed yet.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Broadcast receiver for media mount, unmount and scan broadcast Intents. On mount
 * changes it resets the preferences and restarts Servici1; scanned files are handed
 * to Servici1.
 *
 */
public class Montada extends BroadcastReceiver {
	/**
	 * Mirrors the start-up flag preference, which every broadcast re-reads.
	 */
	public static boolean appStarted = false;
	static boolean renameFlag = false;
	/**
	 * These three values are loaded from the preferences only in the scan branch, just before a
	 * file is registered.
	 */
	static String originalFolderName = null;
	static String renamedFolderName = null;
	static boolean renameEnabled = false;
	Context context;
	String dateString;
	String timeString;
	String dateTimeString;
	DeviceEnumerator deviceScanner = null;
	int deviceCount = 0;
	SharedPreferences prefs = null;
	/**
	 * Marker that flags a scanned path for renaming rather than registering; it is matched
	 * anywhere in the path.
	 */
	static final String RECYCLE_SCANFILE_ID = "ffrrbb";
	ScannerStartTask deviceScanTask = null;
	
	private void putBooleanPref(String key, Boolean value) {
        // commit writes synchronously, so later preference reads in the same onReceive already see
        // the value.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
	
	private void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
	
	/* Checks whether the application service is currently running */
	private boolean isServiceRunning() {
		// Same class-name check as Arrel.isServiceRunning, but through the context handed to the
		// receiver.
		ActivityManager activity_manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> service_list = activity_manager.getRunningServices(Integer.MAX_VALUE);
		boolean is_running = false;
		for (ActivityManager.RunningServiceInfo service : service_list)  
		{  
		    if ((context.getPackageName() + ".papelera.Servici1").equalsIgnoreCase(service.service.getClassName()))  
		    {  
		        is_running = true;
		        break;
		    }  
	    }
		return is_running;
	}
	
	@Override
    public void onReceive(Context context, Intent intent) {
		Intent serviceIntent;
		
		/* Make application context accessible from this broadcast receiver */
		this.context = context;
		
		/* Get broadcast intent action */
		String action = intent.getAction();
		
		/* Mount events are ignored while the start-up flag is set */
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		// Re-read on every broadcast; Recibidor1 sets it to true, and while it is true the mount
		// and unmount branches are skipped.
		appStarted = prefs.getBoolean("nhihaarranquejaenmarxa", false);

		/* Device storage has been unmounted */
		if (action.equalsIgnoreCase("android.intent.action.MEDIA_UNMOUNTED") && !appStarted) {
			/* Stop the service so it is recreated with the new device configuration */
			serviceIntent = new Intent(context, Servici1.class);
			if (isServiceRunning())
				context.stopService(serviceIntent);
			/* Ask Llistat to close */
			context.sendBroadcast(new Intent("tancarllistat"));
			/* Remove Recycle bin preferences, as device layout may have changed */
			SharedPreferences.Editor editor = prefs.edit();
	        // clear removes every key, including the start-up flag and the folder-rename keys; the
	        // two writes that follow restore only the device count and the flag.
	        editor.clear();
	        editor.commit();
	        // A count of "0" makes Arrel run a fresh device scan the next time it starts.
	        putStringPref("Numdispositius", "0");
			appStarted = false;
	        putBooleanPref("nhihaarranquejaenmarxa", false);
			/* Restart service only if needed */
			if (!isServiceRunning()) {
				context.startService(serviceIntent);
			}
		} else
		/* Device storage has been mounted */
		if (action.equalsIgnoreCase("android.intent.action.MEDIA_MOUNTED") && !appStarted) {
			/* Stop the service so it is recreated with the new device configuration */
			serviceIntent = new Intent(context, Servici1.class);
			// Same sequence as the unmount branch: stop, close the listing, wipe and reset the
			// preferences, and restart.
			if (isServiceRunning())
				context.stopService(serviceIntent);
			/* Ask Llistat to close */
			context.sendBroadcast(new Intent("tancarllistat"));
			/* Remove Recycle bin preferences, as device layout may have changed */
			SharedPreferences.Editor editor = prefs.edit();
	        editor.clear();
	        editor.commit();
	        putStringPref("Numdispositius", "0");
			appStarted = false;
	        putBooleanPref("nhihaarranquejaenmarxa", false);
			/* Restart service only if needed */
			if (!isServiceRunning()) {
				context.startService(serviceIntent);
			}
		/* A file scan has been requested */
		} else if (action.equalsIgnoreCase("android.intent.action.MEDIA_SCANNER_SCAN_FILE")) {
			String scannedPath = intent.getData().getPath();

			if (!isServiceRunning()) {
				/* Service not started yet, start it */
				context.startService(new Intent(context, Servici1.class));
				try {
					// The sleep blocks this receiver for five seconds to give the service time to
					// come up.
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			/* If the scanned path contains the "ffrrbb" id, rename the file to its name
			 * without that id. Otherwise the file is handed to Servici1. */
			if (scannedPath.matches(".*"+RECYCLE_SCANFILE_ID+".*")) {
					try {
						File tmpFile = new File(scannedPath);
						// replaceAll removes every occurrence of the marker, including any in
						// folder names; for example, /sdcard/DCIM/photoffrrbb.jpg becomes
						// /sdcard/DCIM/photo.jpg.
						String newFilePath = scannedPath.replaceAll(RECYCLE_SCANFILE_ID, "");
						if(tmpFile.exists()){
							tmpFile.renameTo(new File(newFilePath));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			} else {
				if (prefs != null) {
					originalFolderName = prefs.getString("anticnomcarpfuse", null);
					renamedFolderName = prefs.getString("carpetarenombrada", null);
					renameEnabled = prefs.getBoolean("nhiharenombrat", false);
				}
				
	    		// For /sdcard/DCIM/x.y/img.jpg this gives fileName img.jpg, extension jpg and dir
	    		// /sdcard/DCIM/x.y/, with the trailing slash. When the path has no dot,
	    		// lastIndexOf returns -1 and the extension becomes the whole path.
	    		String fileName = scannedPath.substring(scannedPath.lastIndexOf("/")+1, scannedPath.length());
	    		String extension = scannedPath.substring(scannedPath.lastIndexOf(".")+1, scannedPath.length());
				String dir = scannedPath.substring(scannedPath.indexOf("/"), scannedPath.lastIndexOf("/")+1);
				

				if (!isServiceRunning()) {
					/* Service not started yet, start it */
					context.startService(new Intent(context, Servici1.class));
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Only a directory and file-name pair that Servici1 has not indexed yet goes on to
				// be registered.
				if (!Servici1.isIndexed(dir, fileName)) {
					/* Replace F.U.S.E. string by expected folder string by user. */
					if (renameEnabled)
							scannedPath.replace(originalFolderName, renamedFolderName);
		    		// create date-time string
		    		dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
		    		timeString = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
		          	timeString = timeString.replaceAll(":", "_"); //this must be done before formatting for use in a filename
		    		dateTimeString = dateString+"-"+timeString;
		    		
						try {
							// This is a third running check, with a shorter wait of three seconds;
							// any exception from the wait or from the registration is caught and
							// dropped.
							if (!isServiceRunning()) {
								context.startService(new Intent(context, Servici1.class));
								/* Wait for service to start */
								Thread.sleep(3000);
							}
							Servici1.registerIndexedFile(Servici1.appContext, dir, fileName, extension);
						} catch (Exception e) {
						}
					} 
				}
			}
	}
}
