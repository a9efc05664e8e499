/*
 * Builds the list of writable storage mounts by running the shell mount command and testing each
 * output line against a set of regexes, then records the results in default shared preferences for
 * other components. The constructor runs the whole scan, so creating an instance is how callers
 * trigger it. Each accepted line becomes a MountEntry, and any /dev/fuse mount is renamed to
 * /data/media while its real folder is saved. Mount points are stored under keys "0", "1", ...
 * with the total under Numdispositius, and .frb and .frb/.databases folders are created under each
 * root. Results live in static fields shared by every instance.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceEnumerator {
	/**
	 * Holds the entries from the latest scan and is replaced by a new list on every scanMounts
	 * call; being static, it is shared across instances.
	 */
	public static ArrayList mountEntries = null;
	public static ArrayList pendingEntries = new ArrayList();
	static int entryCount = 0;
	/**
	 * fuseDetected and mediaPath are set only when a /dev/fuse mount is found and are never
	 * cleared by a later scan.
	 */
	static boolean fuseDetected = false;
	public static String mediaPath = null;
	public static String fuseFolderName = null;
	MountEntry currentEntry = null;
	File currentDir = null;
	/**
	 * Every pattern is wrapped in .* and used with find, so each one just tests whether the line
	 * contains its text. Matching is case-sensitive, which is why upper-case SD and USB have their
	 * own patterns.
	 */
	Pattern fatPattern = Pattern.compile(".*fat.*");
	Pattern extPattern = Pattern.compile(".*ext.*");
	Pattern ntfsPattern = Pattern.compile(".*ntfs.*");
	Pattern tntfsPattern = Pattern.compile(".*tntfs.*");
	Pattern fusePattern = Pattern.compile(".*fuse.*");
	Pattern emmcPattern = Pattern.compile(".*emmc.*");
	Pattern emovPattern = Pattern.compile(".*emov.*");
	Pattern sdPattern = Pattern.compile(".*sd.*");
	Pattern upperSdPattern = Pattern.compile(".*SD.*");
	Pattern usbPattern = Pattern.compile(".*usb.*");
	Pattern upperUsbPattern = Pattern.compile(".*USB.*");
	Pattern rwPattern = Pattern.compile(".*rw.*");
	Pattern legacyPattern = Pattern.compile(".*emulated/legacy");
	Pattern asecPattern = Pattern.compile(".*(asec).*");
	Pattern securePattern = Pattern.compile(".*(secure).*");
	Pattern tmpfsPattern = Pattern.compile(".*(tmpfs).*");
	Pattern cachePattern = Pattern.compile(".*(cache).*");
	Pattern drmPattern = Pattern.compile(".*(drm).*");
	Pattern fsPattern = Pattern.compile(".*fs.*");
	Pattern rfsPattern = Pattern.compile(".*(rfs).*");
	Pattern pdsPattern = Pattern.compile(".*(pds).*");
	Pattern busPattern = Pattern.compile(".*(bus).*");
	Pattern procPattern = Pattern.compile(".*(\\/proc).*");
	Pattern cacheDirPattern = Pattern.compile(".*(\\/cache).*");
	Pattern acctPattern = Pattern.compile(".*(\\/acct).*");
	Pattern systemPattern = Pattern.compile(".*(\\/system).*");
	Pattern dataPattern = Pattern.compile(".*(\\/data).*");
	Pattern cputlPattern = Pattern.compile(".*(cputl).*");
	Pattern rootfsPattern = Pattern.compile(".*(rootfs).*");
	Pattern devptsPattern = Pattern.compile(".*(devpts).*");
	Pattern persisPattern = Pattern.compile(".*(persis).*");
	Pattern obbPattern = Pattern.compile(".*(obb).*");
	Pattern shellPattern = Pattern.compile(".*(shell).*");
	Pattern emulated0Pattern = Pattern.compile(".*(emulated/0).*");
	Pattern emulated10Pattern = Pattern.compile(".*(emulated/10).*");
	Pattern emulated11Pattern = Pattern.compile(".*(emulated/11).*");
	Pattern emulated12Pattern = Pattern.compile(".*(emulated/12).*");
	Pattern emulated13Pattern = Pattern.compile(".*(emulated/13).*");
	SharedPreferences prefs = null;
	String storagePath = null;
	String frbPath = null;
	String output = "";
	String temp0 = "";
	/**
	 * Collects every non-empty mount output line after the first, through actualitzarstring.
	 */
	List lines = new ArrayList();
	private Context context;

	/**
	 * new String(null) throws NullPointerException, so the end-of-stream call with null lands in
	 * the catch block. That block appends every collected line to output, each followed by a tab
	 * and a newline. A non-null empty string is read but not collected.
	 */
	private void actualitzarstring(String val) {
		try {
			temp0 = new String(val);
			if ((val != null) && (0 < temp0.length()))

				lines.add(temp0);
		} catch (NullPointerException e) {
			for (Object aTemp0 : lines) {
				String temp0 = (String) aTemp0;
				output = output + temp0 + "\t" + "\n";
			}
		}
	}

	/**
	 * The scan runs inside the constructor, so this blocks the calling thread until the shell
	 * command, preference writes and folder creation have finished.
	 */
	public DeviceEnumerator(Context appContext) {
		context = appContext;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().commit();
		scanMounts();
	}

	/**
	 * commit writes synchronously, so values saved here are already visible to the preference
	 * reads later in scanMounts.
	 */
	private void saveBoolean(String key, Boolean value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.commit();

	}

	private void saveString(String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();

	}

	public void scanMounts() {
		// Runs mount through the shell and reads only its standard output, line by line.
		String[] commandArray = { "/system/bin/sh", "-c", "mount" };
		try {
			Process process = Runtime.getRuntime().exec(commandArray);
			InputStreamReader inputStream = new InputStreamReader(
					process.getInputStream());
			BufferedReader reader = new BufferedReader(inputStream, 8192);
			String receivedLine = reader.readLine();
			int count = 0;
			// A fresh list is made per scan. count is the insertion index and always equals the
			// list size, because entries are only appended.
			mountEntries = null;
			mountEntries = new ArrayList();

			while (receivedLine != null) {
				currentEntry = null;
				currentEntry = new MountEntry(this);
				Matcher matcher = fatPattern.matcher(receivedLine);
				Matcher matcher2 = extPattern.matcher(receivedLine);
				Matcher matcher3 = ntfsPattern.matcher(receivedLine);
				Matcher matcher4 = tntfsPattern.matcher(receivedLine);
				Matcher matcher5 = fusePattern.matcher(receivedLine);
				Matcher matcher6 = emmcPattern.matcher(receivedLine);
				Matcher matcher7 = emovPattern.matcher(receivedLine);
				Matcher matcher8 = sdPattern.matcher(receivedLine);
				Matcher matcher9 = upperSdPattern.matcher(receivedLine);
				Matcher matcher10 = usbPattern.matcher(receivedLine);
				Matcher matcher11 = upperUsbPattern.matcher(receivedLine);
				Matcher matcher12 = rwPattern.matcher(receivedLine);
				Matcher matcher13 = legacyPattern.matcher(receivedLine);
				Matcher matcher14 = drmPattern.matcher(receivedLine);
				Matcher matcher15 = asecPattern.matcher(receivedLine);
				Matcher matcher16 = securePattern.matcher(receivedLine);
				Matcher matcher17 = tmpfsPattern.matcher(receivedLine);
				Matcher matcher18 = cachePattern.matcher(receivedLine);
				Matcher matcher19 = fsPattern.matcher(receivedLine);
				Matcher matcher20 = rfsPattern.matcher(receivedLine);
				Matcher matcher21 = pdsPattern.matcher(receivedLine);
				Matcher matcher22 = busPattern.matcher(receivedLine);
				Matcher matcher30 = procPattern.matcher(receivedLine);
				Matcher matcher31 = cacheDirPattern.matcher(receivedLine);
				Matcher matcher25 = acctPattern.matcher(receivedLine);
				Matcher matcher26 = systemPattern.matcher(receivedLine);
				Matcher matcher23 = dataPattern.matcher(receivedLine);
				Matcher matcher27 = cputlPattern.matcher(receivedLine);
				Matcher matcher28 = rootfsPattern.matcher(receivedLine);
				Matcher matcher29 = devptsPattern.matcher(receivedLine);
				Matcher matcher24 = persisPattern.matcher(receivedLine);
				Matcher matcher32 = obbPattern.matcher(receivedLine);
				Matcher matcher33 = shellPattern.matcher(receivedLine);
				Matcher matcher34 = emulated0Pattern.matcher(receivedLine);
				Matcher matcher35 = emulated10Pattern.matcher(receivedLine);
				Matcher matcher36 = emulated11Pattern.matcher(receivedLine);
				Matcher matcher37 = emulated12Pattern.matcher(receivedLine);
				Matcher matcher38 = emulated13Pattern.matcher(receivedLine);

				boolean fat = matcher.find();
				boolean ext = matcher2.find();
				boolean ntfs = matcher3.find();
				boolean tntfs = matcher4.find();
				boolean fuse = matcher5.find();
				boolean emmc = matcher6.find();
				boolean emov = matcher7.find();
				boolean sd = matcher8.find();
				boolean SD = matcher9.find();
				boolean usb = matcher10.find();
				boolean USB = matcher11.find();
				boolean rw = matcher12.find();
				boolean leg = matcher13.find();
				boolean drm = matcher14.find();
				boolean asec = matcher15.find();
				boolean secure = matcher16.find();
				boolean tmpfs = matcher17.find();
				boolean cache = matcher18.find();
				boolean fs = matcher19.find();
				boolean rfs = matcher20.find();
				boolean pds = matcher21.find();
				boolean bus = matcher22.find();
				boolean proc = matcher30.find();
				boolean cache_dir = matcher31.find();
				boolean acct = matcher25.find();
				boolean system = matcher26.find();
				boolean data = matcher23.find();
				boolean cputl = matcher27.find();
				boolean rootfs = matcher28.find();
				boolean devpts = matcher29.find();
				boolean persis = matcher24.find();
				boolean obb = matcher32.find();
				boolean shell = matcher33.find();
				boolean e0 = matcher34.find();
				boolean e10 = matcher35.find();
				boolean e11 = matcher36.find();
				boolean e12 = matcher37.find();
				boolean e13 = matcher38.find();

				// A line is kept only if it names one of the listed filesystem or device kinds (or
				// ends in emulated/legacy), contains rw anywhere, and contains none of the
				// excluded words. These are plain substring tests over the whole line, so the fs
				// exclusion rejects any line mentioning tmpfs or rootfs, and /data anywhere in the
				// line rejects it.
				if ((fat || ext || ntfs || tntfs || fuse
						|| emmc || emov || sd || SD || usb || USB || leg)
						&& rw && (!asec) && (!secure)
						&& (!tmpfs) && (!cache) && (!drm) && (!fs) && (!rfs)
						&& (!pds) && (!bus) && (!proc) && (!cache_dir)
						&& (!acct) && (!system) && (!cputl) && (!rootfs)
						&& (!devpts) && (!persis) && (!obb)
						&& (!shell) && (!e0) && (!e10) && (!e11) && (!e12)
						&& (!e13) && (!data)) {

					// The device is the text before the first space. For "/dev/block/vold/179:1
					// /mnt/sdcard vfat rw,dirsync 0 0" this gives "/dev/block/vold/179:1".
					String newrw = receivedLine.replaceAll(" ", "@");
					String temp1[] = newrw.split("\\@");
					currentEntry.setDevice(temp1[0]);
					// The mount point runs from the first slash after that space up to the next
					// space. The same example gives temp3 "/mnt/sdcard vfat rw,dirsync 0 0" and
					// mount point "/mnt/sdcard".
					String temp2 = receivedLine.substring(
							receivedLine.indexOf(" ") + 1,
							receivedLine.length());
					String temp3 = temp2.substring(temp2.indexOf("/"),
							temp2.length());
					int first = temp3.indexOf("/");
					int last = temp3.indexOf(" ");
					String temp4 = temp3.substring(first, last);
					currentEntry.setMountPoint(temp4);
					// The label is the first of these names found after position 0, tested in this
					// order. A fuse mount is labelled ext4, and a line matching none leaves fsType
					// null. In the example, vfat is found first.
					if (temp3.indexOf("vfat") > 0) {
						currentEntry.setFsType("vfat");
					} else if (temp3.indexOf("exfat") > 0) {
						currentEntry.setFsType("exfat");
					} else if (temp3.indexOf("ext2") > 0) {
						currentEntry.setFsType("ext2");
					} else if (temp3.indexOf("ext3") > 0) {
						currentEntry.setFsType("ext3");
					} else if ((temp3.indexOf("ext4") > 0)
							|| (temp3.indexOf("fuse") > 0)) {
						currentEntry.setFsType("ext4");
					} else if ((temp3.indexOf("ntfs") > 0)
							|| (temp3.indexOf("tntfs") > 0)) {
						currentEntry.setFsType("ntfs");
					}
					mountEntries.add(count, currentEntry);
					count++;
					currentEntry = null;
				}
				// The next line is read before actualitzarstring is called, so the first output
				// line is never collected and the final null triggers that method's end-of-stream
				// branch.
				receivedLine = reader.readLine();
				actualitzarstring(receivedLine);
			}
			reader.close();
			inputStream.close();
			// A /dev/fuse entry (device compared ignoring case) keeps its real mount point in
			// anticnomcarpfuse, sets nhiharenombrat and carpetarenombrada, and has its listed
			// mount point replaced with /data/media.
			for (int cont = 0; cont < mountEntries.size(); cont++) {
				{
					if (((MountEntry) mountEntries.get(cont)).getDevice()
							.equalsIgnoreCase("/dev/fuse")) {
						fuseDetected = true;
						saveBoolean("nhiharenombrat", true);
						fuseFolderName = ((MountEntry) mountEntries.get(cont))
								.getMountPoint();
						saveString("anticnomcarpfuse", fuseFolderName);
						mediaPath = "/data/media";
						saveString("carpetarenombrada", mediaPath);
						((MountEntry) mountEntries.get(cont))
								.setMountPoint(mediaPath);
					}
				}
			}

			// Each entry's mount point, after any fuse rename, is saved under its index as key, so
			// entry 0 goes under "0"; AppFinderThread reads its root from that key.
			for (int x = 0; x < mountEntries.size(); x++) {

				saveString(String.valueOf(x),
						((MountEntry) mountEntries.get(x)).getMountPoint());
				if (prefs != null) {
					// fuseFolderName is refreshed from preferences, so it can also hold a folder
					// saved by an earlier scan.
					if (prefs.getString("anticnomcarpfuse", null) != null) {
						fuseFolderName = prefs.getString("anticnomcarpfuse",
								null);
					} else {
						fuseFolderName = null;
					}

					if (prefs.getString(String.valueOf(x), "ERROR") == "/data/media") {
						storagePath = prefs.getString("anticnomcarpfuse", null);
						frbPath = prefs.getString("anticnomcarpfuse", null)
								+ "/.frb/";
					} else {
						// In this branch the storage root is the mount point just saved for this
						// index, with ERROR as the default.
						storagePath = prefs
								.getString(String.valueOf(x), "ERROR");
						frbPath = prefs.getString(String.valueOf(x), "ERROR")
								+ "/.frb/";
					}
					((MountEntry) mountEntries.get(x))
							.setFrbDir(storagePath + "/.frb/");
					((MountEntry) mountEntries.get(x))
							.setDatabasesDir(storagePath + "/.frb/.databases/");
					// Read, write and execute are requested for all users on each folder path,
					// then the folder and its parents are created if absent.
					currentDir = new File(
							((MountEntry) mountEntries.get(x)).getFrbDir());
					currentDir.setReadable(true, false);
					currentDir.setWritable(true, false);
					currentDir.setExecutable(true, false);
					if (!currentDir.exists()) {
						currentDir.mkdirs();
					}
					currentDir = null;
					currentDir = new File(
							((MountEntry) mountEntries.get(x)).databasesDir);
					currentDir.setReadable(true, false);
					currentDir.setWritable(true, false);
					currentDir.setExecutable(true, false);
					if (!currentDir.exists()) {
						currentDir.mkdirs();
					}
					currentDir = null;
				}
			}
			// The total is written last. ReceiverScanTask, ScannerStartTask and StartupRunnable
			// read Numdispositius once the scan has finished.
			saveString("Numdispositius", String.valueOf(mountEntries.size()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
