/*
 * On each message, parses the package archive at the receiver's appsDirPath through the package
 * manager and, on Froyo or later, sets the parsed application info's source paths to that same
 * file. Any failure is printed and swallowed.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

class ApkSourceHandler extends Handler {
	final Recibidor3 receiver;

	ApkSourceHandler(Recibidor3 receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			PackageManager pm = Recibidor3.context
					.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(
					receiver.appsDirPath, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					appInfo.sourceDir = receiver.appsDirPath;
					appInfo.publicSourceDir = receiver.appsDirPath;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
