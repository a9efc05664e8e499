package com.obradex.androidrecyclebinpro.papelera;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

class ApkSourceHandler extends Handler {
	final Recibidor3 archive;

	ApkSourceHandler(Recibidor3 p1) {
		this.archive = p1;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			PackageManager pm = Recibidor3.context
					.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(
					archive.appsDirPath, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				if (Build.VERSION.SDK_INT >= 8) {
					appInfo.sourceDir = archive.appsDirPath;
					appInfo.publicSourceDir = archive.appsDirPath;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
