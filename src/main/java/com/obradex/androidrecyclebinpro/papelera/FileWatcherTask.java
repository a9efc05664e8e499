/*
 * After a three-second pause, it runs the .escoltar program under Servici1.baseDir with the
 * service's flags and the device path for posicio, then reads its output one event per line. Each
 * line is split at '@' into event, path and time. Deleted media or document files are copied into
 * the device's .frb folder through a descriptor under /proc and recorded; deletions whose line
 * mentions frb drop stale database rows; created or moved-in files are indexed. When the output
 * ends the task returns, and on failure it hides the dialogs and calls service.killAppProcess with
 * the program's uid.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Intent;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

class FileWatcherTask implements Runnable {

        /**
         * Index of the watched device. It selects the preference key that holds the device root,
         * the exclude list, and the TrashRepository in Servici1.deviceStores.
         */
        private final int posicio;

        FileWatcherTask(Servici1 service, final int posicio) {
		this.service = service;
                this.posicio = posicio;
	}

	final Servici1 service;

	@Override
	public void run() {

        int uid = -1;
        try {
            // The wait comes before the program starts; an interrupt only sends the broadcast, and
            // the task goes on.
            Thread.sleep(3000);
        }
       catch(InterruptedException e)
        {
            Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }

        boolean ioError = false;

		try {

            // The pieces are joined with no separator added here, so each service field must carry
            // its own spacing.
            Process escoltador = Runtime.getRuntime().exec(""+Servici1.baseDir+".escoltar  "+service.recursiveFlag+service.timeFormatFlag+service.timeFormat
                    +service.formatFlag+service.pathFormat+service.inotifyEvents+service.fetchDevicePath(posicio, (String) Servici1.excludeLists.get(posicio)));

            // el nom del procés és el text entre l'últim '=' i el caràcter final
            String processline = escoltador.toString();
            // The name is the text after the last '=' minus the final character: for a toString
            // ending "=abc]" it is "abc". If anything before this line throws, uid stays -1 and
            // that value reaches killAppProcess.
            int i1 = processline.lastIndexOf("=");
            int processlineLength = processline.length();
            String procname = processline.substring(i1 + 1, processlineLength - 1);
            uid = android.os.Process.getUidForName(procname );

            // The four maps are replaced with empty ones each time the program starts, so entries
            // from an earlier run are dropped.
            service.pendingSizes =null;
            service.pendingSizes = new HashMap<>();
            service.fileMap=null;
            service.fileMap = new HashMap<>();
            service.flagMap = null;
            service.flagMap = new HashMap<>();
            service.pathMap = null;
            service.pathMap = new HashMap<>();

            service.prefs = PreferenceManager.getDefaultSharedPreferences(this.service);
            BufferedReader reader = new BufferedReader(new InputStreamReader(escoltador.getInputStream()));

            String occurino;

            while ((occurino = reader.readLine()) != null) {

                // Encoded spaces are turned back into spaces before any pattern or substring below
                // sees the path.
                occurino = occurino.replaceAll("%20", " ");

				/*
                 * directoris que no desitgem tracti l'aplicació:
				 */

                if (occurino.matches(".*/\\.databases.*") ||
                        occurino.matches(".*/\\.thumbs.*") || occurino.matches(".*thumb.*")
                        || occurino.matches(".*/\\.thumbnail.*")
                        || occurino.matches(".*/\\.trash.*")
                        || occurino.matches(".*/\\.Trash.*")
                        || occurino.matches(".*\\/Android\\/data.*")
                        || occurino.matches(".*\\frb.*")
                        || occurino.matches(".*com.google.*")
                        || occurino.matches(".*\\.tmp.*")
                        || occurino.matches(".*\\.temp.*")
                        || occurino.matches(".*/SpeedSoftware/.*")
                        || occurino.matches((".*/\\.astro/.*"))) {
                    // Lines naming thumbnail, .trash, .databases, Android/data, temp or the other
                    // listed folders are dropped before any parsing.
                    continue;
                }

                // Lines have the form event@path@time, with optional quotes. For
                // 'DELETE'@/sdcard/Pics/a.jpg@'t' the event is DELETE, dir is /sdcard/Pics/,
                // fileName is a.jpg and eventTime is t. A line with no '@' throws here, and the
                // general catch ends the watch.
                String quotedEvent = occurino.substring(0, occurino.indexOf("@"));
                String event = quotedEvent.replaceAll("'", "");


                if (event.equalsIgnoreCase("DELETE")) {

                    // A deletion whose line contains frb purges database rows whose .frb copy is
                    // gone instead of saving anything.
                    if (occurino.matches(".*frb.*") || occurino.matches(".*frb.*apps.*")) {

                        // Both preferences are read again for every event, so a stored true for
                        // "estembuidantlapapelerasansera" or "esborratsegur" skips the purge
                        // straight away.
                        Servici1.emptyingBin = service.prefs.getBoolean("estembuidantlapapelerasansera", false);
                        if(Servici1.emptyingBin ||  occurino.matches(".*/\\frb.*apps.*") || service.prefs.getBoolean("esborratsegur",false)) continue;

                        String fileName = occurino.substring(occurino.lastIndexOf("/") + 1, occurino.lastIndexOf("@"));

                        String eventTime = occurino.substring(occurino.lastIndexOf("@") + 1, occurino.length()).replaceAll("\\'", "");

                        String dir = occurino.substring(occurino.indexOf("@") + 1, occurino.lastIndexOf("/") + 1);

                        // The selection keeps rows of this device's root, read from the preference
                        // keyed by posicio, that match the file name or its original folder.
                        service.nameClause = " AND ( nom LIKE '%" + fileName + "%' OR rutaoriginal LIKE '%" + dir + "%' )";

                        service.deviceClause = " rutadeldispositiu = '" + service.prefs.getString(String.valueOf(posicio),"ERROR").toString() + "'";
                        service.purgeSelection = service.deviceClause + service.nameClause;
                        Servici1.deviceStores.get(posicio).purgeMissingFiles( service.purgeSelection , null,posicio);

                        Servici1.appContext.sendBroadcast(new Intent("refresca"));
                        Servici1.notifyDatabaseChanged(Servici1.appContext);
                        continue;
                    }

                    // The extension is the text between the last '.' and the last '@'. Only names
                    // whose lowercase extension is in the image, video, audio or document list go
                    // on.
                    String extensioesborrada = occurino.substring(occurino.lastIndexOf(".")+1,occurino.lastIndexOf("@"));

                    if (extensioesborrada == null ||!(( Servici1.imageExtensionList.contains(extensioesborrada.toLowerCase())) || (Servici1.videoExtensionList.contains(extensioesborrada.toLowerCase())) || (Servici1.audioExtensionList.contains(extensioesborrada.toLowerCase()) || (Servici1.documentExtensionList.contains(extensioesborrada.toLowerCase()))))) {
                        continue;
                    }


                    System.out.println("auxescoltartractantse="+occurino);

                    String fileName = occurino.substring(occurino.lastIndexOf("/")+1,occurino.lastIndexOf("@"));
                    String eventTime = occurino.substring(occurino.lastIndexOf("@")+1, occurino.length()).replaceAll("\\'", "");
                    String dir = occurino.substring(occurino.indexOf("@")+1, occurino.lastIndexOf("/")+1);
                    String nomdisp=service.prefs.getString(String.valueOf(posicio),"ERROR");

                    // sdCardPath is refreshed from "anticnomcarpfuse" on every event and set to
                    // null when that preference is missing.
                    if (service.prefs.getString("anticnomcarpfuse", null) != null) {
                        Servici1.sdCardPath = service.prefs.getString("anticnomcarpfuse", null);
                    }else{
                        Servici1.sdCardPath=null;
                    }

                    String trashPath;
                    // For device root /data/media with a saved folder, the copy goes to <saved
                    // folder>/.frb/frb-a.jpg; otherwise it goes to <device root>/.frb/frb-a.jpg.
                    if (Servici1.sdCardPath != null && service.prefs.getString(String.valueOf(posicio), "ERROR").equalsIgnoreCase("/data/media")) {
                        trashPath = service.prefs.getString("anticnomcarpfuse", "ERROR") + "/.frb/" + "frb" + "-" + fileName;
                    } else {
                        trashPath=service.prefs.getString(String.valueOf(posicio), "ERROR") + "/.frb/"  + "frb" + "-" + fileName;
                    }

                    try {

                        // The half-second pause comes before the descriptor, size and owner are
                        // looked up in Servici1's maps under dir + fileName.
                        Thread.sleep(500);

                        String fd = String.valueOf(Servici1.fdMap.get(dir + fileName));
                        String size = String.valueOf(Servici1.sizeMap.get(dir + fileName));
                        // A missing owner unboxes null and throws into the empty catch, while a
                        // missing fd or size becomes the text "null". With owner 1234 and fd 57,
                        // the source path is /proc/1234/fd/57.
                        long owner = (Long) Servici1.pidMap.get(dir + fileName);
                        String openFilePath = "/proc/" + owner + "/fd/" + fd;
                        service.keepDeletedFile(openFilePath, trashPath, posicio, dir, nomdisp, fileName, extensioesborrada.toLowerCase(), eventTime,size);

                        Servici1.appContext.sendBroadcast(new Intent("refresca"));
                        Servici1.notifyDatabaseChanged(Servici1.appContext);
                        continue;

                    } catch (Exception e) {
                    }

                    // Reached only when the recovery above threw; the event is dropped and the
                    // dialogs are hidden.
                    Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
                    Servici1.appContext.sendBroadcast(new Intent("ocultadialeg"));

                } else if (event.equalsIgnoreCase("CREATE")   || event.equalsIgnoreCase("MOVED_TO")){

                    if (!occurino.matches(".*frb.*")) {

                        // The path is everything between the first and last '@'; paths containing
                        // ffrrbb are not indexed.
                        String rutfit = occurino.substring(occurino.indexOf("@") + 1, occurino.lastIndexOf("@"));

                        if (!rutfit.matches(".*ffrrbb.*")) {
                            service.indexFileByPath(rutfit);
                        }
                    }
                } else if (event.equalsIgnoreCase("MOVED_TO,ISDIR")){

                    String rutfit1 = occurino.substring(occurino.indexOf("@") + 1, occurino.lastIndexOf("@"));
                    File f = new File(rutfit1);
                    // Only the folder's direct regular files are indexed, not subfolders. If the
                    // path is not a readable folder, listFiles returns null and the loop throws
                    // into the general catch.
                    File[] matchingFiles1 = f.listFiles();

                    for (int jj = 0; jj < matchingFiles1.length; jj++) {

                        if (matchingFiles1[jj].isFile()) {

                            String filePath = matchingFiles1[jj].getAbsolutePath();

                            service.indexFileByPath(filePath);
                        }
                    }
                }
            }
            // The end of the program's output ends the task without the teardown below.
            return;

        } catch(IOException e) {
            // Exec or read failures take the first teardown; any other exception falls through to
            // the second, which runs the same steps.
            ioError = true;
        } catch (Exception e) {
        }

        if (ioError) {
            try {
                Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
                Servici1.appContext.sendBroadcast(new Intent("ocultadialeg"));
                service.killAppProcess(service, uid, service.getPackageName());
                return;
            } catch (Exception ef) {
            }
        }

        try {
            Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            Servici1.appContext.sendBroadcast(new Intent("ocultadialeg"));
            service.killAppProcess(service, uid, service.getPackageName());
            return;
        } catch (NullPointerException e) {
            // If the broadcasts or the kill throw NullPointerException, the same steps run again
            // in the other order and the trace is printed.
            service.killAppProcess(service, uid, service.getPackageName());
            Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
            Servici1.appContext.sendBroadcast(new Intent("ocultadialeg"));
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }
}
