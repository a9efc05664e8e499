/*
 * Initialises Servici1 from scratch and then starts its work. It replaces every shared list and
 * map with an empty one and chooses the chunk size and helper name from the platform. It then puts
 * the service in the foreground, makes sure the device count is known, and prepares the base
 * folder and assets. Finally it calls the service's setup and thread-starting methods in a fixed
 * order, with the show and hide dialog broadcasts around that setup.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.obradex.androidrecyclebinpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

class StartupRunnable implements Runnable {
	final Servici1 service;

	StartupRunnable(Servici1 service) {
		this.service = service;
	}

	@Override
	public void run() {
		Servici1.appContext = service.getApplication()
				.getApplicationContext();
		Servici1.chunkCount = 0;
		service.bufferIndex = 0;
		service.chunkFill = 0;
		service.chunkBuffer = null;
		service.chunkBuffer = new ArrayList();
		service.chunks = null;
		service.chunks = new ArrayList();
		Servici1.deviceStores = new ArrayList();
		Servici1.pidMap = null;
		Servici1.pidMap = new HashMap();
		Servici1.sizeMap = null;
		Servici1.sizeMap = new HashMap();
		Servici1.fdMap = null;
		Servici1.fdMap = new HashMap();
		Servici1.openApks = null;
		Servici1.openApks = new ArrayList();
		Servici1.entryMap = null;
		Servici1.entryMap = new HashMap();
		Servici1.excludeLists = new ArrayList();
		System.getProperty("os.version");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Servici1.chunkSize = 150;
		} else {
			Servici1.chunkSize = 1000;
		}
		PackageManager manager = service.getPackageManager();
		String ourPackage = service.getPackageName();
		String dataDir;
		try {
			dataDir = manager.getPackageInfo(ourPackage, 0).applicationInfo.dataDir;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the package name itself becomes a relative base path.
			dataDir = ourPackage;
		}
		Servici1.baseDir = dataDir + "/app_/.../";
		String providedAbi = Build.CPU_ABI;
		// An ABI such as armeabi-v7a matches and selects temp-arm7. armeabi, or any ABI lacking
		// arm followed later by 7, selects temp-arm6.
		if ((providedAbi.matches(".*arm.*v7.*"))
				|| (providedAbi.matches(".*arm.*7.*"))) {
			service.nomNote = "temp-arm7";
		} else {
			service.nomNote = "temp-arm6";
		}
		// Slot 0 of chunkBuffer holds baseDir + "." + nomNote, and bufferIndex moves to 1 for
		// later additions.
		service.chunkBuffer.add(service.bufferIndex, Servici1.baseDir
				+ "." + service.nomNote);
		service.bufferIndex++;
		service.notification = new Notification(
				R.drawable.notifok, service
						.getString(R.string.app_name)
						+ " "
						+ service.getString(R.string.versio),
				System.currentTimeMillis());
		// FLAG_NO_CLEAR keeps the notification from being removed by clear-all. startForeground
		// shows it under id 1234.
		service.notification.flags |= Notification.FLAG_NO_CLEAR;
		service.intent = new Intent(service, Arrel.class);
		service.pendingIntent = PendingIntent.getActivity(service, 0,
				service.intent, 0);
		service.notification.setLatestEventInfo(service, null, null,
				service.pendingIntent);
		service.startForeground(1234, service.notification);

		service.prefs = PreferenceManager
				.getDefaultSharedPreferences(service);
		if (service.prefs != null) {
			service.deviceCount = Integer
					.valueOf(service.prefs.getString("Numdispositius",
							"0"));
		}
		// Constructing DeviceEnumerator runs the scan and writes Numdispositius, so the count is
		// read again right afterwards; the instance itself is dropped.
		if (service.deviceCount <= 0) {
			service.deviceEnumerator = new DeviceEnumerator(
					service);
			service.deviceEnumerator = null;
			service.deviceCount = Integer
					.valueOf(service.prefs.getString("Numdispositius",
							"0"));
		}
		// The base folder and its parents are created before any asset is copied.
		service.folderOrFileObject = new File(Servici1.baseDir);
		if (!service.folderOrFileObject.exists()) {
			service.folderOrFileObject.mkdirs();
		}
		service.folderOrFileObject.setReadable(true, false);
		service.folderOrFileObject.setWritable(true, false);
		service.folderOrFileObject.setExecutable(true, false);
		service.folderOrFileObject = null;
		service.copyAssetTree(service.nomNote + ".png");
		service.copyAssetTree("comprova.png");
		service.copyAssetTree("escoltar.png");
		service.copyAssetTree("service.png");
		service.initExtensionLists();
		service.killOtherInstances();
		Servici1.appContext.sendBroadcast(new Intent(
				"mostradialegescanejantarxiusaprotegir"));
		service.computeExcludes();
		service.initDevices();
		service.startAllThreads();
		service.launchLauncherThread();
		// One recycle thread is started per device index, from 0 to deviceCount - 1, matching the
		// index keys saved by the scan.
		for (int i = 0; i < service.deviceCount; i++) {
			service.startRecycleThread(i);
		}
		Servici1.scanOpenFiles();
		Servici1.appContext.sendBroadcast(new Intent(
				"ocultadialegescanejantarxiusaprotegir"));
	}
}
