/*
 * Finds the open APK record whose package name equals the receiver's packageName and copies that
 * APK into a .frb/apps folder on the first storage root. The destination path is left in
 * receiver.appsDirPath. Along the way it sets Recibidor3's shared prefixFolder and tempFile. It
 * sends one empty message to receiver.recoveryHandler before the copy starts and stops after the
 * first match.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AppFinderThread extends Thread {
	final Recibidor3 receiver;

	AppFinderThread(Recibidor3 receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		int i;
		try {
			for (i = 0; i < Servici1.openApks.size(); i++) {
				Pattern tpkgname;
				Matcher tpkgnamematcher = null;
				// Pattern.quote combined with matches makes this an exact, case-sensitive equality
				// test on the package name.
				tpkgname = Pattern.compile(Pattern.quote(receiver.packageName));
				tpkgnamematcher = tpkgname.matcher(Servici1.openApks.get(i)
						.getPackageName());
				if (tpkgnamematcher.matches()) {
					String subpath = (Servici1.openApks.get(i).getFile()
							.getAbsolutePath());
					// The name is the text after the last slash, so /data/app/com.example-1.apk
					// gives com.example-1.apk.
					String apkName = subpath.substring(
							subpath.lastIndexOf("/") + 1, subpath.length());
					String fd = (Servici1.openApks.get(i).getFd()
							.toString());
					if (Recibidor3.prefs.getString("anticnomcarpfuse", null) != null) {
						Recibidor3.prefixFolder = Recibidor3.prefs.getString(
								"anticnomcarpfuse", null);
					} else {
						Recibidor3.prefixFolder = null;
					}
					// Key "0" holds the first mount point saved by the scan. When it is
					// /data/media (ignoring case) and a fuse folder name is saved, that folder
					// becomes the root instead.
					if ((Recibidor3.prefixFolder != null)
							&& (Recibidor3.prefs.getString(String
									.valueOf(0), "ERROR").equalsIgnoreCase("/data/media"))) {
						receiver.appsDirPath = Recibidor3.prefixFolder
								+ "/.frb/apps/";
					} else {
						receiver.appsDirPath = Recibidor3.prefs.getString(String
								.valueOf(0), "ERROR") + "/.frb/apps/";
					}
					Recibidor3.tempFile = new File(
							receiver.appsDirPath);
					Recibidor3.tempFile.setExecutable(true, false);
					Recibidor3.tempFile.setReadable(true, false);
					Recibidor3.tempFile.setWritable(true, false);
					// Read, write and execute are requested for all users, then the folder and its
					// parents are created if missing.
					if (!Recibidor3.tempFile.exists()) {
						Recibidor3.tempFile.mkdirs();
					}
					Recibidor3.tempFile = null;
					// appsDirPath now names the destination file, for example
					// /mnt/sdcard/.frb/apps/com.example-1.apk.
					receiver.appsDirPath = receiver.appsDirPath + apkName;
					PackageManager pm = Recibidor3.context.getPackageManager();
					PackageInfo info = pm.getPackageArchiveInfo(
							receiver.appsDirPath, PackageManager.GET_ACTIVITIES);
					if (info != null) {
						ApplicationInfo appInfo = info.applicationInfo;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
							appInfo.sourceDir = receiver.appsDirPath;
							appInfo.publicSourceDir = receiver.appsDirPath;
						}
					}
					receiver.recoveryHandler.sendMessage(receiver.recoveryHandler.obtainMessage());				
					// The source path is built from this process's own /proc fd entry for the
					// descriptor recorded with the APK.
					Recibidor3.copyStreamToFile(Servici1.openApks.get(i).getStream(), "/proc/"
							+ android.os.Process.myPid() + "/fd/" + fd, receiver.appsDirPath);											
					
					break;
				} else {
					continue;
				}
			}			
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
			}
		}
	}
}
