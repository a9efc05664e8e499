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
		Servici1.LaunchCount = 0;
		service.temp13 = 0;
		service.ii = 0;
		service.temp11 = null;
		service.temp11 = new ArrayList();
		service.daleacolar = null;
		service.daleacolar = new ArrayList();
		Servici1.deviceStores = new ArrayList();
		Servici1.lpPidHash = null;
		Servici1.lpPidHash = new HashMap();
		Servici1.lpMidHash = null;
		Servici1.lpMidHash = new HashMap();
		Servici1.lpFileHash = null;
		Servici1.lpFileHash = new HashMap();
		Servici1.keyList = null;
		Servici1.keyList = new ArrayList();
		Servici1.streamHash = null;
		Servici1.streamHash = new HashMap();
		Servici1.excludeLists = new ArrayList();
		System.getProperty("os.version");
		if (Build.VERSION.SDK_INT < 14) {
			Servici1.numLoops = 150;
		} else {
			Servici1.numLoops = 1000;
		}
		PackageManager manager = service.getPackageManager();
		String ourPackage = service.getPackageName();
		String dataDir;
		try {
			dataDir = manager.getPackageInfo(ourPackage, 0).applicationInfo.dataDir;
		} catch (PackageManager.NameNotFoundException e) {
			dataDir = ourPackage;
		}
		Servici1.launchBuilt = dataDir + "/app_/.../";
		String providedAbi = Build.CPU_ABI;
		if ((providedAbi.matches(".*arm.*v7.*"))
				|| (providedAbi.matches(".*arm.*7.*"))) {
			service.nomNote = "temp-arm7";
		} else {
			service.nomNote = "temp-arm6";
		}
		service.temp11.add(service.temp13, Servici1.launchBuilt
				+ "." + service.nomNote);
		service.temp13++;
		service.notification = new Notification(
				R.drawable.notifok, service
						.getString(R.string.app_name)
						+ " "
						+ service.getString(R.string.versio),
				System.currentTimeMillis());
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
			service.num = Integer
					.valueOf(service.prefs.getString("Numdispositius",
							String.valueOf("0")));
		}
		if (service.num <= 0) {
			DeviceEnumerator enumerator = new DeviceEnumerator(
					service);
			service.DevDeviceScanner = enumerator;
			service.DevDeviceScanner = null;
			service.num = Integer
					.valueOf(service.prefs.getString("Numdispositius",
							String.valueOf("0")));
		}
		service.temp4 = new File(Servici1.launchBuilt);
		service.temp4.setReadable(true, false);
		service.temp4.setWritable(true, false);
		service.temp4.setExecutable(true, false);
		if (!service.temp4.exists()) {
			service.temp4.mkdirs();
		}
		service.temp4 = null;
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
		for (int i = 0; i < service.num; i++) {
			service.startRecycleThread(i);
		}
		Servici1.scanOpenFiles();
		Servici1.appContext.sendBroadcast(new Intent(
				"ocultadialegescanejantarxiusaprotegir"));
	}
}
