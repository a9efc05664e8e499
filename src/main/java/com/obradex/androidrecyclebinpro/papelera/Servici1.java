/*
 * Keeps copies of deleted media and document files in a hidden .frb folder on each storage device
 * and records them in one TrashRepository per device. onStartCommand hands startup to a
 * StartupRunnable thread. The device roots come from default SharedPreferences keys "0".."n-1".
 * computeExcludes and scanDirectory walk those roots into chunks of matching paths, and
 * startAllThreads starts one CommandRunnable per chunk. registerIndexedFile keeps a stream open
 * per file so that keepDeletedFile can still copy it after deletion. All of this shares the static
 * maps and lists, so initExtensionLists, the maps and deviceStores must exist before any scan or
 * copy runs.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.obradex.androidrecyclebinpro.navarxius.Pestanyacero;
import com.obradex.androidrecyclebinpro.navarxius.Pestanyados;
import com.obradex.androidrecyclebinpro.navarxius.Pestanyatres;
import com.obradex.androidrecyclebinpro.navarxius.Pestanyaun;
import com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Servici1 extends Service {

    /**
     * Number of chunk threads, set by startAllThreads to chunks.size(), which includes the last
     * partial chunk.
     */
    static int threadCount;
    static String parsedLine;
    public static Context appContext;
    static int chunkCount;
    /**
     * Only stopScanThread reads this; it is set to null before the interrupt.
     */
    static Thread scanThread = null;
    static int pendingCount = 0;
    public static boolean emptyingBin = false;
    static boolean paused = false;
    public static String baseDir = null;
    public static String rootPath = null;
    static int fileCount = 0;
    static int indexedCount = 0;
    static int batchCount = 0;
    static int chunkSize = 0;
    /**
     * Upper bound on paths registerIndexedFile opens; reaching it ends the process.
     */
    static int maxIndexed = 200;
    static String sdCardPath = null;
    static int errorCount = 0;
    static int lastPid = -1;
    static Process shellProcess = null;
    static String stateOn = "1";
    static boolean wasStarted = false;
    static boolean restarting = false;
    static int mergedCount = 0;
    static String tempName = "temp1";
    public static int threadCount2 = 0;
    public static int totalFound = 0;
    /**
     * One repository per device index, added by initDevices at its own index, so keepDeletedFile
     * can look one up by deviceId.
     */
    public static ArrayList<TrashRepository> deviceStores = null;
    public static ArrayList dbList = null;
    public static ArrayList excludeLists = null;
    public static ArrayList imageExtensionList = null;
    public static ArrayList videoExtensionList = null;
    public static ArrayList audioExtensionList = null;
    public static ArrayList documentExtensionList = null;
    public static HashMap recordMap = null;

    /**
     * initExtensionLists copies these arrays into lists. Lookups lowercase the extension first, so
     * only lowercase entries can match; a repeated entry has no effect because only contains is
     * used.
     */
    static String[] imageExtensions = {"jpg", "png", "gif", "bmp",
            "psd", "xcf", "tif", "ico", "svg", "abm", "afx", "arw",
            "cpt", "dcm", "dds", "dib", "dng", "dpx", "dt2", "hdp", "ipx",
            "itc2jp2", "jpeg", "jps", "jpx", "max", "3dmax", "mng", "nef",
            "pictclipping", "ppm", "sdr", "psp", "pspbrush", "pspimage",
            "pvr", "rw2", "sdr", "skm", "srf", "tga", "thm", "tif", "wb1",
            "wbc", "wbd", "wbz"};

    static String[] videoExtensions = {"wmv", "3gp", "3g2",
            "3gpaepx", " ale", "asf", "asx", "avi", "avp", "avs", "bdm",
            "bik", "bsf", "camproj", "cpi", "divx", "dmsm", "dream",
            "dvdmedia", "dzm", "dzp", "edl", "f4v", "fbr", "fcproject",
            "flv", "hdmov", "imovieproj", "m2p", "m4v", "mkv", "mod", "moi",
            "mov", "mp4", "mpeg", "mpg", "mts", "mxf", "ogv", "pds",
            "prproj", "psh", "r3d", "rcproject", "rm", "rmvb", "scm",
            "smil", "sqz", "srt", "stx", "swf", "swi", "tix", "trp", "ts",
            "veg", "vf", "vob"};

    static String[] audioExtensions = {"aa", "aa3",
            "acd", "acd_zip", "au", "arm", "acm", "afc", "aif", "als",
            "amr", "amxd", "ape", "at3", "caf", "cda", "cpr", "dcf", "dmsa",
            "dmse", "dss", "emp", "emx", "flac", "gpx", "iff", "kpl", "m3u",
            "m3u8", "m4a", "m4b", "m4r", "mid", "midi", "mod", "mp3", "mpa",
            "nki", "nra", "ogg", "omf", "pcast", "pls", "ptf", "ra", "ram",
            "rns", "rx2", "seq", "sib", "snd", "vpm", "wav", "wma"};

    static String[] documentExtensions = {"html", "htm",
            "abw", "bib", "eml", "fdx", "lit", "lst", "odt", "sig", "tex",
            "wps", "wpt", "yml", "doc", "docx", "msg", "pages", "rtf", "txt",
            "wpd", "wps", "nb", "numbers", "ods", "qpw", "sdc", "wks",
            "xltm", "xltx", "xlr", "xls", "xlsx", "pps", "ppt", "pptx",
            "epub", "csv", "xslt", "xsl", "xfdf", "pdf", "wb3", "vdx", "tpz",
            "qvw", "ppsx", "pptm", "pdx", "odp", "mpx", "mpp", "enex", "ics",
            "icz", "323", "uls", "mml", "asc", "text", "diff", "pot", "rtx",
            "ts", "phps", "tsv", "boo", "hpp", "hxx", "hh", "cpp", "cxx",
            "h", "htc", "csh", "c", "d", "hs", "java", "lhs", "moc", "p",
            "pas", "gcd", "etx", "tcl", "ltx", "sty", "cls", "vcs", "vcf",
            "azw", "azw1", "rar", "zip", "tar", "gz", "7z", "ace", "apk",
            "odd", "odg", "sqlite", "db", "db2", "dbf", "mdb", "htmls",
            "vdata", "dxf", "dwg", "fh10", "fh", "cdr", "ai", "fxg", "svg",
            "ait", "emf", "pct", "tga", "fla", "pict", "pcx", "raw", "pbm",
            "exe", "iso"};

    static String separation = "2";
    static String lastPath = null;
    static boolean busy = false;
    static String currentPath = null;
    static String previousPath = null;
    static String targetPath = null;
    /**
     * Device roots nested inside the device being walked; computeExcludes rebuilds it before each
     * scanDirectory call so nested devices are not walked twice.
     */
    static ArrayList excludedPaths = null;
    static int deviceIndex = 0;
    // open file descriptor number per indexed path
    static HashMap fdMap = null;
    /**
     * File length in bytes per full path, written by scanDirectory and registerIndexedFile.
     */
    static HashMap sizeMap = null;
    /**
     * Process id per full path. keepDeletedFile copies from the open stream only when this equals
     * its own pid.
     */
    static HashMap pidMap = null;
    /**
     * ScanEntry per full path holding the open FileInputStream that keepDeletedFile copies from.
     */
    static HashMap entryMap = null;
    public static ApkInfo currentApk = null;
    public static ArrayList<ApkInfo> openApks = null;
    static String selectedPackage = null;

    String nameClause;
    AlarmManager alarmManager;
    /**
     * Paths of the chunk now being filled by scanDirectory; bufferIndex is the next free slot.
     */
    ArrayList chunkBuffer = null;
    /**
     * Finished path chunks, one per CommandRunnable started by startAllThreads.
     */
    ArrayList<String[]> chunks = null;
    ProgressDialog progressDialog = null;
    boolean cancelled = false;
    String deviceClause = null;
    File folderOrFileObject = null;
    String timeFormatFlag = " --timefmt";
    /**
     * Files added to the current chunk, not counting the helper path at index 0.
     */
    int chunkFill = 0;
    int copiedCount = 0;
    int skippedCount = 0;
    int currentIndex = -1;
    int bufferIndex = 0;
    int fileIndex = 0;
    String purgeSelection = null;
    Cursor c = null;
    TrashEntry trashEntry = null;
    boolean runningA = false;
    boolean runningB = false;
    boolean checking = false;
    String timeFormat = " '%Y-%m-%d_%H:%M'";
    EmptyHolder watcher = null;
    String keyPrefix = "3";
    boolean scanned = false;
    String formatFlag = " --format";
    /**
     * Incremented by keepDeletedFile for every copy it attempts, whether or not the copy succeeds.
     */
    int copyCount = 0;
    String inotifyEvents = " -e delete -e create -e moved_to ";
    String recursiveFlag = " -mr";
    Notification notification = null;
    Intent intent = null;
    PendingIntent pendingIntent = null;
    boolean triggered = false;
    String pathFormat = " '%e@%w%f@%T'";
    /**
     * Starts at 1 and grows by one for each non-empty fallback copy in keepDeletedFile.
     */
    int loop = 1;
    /**
     * Starts at 1 and grows by one for each row keepDeletedFile inserts.
     */
    int successCount = 1;
    int stepD = 1;
    int stepE = 1;
    DeviceEnumerator deviceEnumerator = null;
    String Pref = null;
    int deviceCount = 0;
    SharedPreferences prefs = null;
    String devicePath = null;
    String pathTemp = null;
    String pathA = null;
    String pathB = null;
    String pathC = null;
    String pathD = null;
    TrashRepository trashRepository = null;
    PendingIntent reactivatePendingIntent = null;
    AlarmManager cancelAlarmManager = null;
    Intent reactivateIntent = null;
    HashMap pendingSizes = null;
    HashMap fileMap = null;
    HashMap flagMap = null;
    HashMap pathMap = null;
    HashMap pendingRecords = null;
    Pestanyacero pestanyacero = new Pestanyacero();
    Pestanyaun pestanyaun = new Pestanyaun();
    Pestanyados pestanyados = new Pestanyados();
    Pestanyatres pestanyatres = new Pestanyatres();
    BufferedReader apkReader = null;
    BufferedReader brc = null;
    Thread mThread = null;
    String nomNote = null;
    /**
     * Three separate receiver instances share this service; registering them happens outside this
     * class.
     */
    private final BroadcastReceiver deleteReceiver = new ServiceBroadcastReceiver(this);
    private final BroadcastReceiver reactivateReceiver = new ServiceBroadcastReceiver(this);
    private final BroadcastReceiver clearReceiver = new ServiceBroadcastReceiver(this);

    /**
     * Sends an explicit broadcast to WidgetProvider carrying its database-changed action. If
     * sending throws, it sends the shared hide broadcast through appContext instead, so appContext
     * must already be set.
     */
    public static void notifyDatabaseChanged(Context context) {
        try {
            Intent baseDatosCambiat = new Intent(context, WidgetProvider.class);
            baseDatosCambiat.setAction("com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT");
            context.sendBroadcast(baseDatosCambiat);
        } catch (Exception e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * Opens a stream on a readable file whose extension is in one of the four lists and records it
     * under dir + fileName. dir must end with "/" for the key to be a real path. The stream is
     * never closed here. It stays in entryMap so the file's content can still be read after the
     * file is unlinked.
     */
    public static void registerIndexedFile(Context context, String dir, String fileName, String extension) {
        try {
            // A 50 ms pause per call spaces out the descriptor opening when many files arrive at
            // once.
            Thread.sleep(50);
            if (extension != null && dir + fileName != null) {
                File f = new File(dir + fileName);
                if (f.canRead()) {
                    // Once 200 new paths hold descriptors, no more are opened. The flag
                    // generartotnou is committed, and this process kills itself, which drops every
                    // stream in entryMap.
                    if (indexedCount < maxIndexed) {
                        if (imageExtensionList.contains(extension.toLowerCase())
                                || videoExtensionList.contains(extension.toLowerCase())
                                || audioExtensionList.contains(extension.toLowerCase())
                                || documentExtensionList.contains(extension.toLowerCase())) {
                            try {
                                FileInputStream fis = new FileInputStream(f);
                                // The first run of digits in the descriptor's text is taken as its
                                // number. For example, 57 in process 1234 gives the entry path
                                // /proc/1234/fd/57.
                                String fdStr = fis.getFD().toString();
                                String fdNumber = null;
                                Matcher m = Pattern.compile("\\d+").matcher(fdStr);
                                if (m.find())
                                    fdNumber = m.group();
                                long fileLength = f.length();
                                ScanEntry fileInfo = new ScanEntry();
                                fileInfo.setPath("/proc/" + android.os.Process.myPid() + "/fd/" + fdNumber);
                                fileInfo.setSourceDir(dir);
                                fileInfo.setStream(fis);
                                // A new path gets its descriptor number, size, pid and entry, and
                                // counts toward maxIndexed. A known path only gets a fresh size
                                // and entry; its first descriptor number and pid stay, and the
                                // count does not grow.
                                if (!isIndexed(dir, fileName)) {
                                    fdMap.put(dir + fileName, Long.valueOf(fdNumber));
                                    sizeMap.put(dir + fileName, fileLength);
                                    pidMap.put(dir + fileName, (long) android.os.Process.myPid());
                                    entryMap.put(dir + fileName, fileInfo);
                                    indexedCount++;
                                } else {
                                    sizeMap.put(dir + fileName, fileLength);
                                    entryMap.remove(dir + fileName);
                                    entryMap.put(dir + fileName, fileInfo);
                                }
                            } catch (Exception e) {
                                appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
                                appContext.sendBroadcast(new Intent("ocultadialeg"));
                            }
                        }
                    } else {
                        saveBoolean("generartotnou", true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }
        } catch (Exception e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            appContext.sendBroadcast(new Intent("ocultadialeg"));
        }
    }

    /**
     * Copies the given stream into destPath in 1 KB blocks and flushes after each block. The loop
     * stops when read returns 0 or -1. Reading starts from the stream's current position, so a
     * stream that was already read to its end yields an empty file.
     */
    public static void copyStream(FileInputStream is, String srcPath, String destPath) {
        OutputStream out = null;
        try {
            File output = new File(destPath);
            // The permission calls are made before the file is opened, so they only change an
            // already existing file.
            output.setReadable(true, false);
            output.setWritable(true, false);
            output.setExecutable(true, false);
            out = new FileOutputStream(output);
            if (is != null)
                destPath.trim();
            byte buffer[] = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                out.write(buffer, 0, length);
                out.flush();
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            try {
                // a copy cut short is removed, so that keepDeletedFile writes no row for it
                new File(destPath).delete();
                // If opening the output failed, out is null here; the resulting exception is
                // swallowed by the inner catch.
                out.flush();
                out.close();
                e.printStackTrace();
                appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Uses commit rather than an asynchronous write because registerIndexedFile kills the process
     * right after this call, and the value must already be on disk.
     */
    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor e = PreferenceManager
                .getDefaultSharedPreferences(Servici1.appContext).edit();
        e.putBoolean(key, value);
        e.commit();
    }

    /**
     * Only fdMap is checked, so paths added by scanOpenFiles count as indexed too.
     */
    public static boolean isIndexed(String dir, String file) {
        return fdMap.containsKey(dir + file);
    }

    /**
     * Copies an asset path into baseDir, recursing into subfolders. An empty listing is taken to
     * mean a single file, which goes to copyAsset. Otherwise a folder of the same name is made
     * under baseDir and each child is copied.
     */
    final void copyAssetTree(String path) {
        AssetManager assetManager = this.getAssets();
        String assets[] = null;
        try {
            assets = assetManager.list(path);
            if (assets.length == 0) {
                copyAsset(path);
            } else {
                String fullPath = baseDir + path;
                File dir = new File(fullPath);
                if (!dir.exists())
                    dir.mkdir();
                // Clearing write for everyone and then granting it to the owner leaves the folder
                // writable only by this app.
                dir.setWritable(false, false);
                dir.setWritable(true, true);
                for (int i = 0; i < assets.length; ++i) {
                    copyAssetTree(path + "/" + assets[i]);
                }
            }
        } catch (IOException e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * Copies one asset into baseDir under a hidden name. baseDir must end with a separator because
     * the paths are built by concatenation.
     */
    private void copyAsset(String path) {
        AssetManager assetManager = getAssets();
        try {
            File base = new File(baseDir);
            base.setReadable(true, false);
            base.setWritable(false, false);
            base.setWritable(true, true);
            base.setExecutable(true, false);
            InputStream in = assetManager.open(path);
            Thread.sleep(100);
            // the copy is hidden and loses the asset's four-character extension
            String finalPath = baseDir + "." + path.substring(0, path.length() - 4);
            OutputStream out = new FileOutputStream(finalPath);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            File helperFile = new File(finalPath);
            // The helper ends up readable and executable by all but writable only by the owner;
            // the execute bit lets it be run with Runtime.exec, as scanOpenFiles does.
            helperFile.setReadable(true, false);
            helperFile.setWritable(false, false);
            helperFile.setWritable(true, true);
            helperFile.setExecutable(true, false);
        } catch (Exception e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * After a 2.25 s pause, runs the .comprova helper from baseDir and reads its output line by
     * line. It records, in fdMap and pidMap, the files that are still open under another process
     * and whose path contains .temp. It writes no sizeMap or entryMap entries, so keepDeletedFile
     * copies such files from their source path.
     */
    public static void scanOpenFiles() {
        try {
            Thread.sleep(2250);
        } catch (InterruptedException e1) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
        // Lines matching "(deleted)" are skipped, because those files are already gone.
        Pattern symlPattern = Pattern.compile(".*\\(deleted\\)");
        Pattern tmpPattern = Pattern.compile(".*\\.temp.*");
        Process process = null;
        String utilCommand = baseDir + ".comprova -w -c .temp";
        try {
            process = Runtime.getRuntime().exec(utilCommand);
        } catch (IOException e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            return;
        }
        android.os.Process.getUidForName(process.toString().substring(process.toString().lastIndexOf('=') + 1, process.toString().length() - 1));
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String temp = null;
        String ext = null;
        String[] parsedValues = null;
        String nameString = "";
        Matcher symlMatcher = null;
        Matcher tmpMatcher = null;
        String fdString = null;
        try {
            while ((temp = in.readLine()) != null) {
                symlMatcher = symlPattern.matcher(temp);
                tmpMatcher = tmpPattern.matcher(temp);
                // Runs of spaces collapse into one "@", so the columns can be split even though
                // the helper pads them to differing widths.
                parsedLine = temp.replaceAll("( )+", "@");
                parsedValues = parsedLine.split("\\@");
                // The extension is taken after the last dot of the whole line, which is the file
                // name's extension because the name comes last.
                ext = temp.substring(temp.lastIndexOf(".") + 1, temp.length());
                if (tmpMatcher.find() && !symlMatcher.find())
                    if (ext != null)
                        if (imageExtensionList.contains(ext.toLowerCase())
                                || videoExtensionList.contains(ext.toLowerCase())
                                || audioExtensionList.contains(ext.toLowerCase())
                                || documentExtensionList.contains(ext.toLowerCase())) {
                            // Column 3 holds the descriptor with trailing letters, so only its
                            // digits are kept: "57u" becomes 57. Column 1 is stored as the pid.
                            Matcher numMatcher = Pattern.compile("\\d+").matcher(parsedValues[3]);
                            fdString = null;
                            if (numMatcher.find())
                                fdString = numMatcher.group();
                            nameString = "";
                            // the file name starts at column 8 and may contain spaces
                            for (int j = 8; j < parsedValues.length; j++) {
                                if (parsedValues[j] != null)
                                    if (j == 8)
                                        nameString = nameString.concat(parsedValues[j]);
                                    else
                                        nameString = nameString.concat(" " + parsedValues[j]);
                            }
                            fdMap.put(nameString, Long.valueOf(fdString));
                            pidMap.put(nameString, Long.valueOf(parsedValues[1]));
                        }
            }
        } catch (IOException e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
        try {
            in.close();
        } catch (IOException e1) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * Reads the root stored under key index and passes it, with the exclude string and index, to
     * donarpasescoltador.getpath, returning that result. A missing key passes the text "ERROR".
     */
    public String getDevicePath(int index, String excludes) {
        prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        if (prefs != null)
            prefs.getString(String.valueOf(index), "ERROR");
        else {
            deviceEnumerator = new DeviceEnumerator(this);
            deviceEnumerator = null;
            prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
        }
        return donarpasescoltador.getpath(excludes, prefs.getString(String.valueOf(index), "ERROR"), index);
    }

    /**
     * For each device i, collects the other device roots that lie inside root i. It stores them as
     * " --exclude <root> " pieces at index i of excludeLists and as plain paths in excludedPaths,
     * then walks root i. For example, roots 0 "/storage/a" and 1 "/storage/a/b" give
     * excludeLists[0] = " --exclude /storage/a/b " and excludeLists[1] = "". prefs and deviceCount
     * must be set beforehand.
     */
    public void computeExcludes() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e1) {
            appContext
                    .sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
        for (int i = 0; i < deviceCount; i++) {
            excludedPaths = null;
            excludedPaths = new ArrayList();
            String string = "";
            File folder = new File(prefs.getString(String.valueOf(i), "ERROR"));
            int k = 0;

            for (int j = 0; j < deviceCount; j++) {
                if (i != j) {
                    File folder2 = new File(prefs.getString(String.valueOf(j), "ERROR"));
                    try {
                        if (isSubdirectory(folder2, folder)) {
                            string = string.concat(" --exclude " + prefs.getString(String.valueOf(j), "ERROR") + " ");
                            excludedPaths.add(k, prefs.getString(String.valueOf(j), "ERROR"));
                            k++;
                        }
                    } catch (IOException e) {
                        appContext
                                .sendBroadcast(new Intent(
                                        "ocultadialegescanejantarxiusaprotegir"));
                    }
                }
            }
            // add(i, …) needs excludeLists to already hold i entries, so it must start empty and
            // be filled in device order.
            excludeLists.add(i, string);
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                appContext
                        .sendBroadcast(new Intent(
                                "ocultadialegescanejantarxiusaprotegir"));
            }
            scanDirectory(prefs.getString(String.valueOf(i), "ERROR"));
        }
    }

    /**
     * Starts the CommandRunnable for one chunk index. The 150 ms pause staggers the threads that
     * startAllThreads starts in a row.
     */
    public void startScanThread(int chunkIndex) {
        try {
            new Thread(new CommandRunnable(this, chunkIndex)).start();
            Thread.sleep(150);
        } catch (Exception e) {
            e.printStackTrace();
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * Walks directoryPath depth first and appends every matching file path to chunkBuffer, cutting
     * a new chunk every chunkSize files. An unreadable folder makes listFiles return null; the
     * resulting NullPointerException is caught and only sends the hide broadcast.
     */
    public void scanDirectory(String directoryPath) {
        try {
            try {
                File directory = new File(directoryPath);
                directory.setExecutable(true, false);
                directory.setReadable(true, false);
                directory.setWritable(true, false);
                File[] listOfFiles = directory.listFiles();
                if (directory != null)
                    if (directory.getCanonicalPath().equalsIgnoreCase(directory.getAbsolutePath())) {
                        for (int i = 0; i < listOfFiles.length; i++) {
                            File currentFile = new File(listOfFiles[i].getAbsolutePath());
                            // Nested device roots are skipped here and walked in their own pass of
                            // computeExcludes.
                            if (!excludedPaths.contains(currentFile.getAbsolutePath()))
                                if (currentFile != null)
                                    if (currentFile.isDirectory()
                                            && !currentFile.getName().equalsIgnoreCase(".")
                                            && !currentFile.getName().equalsIgnoreCase("..")
                                            && currentFile.canRead()
                                            && !currentFile.getAbsolutePath().matches(".*/\\..*")
                                            && !currentFile.getAbsolutePath().matches(".*\\frb.*")
                                            && !currentFile.getAbsolutePath().matches(".*thumb.*")
                                            && !currentFile.getAbsolutePath().matches(".*cache.*")
                                            && !currentFile.getAbsolutePath()
                                            .matches(".*/\\.thumbs.*")
                                            && !currentFile.getAbsolutePath()
                                            .matches(".*/\\.thumbnail.*")
                                            && !currentFile.getAbsolutePath()
                                            .matches(".*/\\.trash.*")
                                            && !currentFile.getAbsolutePath()
                                            .matches(".*/\\.Trash.*")
                                            && !currentFile.getAbsolutePath()
                                            .matches(".*/Android\\/data.*")
                                            && !currentFile.getAbsolutePath()
                                            .matches(".*com.google.*")
                                            && !currentFile.getAbsolutePath()
                                            .matches(".*\\.tmp.*")
                                            && !currentFile
                                            .getAbsolutePath()
                                            .matches(".*/SpeedSoftware/.*")
                                            && !currentFile.getAbsolutePath()
                                            .matches(".*/\\.astro/.*"))
                                        scanDirectory(currentFile.getAbsolutePath());
                                    else if (currentFile.getCanonicalPath()
                                            .equalsIgnoreCase(currentFile.getAbsolutePath())) {
                                        if (currentFile.canRead()) {
                                            String filePath = currentFile.getAbsolutePath();
                                            if (filePath != null) {
                                                // Text after the last dot of the path; a path with
                                                // no dot yields the whole path, which never matches
                                                // a list.
                                                String extension = filePath.substring(
                                                        filePath.lastIndexOf(".") + 1,
                                                        filePath.length());
                                                if (extension != null
                                                        && fileCount < 30000)
                                                    if (imageExtensionList
                                                            .contains(extension.toLowerCase())
                                                            || videoExtensionList
                                                            .contains(extension.toLowerCase())
                                                            || audioExtensionList
                                                            .contains(extension.toLowerCase())
                                                            || documentExtensionList
                                                            .contains(extension.toLowerCase())) {
                                                        try {
                                                            chunkBuffer.add(bufferIndex, filePath);
                                                            bufferIndex++;
                                                            sizeMap.put(
                                                                    filePath,
                                                                    currentFile.length());
                                                        } catch (Exception e) {
                                                            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
                                                        }
                                                        chunkFill++;
                                                        fileCount++;
                                                        // a full chunk is stored and a new one is started with the helper binary path
                                                        if (chunkFill >= chunkSize) {
                                                            String[] chunk = (String[]) chunkBuffer.toArray(new String[chunkBuffer.size()]);
                                                            chunks.add(Servici1.chunkCount, chunk);
                                                            Servici1.chunkCount++;
                                                            bufferIndex = 0;
                                                            chunkBuffer.clear();
                                                            chunkBuffer = null;
                                                            chunkBuffer = new ArrayList();
                                                            chunkBuffer.add(bufferIndex, baseDir + "." + nomNote);
                                                            bufferIndex++;
                                                            chunkFill = 0;
                                                        }
                                                    }
                                            }
                                        }
                                    }
                        }
                        prefs = PreferenceManager
                                .getDefaultSharedPreferences(Servici1.this);
                        // Only the root of the last device finishes after every other walk has
                        // returned. There the partial buffer becomes the final chunk, at index
                        // chunkCount, which is not incremented afterwards.
                        if (directory.getAbsolutePath().equalsIgnoreCase(
                                prefs.getString(String.valueOf(deviceCount - 1), "ERROR"))) {
                            String[] chunk = (String[]) chunkBuffer.toArray(new String[chunkBuffer.size()]);
                            chunks.add(Servici1.chunkCount, chunk);
                        }
                        return;
                    }
            } catch (IOException e) {
                appContext.sendBroadcast(new Intent(
                        "ocultadialegescanejantarxiusaprotegir"));
            }
        } catch (NullPointerException e) {
            appContext.sendBroadcast(new Intent(
                    "ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * Copies a just-deleted file into trashPath and, on success, adds its row to the device's
     * repository. It is synchronized because watcher threads share this instance's
     * folderOrFileObject and counters. Nothing is done when trashPath already exists, so repeated
     * events for one target make one copy.
     */
    public synchronized void keepDeletedFile(String sourcePath, String trashPath, int deviceId, String originalDir, String deviceName, String fileName, String fileType, String deletedDate, String size) {
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(Servici1.this);
            if (prefs.getString("anticnomcarpfuse", null) != null)
                Servici1.sdCardPath = prefs.getString("anticnomcarpfuse", null);
            else
                Servici1.sdCardPath = null;
            // When the anticnomcarpfuse preference is set and the device root is /data/media, the
            // .frb folder is placed under that preference path instead.
            if (Servici1.sdCardPath != null && prefs.getString(String.valueOf(deviceId), "ERROR").equalsIgnoreCase("/data/media"))
                folderOrFileObject = new File(prefs.getString("anticnomcarpfuse", null) + "/.frb/");
            else
                folderOrFileObject = new File(prefs.getString(String.valueOf(deviceId), "ERROR") + "/.frb/");
            folderOrFileObject.setReadable(true, false);
            folderOrFileObject.setWritable(true, false);
            folderOrFileObject.setExecutable(true, false);

            if (!folderOrFileObject.exists())
                folderOrFileObject.mkdirs();
            folderOrFileObject = null;
            if (Servici1.sdCardPath != null && prefs.getString(String.valueOf(deviceId), "ERROR").equalsIgnoreCase("/data/media"))
                folderOrFileObject = new File(prefs.getString("anticnomcarpfuse", null) + "/.frb/.databases/");
            else
                folderOrFileObject = new File(prefs.getString(String.valueOf(deviceId), "ERROR") + "/.frb/.databases/");
            folderOrFileObject.setReadable(true, false);
            folderOrFileObject.setWritable(true, false);
            folderOrFileObject.setExecutable(true, false);
            if (!folderOrFileObject.exists())
                folderOrFileObject.mkdirs();
            folderOrFileObject = null;
            folderOrFileObject = new File(trashPath);
            folderOrFileObject.setReadable(true, false);
            folderOrFileObject.setWritable(true, false);
            folderOrFileObject.setExecutable(true, false);
            if (!folderOrFileObject.exists()) {
                try {
                    // The mostradialeg broadcast carries the original full path as the extra
                    // rutamesnom; each copy attempt ends with an ocultadialeg broadcast.
                    Intent mostraDialeg = new Intent(
                            "mostradialeg");
                    mostraDialeg.putExtra(
                            "rutamesnom", originalDir
                                    + fileName);
                    appContext
                            .sendBroadcast(mostraDialeg);
                    // a file held open by this process is copied from its open stream
                    if (String.valueOf(pidMap.get(originalDir + fileName)).equals(
                            String.valueOf(android.os.Process.myPid()))) {
                        copyStream(((ScanEntry) entryMap.get(originalDir + fileName)).getStream(), sourcePath, trashPath);
                    } else {
                        FileInputStream fis = null;
                        FileOutputStream fos = null;
                        try {
                            File source = new File(sourcePath);
                            source.setExecutable(true, false);
                            source.setReadable(true, false);
                            source.setWritable(true, false);
                            File target = new File(
                                    trashPath);
                            target.setExecutable(true, false);
                            target.setReadable(true, false);
                            target.setWritable(true, false);
                            fis = new FileInputStream(source);
                            fos = new FileOutputStream(target);
                            // An empty source leaves a zero-length target, which gets no row
                            // below.
                            if (source.length() > 0) {
                                byte buffer[] = new byte[1024];
                                int length;
                                while ((length = fis.read(buffer)) > 0) {
                                    fos.write(buffer, 0, length);
                                    fos.flush();
                                }
                                fos.flush();
                                fos.close();
                                loop++;
                            }
                        } catch (Exception ee) {
                            // a copy cut short is removed, so that no row is written for it below
                            new File(trashPath).delete();
                            ee.printStackTrace();
                        } finally {
                            if (fis != null)
                                fis.close();
                            if (fos != null)
                                fos.close();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    appContext
                            .sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
                    appContext.sendBroadcast(new Intent("ocultadialeg"));
                }
                copyCount++;
                File keptFile = new File(trashPath);
                keptFile.setReadable(true, false);
                keptFile.setWritable(true, false);
                keptFile.setExecutable(true, false);
                // Only a non-empty copy gets a row; size must parse as a long. If it doesn't, the
                // outer catch sends only ocultadialeg, and the copy stays without a row.
                if (keptFile.exists() && keptFile.length() > 0) {
                    deviceStores.get(deviceId).insertEntry(fileName, Long.valueOf(
                            size).longValue(),
                            fileType, deletedDate, originalDir,
                            deviceName, 0);
                    successCount++;
                }
                appContext.sendBroadcast(new Intent(
                        "ocultadialeg"));
            }
            folderOrFileObject = null;
        } catch (Exception e) {
            appContext
                    .sendBroadcast(new Intent(
                            "ocultadialeg"));
        }
    }

    /**
     * Kills PID and asks ActivityManager, through reflection, to stop pckgname.
     * killBackgroundProcesses is tried first and restartPackage second, and a failure of either is
     * ignored. PID is killed again afterwards. Returns true only when PID is positive.
     */
    public boolean killAppProcess(Context context, int PID, String pckgname) {
        ActivityManager acm = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (PID > 0) {
            android.os.Process.killProcess(PID);
            Method forceStopPackage = null;
            try {
                forceStopPackage = acm.getClass().getMethod(
                        "killBackgroundProcesses", String.class);
            } catch (NoSuchMethodException e) {
                try {
                    forceStopPackage = acm.getClass().getMethod(
                            "restartPackage", String.class);
                } catch (NoSuchMethodException e1) {
                }
            }
            if (forceStopPackage != null) {
                try {
                    forceStopPackage.invoke(acm, pckgname);
                } catch (Exception e) {
                }
            }
            android.os.Process.killProcess(PID);
            return true;
        } else
            return false;
    }

    /**
     * Canonicalizes both files and climbs from the child through its parents looking for the
     * parent. A folder counts as inside itself, so "/a" against "/a" is true, and "/a/b" against
     * "/a" is true. A missing or non-folder parent always gives false.
     */
    boolean isSubdirectory(File possibleChild, File possibleParent)
            throws IOException {
        boolean flagReturn = false;
        possibleParent = possibleParent.getCanonicalFile();
        if ((possibleParent.exists()) && (possibleParent.isDirectory())) {
            possibleChild = possibleChild.getCanonicalFile();
            for (File child = possibleChild; child != null; child = child.getParentFile()) {
                if (child.equals(possibleParent)) {
                    flagReturn = true;
                    break;
                }
            }
        }
        return flagReturn;
    }

    public String lookupDevicePath(int index, String excludes) {
        return getDevicePath(index, excludes);
    }

    /**
     * Creates one TrashRepository per device after a 250 ms pause, using the anticnomcarpfuse path
     * in place of a /data/media root. Each pass re-reads deviceCount from "Numdispositius"
     * (default "0"), so the loop bound follows the stored count. When prefs is null, the previous
     * devicePath is reused.
     */
    public void initDevices() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e1) {
            appContext
                    .sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
        for (int i = 0; i < deviceCount; i++) {
            if (prefs != null) {
                if (prefs.getString("anticnomcarpfuse", null) != null)
                    sdCardPath = prefs.getString("anticnomcarpfuse", null);
                else
                    sdCardPath = null;
                if (sdCardPath != null && prefs.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media")) {
                    devicePath = prefs.getString("anticnomcarpfuse", null);
                    pathTemp = prefs.getString("anticnomcarpfuse", null) + "/.frb/";
                } else {
                    devicePath = prefs.getString(String.valueOf(i), "ERROR");
                    pathTemp = prefs.getString(String.valueOf(i), "ERROR")
                            + "/.frb/";
                }
                Pref = prefs.getString("Numdispositius",
                        String.valueOf(0));
                deviceCount = Integer.valueOf(Pref);
                Pref = null;
            }
            deviceStores.add(i, new TrashRepository(appContext, i, devicePath));
        }
    }

    /**
     * Starts the FileWatcherTask for one device; the 50 ms pause spaces out successive starts.
     */
    public void startRecycleThread(int device) {
        try {
            new Thread(new FileWatcherTask(this, device)).start();
            Thread.sleep(50);
        } catch (Exception e1) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            appContext.sendBroadcast(new Intent("ocultadialeg"));
        }
    }

    /**
     * Splits a full path at its last "/", keeping the slash on the folder, so folder + name gives
     * the path back. For example, "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM/", "a.jpg" and "jpg".
     */
    public void indexFileByPath(String filePath) {
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
        if (extension != null) {
            String nameOnly = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            registerIndexedFile(this, filePath.substring(0, filePath.lastIndexOf("/") + 1), nameOnly, extension);
        }
    }

    public String fetchDevicePath(int index, String excludes) {
        return lookupDevicePath(index, excludes);
    }

    /**
     * Builds fresh lists from the arrays. This must run before any scan or registration, because
     * those call contains on the lists.
     */
    public void initExtensionLists() {
        imageExtensionList = null;
        videoExtensionList = null;
        audioExtensionList = null;
        documentExtensionList = null;
        imageExtensionList = new ArrayList<String>(Arrays.asList(imageExtensions));
        videoExtensionList = new ArrayList<String>(Arrays.asList(videoExtensions));
        audioExtensionList = new ArrayList<String>(Arrays.asList(audioExtensions));
        documentExtensionList = new ArrayList<String>(Arrays.asList(documentExtensions));
    }

    /**
     * Uses the chunk count at call time, so scanning must be complete before this runs.
     */
    public void startAllThreads() {
        threadCount = chunks.size();
        for (int i = 0; i < threadCount; i++) {
            startScanThread(i);
        }
    }

    /**
     * After a 250 ms pause, lists processes with ps. Lines naming androidrecyclebin are split into
     * columns, and each one whose derived id differs from this process's pid goes to
     * killAppProcess with this package's name.
     */
    public void killOtherInstances() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e1) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
        Pattern ptrn = Pattern.compile(".*androidrecyclebin.*");
        Process prss = null;
        Matcher matcher = null;
        String parseSTR = null, parseP[] = null;
        int pidInt = -1, ownPid = android.os.Process.myPid();
        String pidStr = null;
        try {
            String[] commandParams = {"/system/bin/sh", "-c", "ps"};
            prss = Runtime.getRuntime().exec(commandParams);
            android.os.Process.getUidForName(prss.toString().substring(prss.toString().lastIndexOf('=') + 1, prss.toString().length() - 1));
            BufferedReader in = new BufferedReader(new InputStreamReader(prss.getInputStream()));
            String temp = null;
            while ((temp = in.readLine()) != null) {
                matcher = ptrn.matcher(temp);
                if (matcher.find()) {
                    parseSTR = temp.replaceAll("( )+", "@");
                    parseP = parseSTR.split("\\@");
                    pidStr = parseP[1];
                    pidInt = android.os.Process.getUidForName(pidStr);
                    pidStr = parseP[2];
                    if (pidInt != ownPid)
                        killAppProcess(this, pidInt, getPackageName());
                }
            }
            in.close();
        } catch (IOException ee) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * Deletes .tempfile in each device root with 500 ms pauses, then counts the helper processes
     * in ps output. If the escoltar count differs from deviceCount or the temp count differs from
     * threadCount2 + 2, every other matching process is killed. For example, two devices with
     * threadCount2 3 expect 2 and 5.
     */
    public void restartIfStale() {
        try {
            int count = 0;
            for (int j = 0; j < deviceCount; j++) {
                if (prefs != null) {
                    if (prefs.getString("anticnomcarpfuse", null) != null)
                        sdCardPath = prefs.getString("anticnomcarpfuse", null);
                    else
                        sdCardPath = null;
                    if (sdCardPath != null && prefs.getString(String.valueOf(j), "ERROR").equalsIgnoreCase("/data/media")) {
                        devicePath = prefs.getString("anticnomcarpfuse", null);
                        pathTemp = prefs.getString("anticnomcarpfuse", null) + "/.frb/";
                    } else {
                        devicePath = prefs.getString(String.valueOf(j), "ERROR");
                        pathTemp = prefs.getString(String.valueOf(j), "ERROR")
                                + "/.frb/";
                    }
                    File f = new File(devicePath + "/.tempfile");
                    Thread.sleep(500);
                    f.delete();
                }
            }
            Pattern ptrn2 = Pattern
                    .compile(".*androidrecyclebin.*temp.*");
            Pattern ptrn3 = Pattern
                    .compile(".*androidrecyclebin.*escoltar.*");

            int count2 = 0;
            Process prss = null;
            Matcher matcher = null;
            Matcher matcher3 = null;
            String[] commandParams = {"/system/bin/sh", "-c", "ps"};
            try {
                prss = Runtime.getRuntime().exec(commandParams);
                android.os.Process.getUidForName(prss.toString().substring(prss.toString().lastIndexOf('=') + 1, prss.toString().length() - 1));
                BufferedReader in = new BufferedReader(new InputStreamReader(prss.getInputStream()));
                String temp = in.readLine();
                count2 = 0;
                for (; temp != null; temp = in.readLine()) {
                    matcher = ptrn2.matcher(temp);
                    matcher3 = ptrn3.matcher(temp);
                    // processes whose parent is init are not counted
                    if (matcher.find() && Integer.valueOf(temp.replaceAll("( )+", "@").split("\\@")[2]).intValue() != 1)
                        count++;
                    if (matcher3.find() && Integer.valueOf(temp.replaceAll("( )+", "@").split("\\@")[2]).intValue() != 1)
                        count2++;
                }
                in.close();
            } catch (IOException ee) {
                appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            }
            if (count2 != deviceCount || count != threadCount2 + 2)
                killStaleProcesses();
        } catch (Exception e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * The field is cleared before the interrupt, so a second caller finds null and does nothing.
     */
    public synchronized void stopScanThread() {
        if (scanThread != null) {
            Thread backupThread = scanThread;
            scanThread = null;
            backupThread.interrupt();
        }
    }

    /**
     * A PendingIntent with the same action and request code 1234 matches the one
     * scheduleReactivateAlarm registered, so this cancels that alarm.
     */
    public void cancelReactivateAlarm() {
        reactivateIntent = new Intent("reactivartemps");
        reactivatePendingIntent = PendingIntent.getBroadcast(appContext, 1234, reactivateIntent, 0);
        cancelAlarmManager = (AlarmManager) Servici1.this
                .getSystemService(Context.ALARM_SERVICE);
        cancelAlarmManager.cancel(reactivatePendingIntent);
    }

    /**
     * Fires reactivartemps first 15 s from now and then every 60 s, waking the device. Scheduling
     * again replaces the alarm with the same PendingIntent rather than adding one.
     */
    public void scheduleReactivateAlarm() {
        reactivateIntent = new Intent("reactivartemps");
        reactivatePendingIntent = PendingIntent.getBroadcast(appContext, 1234, reactivateIntent, 0);
        alarmManager = (AlarmManager) appContext
                .getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 15);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), 60000L, reactivatePendingIntent);
    }

    /**
     * Same ps scan as killOtherInstances, but each matching process other than this one is killed
     * directly, without stopping the package. Used by restartIfStale and onDestroy.
     */
    public void killStaleProcesses() {
        Pattern ptrn = Pattern.compile(".*androidrecyclebin.*");
        Process prss = null;
        Matcher matcher = null;
        String parseSTR = null, parseP[] = null;
        int pidInt = -1, ownPid = android.os.Process.myPid();
        String pidStr = null;
        String[] commandParams = {"/system/bin/sh", "-c", "ps"};
        try {
            prss = Runtime.getRuntime().exec(commandParams);
            android.os.Process.getUidForName(prss.toString().substring(prss.toString().lastIndexOf('=') + 1, prss.toString().length() - 1));
            BufferedReader in = new BufferedReader(new InputStreamReader(prss.getInputStream()));
            String temp = null;
            while ((temp = in.readLine()) != null) {
                matcher = ptrn.matcher(temp);
                if (matcher.find()) {
                    parseSTR = temp.replaceAll("( )+", "@");
                    parseP = parseSTR.split("\\@");
                    pidStr = parseP[1];
                    pidInt = android.os.Process.getUidForName(pidStr);
                    pidStr = parseP[2];
                    if (pidInt != ownPid)
                        android.os.Process.killProcess(pidInt);
                }
            }
            in.close();
        } catch (IOException ee) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * After 500 ms, collects every launcher activity and hands the list to an ApkScanTask on
     * mThread.
     */
    public void launchLauncherThread() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            appContext
                    .sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = Servici1.this
                .getPackageManager().queryIntentActivities(mainIntent, 0);
        mThread = new Thread(
                new ApkScanTask(this,
                        pkgAppsList));
        mThread.start();
    }

    /**
     * The service is only started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On destruction, the other processes whose ps line names androidrecyclebin are killed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            deviceEnumerator = null;
            killStaleProcesses();
        } catch (Exception e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    /**
     * Setup runs on a new thread so this call returns without blocking the main thread.
     * START_STICKY asks the system to recreate the service after it is killed, for example after
     * registerIndexedFile ends the process.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Thread myThread = null;
        try {
            myThread = new Thread(new StartupRunnable(this));
            myThread.start();
        } catch (Exception e) {
            appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            if (Thread.currentThread() == myThread)
                stopScanThread();
        }
        return START_STICKY;
    }
}
