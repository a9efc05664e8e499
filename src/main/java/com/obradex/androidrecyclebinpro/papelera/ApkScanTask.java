/*
 * For each ResolveInfo, it opens the application's publicSourceDir twice, once as a byte stream
 * and once as a character reader. It wraps both in an ApkInfo with the package name and descriptor
 * number, reads one line, and appends the ApkInfo to Servici1.openApks. Servici1.currentApk and
 * service.apkReader are overwritten for each entry, so after run they refer to the last APK
 * opened. The streams stay open, held by the ApkInfo entries in the list.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ApkScanTask implements Runnable {

	final Servici1 service;

	ApkScanTask(Servici1 service, final List resolveInfos) {
		this.service = service;
		this.resolveInfos = resolveInfos;
	}

	private final List resolveInfos;

	@Override
	public void run() {

        String packageName;

        // The raw list must hold only ResolveInfo objects, or the loop throws ClassCastException.
        for (ResolveInfo resolveInfo : (List<ResolveInfo>)resolveInfos) {

            File original = new File(resolveInfo.activityInfo.applicationInfo.publicSourceDir);
            packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
            FileInputStream fis;
            try {
                fis = new FileInputStream(original);

                service.apkReader = new BufferedReader(new FileReader(original));
                Servici1.currentApk = new ApkInfo();
                Servici1.currentApk.setFile(original);
                Servici1.currentApk.setPackageName(packageName);
                Servici1.currentApk.setReader(service.apkReader);
                Servici1.currentApk.setStream(fis);
                String fdString = fis.getFD().toString();
                // extraemos con una expresión regular el número del descriptor
                Matcher matcher = Pattern.compile("\\d+").matcher(fdString);

                String fd=null;


                // find takes the first run of digits in the descriptor's toString text: for text
                // ending "x=57]" fd is "57", and with no digits fd stays null.
                if (matcher.find()) {
                    fd = matcher.group();
                }
                Servici1.currentApk.setFd(fd);
                Servici1.currentApk.readNextLine();


                Servici1.openApks.add(Servici1.currentApk);

            } catch (FileNotFoundException e) {
                // An APK that can't be opened is skipped after the broadcast, and the loop goes on
                // with the next entry.
                Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            } catch (IOException e) {
                Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            }

        }


	}
}
