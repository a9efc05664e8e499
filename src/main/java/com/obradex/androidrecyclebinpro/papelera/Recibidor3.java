/*
 * Handles package removal and replacement broadcasts, using the package name taken from the intent
 * data. On removal, startWorker runs AppFinderThread on a new thread. On replacement, it builds
 * the ".frb/apps/" folder path, creates the folder if needed, and works out the name of the stored
 * file for the package. It then deletes that file with File.delete, falling back to a shell rm
 * when the file is still there. copyStreamToFile is a static helper that copies a stream into a
 * file.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BroadcastReceiver to handle package removal and replacement events.
 *
 */
public class Recibidor3 extends BroadcastReceiver {
	static Context context;
	static String prefixFolder = null;
	static String currentState = "1";
	static String pendingName = null;
	public static int exitCode = -1;
	static File tempFile = null;
	static SharedPreferences prefs = null;
	String appsDirPath = null;
	String cachePath = null;
	Process shellProcess = null;
	String status = "3";
	BufferedReader reader = null;
	String outputLine = null;
	String lastOutput = null;
	String[] commandArgs = null;
	String packageName = null;
	
	Handler recoveryHandler = new ApkSourceHandler(this);
	
	/* Copies the given stream into the file at the given path, making the file
	 * readable, writable and executable by everyone */
	public static void copyStreamToFile(FileInputStream iS, String sourcePath, String pathToOutputFile) {
		// The output path is trimmed only when a stream is given.
		if (iS != null)
			pathToOutputFile = pathToOutputFile.trim();
        try {
            File myCtFile = new File(pathToOutputFile);
            myCtFile.setReadable(true, false);
            myCtFile.setWritable(true, false);
            myCtFile.setExecutable(true, false);
            OutputStream outputStream = new FileOutputStream(myCtFile);
            // Copies in 1 KB chunks until read returns 0 or -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = iS.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            iS.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
        }
    }
	
	public void startWorker() {
		new AppFinderThread(this).start();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		/* Prepare application context */
		this.context = context;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		String action = intent.getAction();
		// The data string has the form package:com.example.app, and removing the "package:" prefix
		// leaves com.example.app.
		packageName = intent.getDataString().toString();
		packageName = packageName.replaceAll("package:", "");
		/* Execute recycle bin task according to the kind of action */
		if (action.equalsIgnoreCase("android.intent.action.PACKAGE_REMOVED")) {
			startWorker();
		} else {
			if (action.equalsIgnoreCase("android.intent.action.PACKAGE_REPLACED")) {
				if (prefs.getString("anticnomcarpfuse", null) != null)
					prefixFolder = prefs.getString("anticnomcarpfuse", null);
				else
					prefixFolder = null;

				// The root comes from the preference stored under key "0", with "ERROR" as the
				// default. When that root is /data/media and a stored folder name exists, the
				// folder name is used instead; otherwise a root of /mnt/sdcard gives
				// /mnt/sdcard/.frb/apps/. A missing key gives the relative path ERROR/.frb/apps/.
				if (prefixFolder != null && prefs.getString(String.valueOf(0), "ERROR").equalsIgnoreCase("/data/media"))
					appsDirPath = prefixFolder + "/.frb/apps/";
				else
					appsDirPath = prefs.getString(String.valueOf(0), "ERROR") + "/.frb/apps/";
				tempFile = new File(appsDirPath);
				tempFile.setExecutable(true, false);
				tempFile.setReadable(true, false);
				tempFile.setWritable(true, false);
				// mkdirs also creates any missing parent folders.
				if (!tempFile.exists())
					tempFile.mkdirs();
				tempFile = null;
				
				/* Set application folder name */
				String appFolder = null;
				if (packageName != null) {
					// The prefix has already been removed, so the name usually has no slash;
					// lastIndexOf then returns -1 and the whole package name is kept.
					appFolder = packageName.substring(packageName.lastIndexOf("/")+1, packageName.length());
				}
				/* The copy kept on removal is named after the APK file (see AppFinderThread) */
				for (int i = 0; Servici1.openApks != null && i < Servici1.openApks.size(); i++)
					if (Servici1.openApks.get(i).getPackageName().equals(appFolder))
						appFolder = Servici1.openApks.get(i).getFile().getName();
				appsDirPath += appFolder;
				
				/* Delete any existing file at that path */
				File tempFile = new File(appsDirPath);
				tempFile.delete();
				
				// Existence is checked after the delete, so the shell runs only when File.delete
				// left a regular file behind.
				if (tempFile.exists()) {
					/* The file is still there, so remove it through the shell */
					if (tempFile.isFile()) {
						String[] commandArgs = new String[4];
						/* Use standard Linux shell */
						commandArgs[0] = "/system/bin/sh";
						/* Run the following argument as a command */
						commandArgs[1] = "-c";
						/* Remove command, given the file as $0 so the shell does not read it */
						commandArgs[2] = "rm -- \"$0\"";
						/* File to delete */
						commandArgs[3] = tempFile.getAbsolutePath();
						try {
							Process shellProcess = Runtime.getRuntime().exec(commandArgs);
							try {
								// waitFor blocks this receiver until rm exits; the exit status is
								// not examined.
								shellProcess.waitFor();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
				}
			}
		}
	} // eof onReceive()
} // eof Recibidor3
