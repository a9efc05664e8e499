package com.obradex.androidrecyclebinpro.papeleraw;

import android.content.Intent;

import com.obradex.androidrecyclebinpro.navarxius.Pestanyacero;
import com.obradex.androidrecyclebinpro.papelera.Servici1;

import java.io.File;
import java.io.IOException;

/**
 * Empties each device's trash: recreates its table, deletes the plain files in .frb, then keeps
 * .frb and .frb/.databases in place and open to all.
 */
class WipeFilesRunnable implements Runnable {

    final StartClickListener listener;

    WipeFilesRunnable(StartClickListener listener) {

        this.listener =listener;
    }

    @Override
    public void run() {

        // The progress dialog is posted to the main thread first, since this thread cannot touch
        // views.
        synchronized (this) {

            //Passar el missatge al manejador.
            listener.activity.showProgressHandler.sendMessage(listener.activity.showProgressHandler.obtainMessage());

            try {

                if (!listener.activity.isServiceRunning()) {

                    listener.activity.startService(new Intent(listener.activity, Servici1.class));
                }


            // Uses the count read when the dialog opened; Servici1.deviceStores must hold an entry for each
            // index below it.
            for (int m=0; m<listener.activity.numdispositius; ++m) {

                //Buidar la base de dades.
                    Servici1.deviceStores.get(m).open();
                    // Dropping and recreating the table empties it in one step and rebuilds it
                    // from createSql.
                    Servici1.deviceStores.get(m).db.execSQL("DROP TABLE IF EXISTS "+Servici1.deviceStores.get(m).dbHelper.tableName);
                    Servici1.deviceStores.get(m).db.execSQL(Servici1.deviceStores.get(m).dbHelper.createSql);
                    listener.activity.sendBroadcast(new Intent("refresca"));

                if (listener.activity.preferenciesopcions != null) {

                    if (listener.activity.preferenciesopcions.getString("anticnomcarpfuse", null) != null) {

                        DialogWidgetActivity.carpetacomunfuse = listener.activity.preferenciesopcions.getString("anticnomcarpfuse", null);

                    } else {

                        DialogWidgetActivity.carpetacomunfuse = null;
                    }


                    // Same path rule as onCreate: "/data/media" is reached through the stored fuse
                    // folder.
                    if (DialogWidgetActivity.carpetacomunfuse != null && listener.activity.preferenciesopcions.getString(String.valueOf(m), "ERROR").equalsIgnoreCase("/data/media")) {

                        listener.activity.basepath = listener.activity.preferenciesopcions.getString("anticnomcarpfuse", null);
                        listener.activity.path = listener.activity.preferenciesopcions.getString("anticnomcarpfuse", null) + "/.frb/";

                    } else {

                        listener.activity.basepath = listener.activity.preferenciesopcions.getString(String.valueOf(m), "ERROR");
                        listener.activity.path = listener.activity.preferenciesopcions.getString(String.valueOf(m), "ERROR") +"/.frb/";
                    }
                }

                    //Eliminar cada fitxer del .frb; un error aquí no atura el buidatge.
                    try {

                    //Llegir el llistat de fitxers.
                    File[] llistatarxius = new File(listener.activity.path).listFiles();
                    // A missing folder gives null here; the catch below logs it and the
                    // directories are still created.
                    for(int i=0; i < llistatarxius.length;i++) {

                        //Y si es tracta de un fitxer real.
                        if (llistatarxius[i].exists() && llistatarxius[i].isFile()) {

                            //Borra el fitxer actual
                            llistatarxius[i].delete();
                        }

                        // If delete() left the file in place, rm is tried through the shell; "--"
                        // keeps a name starting with a dash from being read as an option.
                        if (llistatarxius[i].exists() && llistatarxius[i].isFile()) {

                            String comanda="rm";
                            String camicompletcmd=llistatarxius[i].getAbsolutePath();
                            //El camí es passa com a $0 perquè el shell no l'interpreti.
                            String[] args = { "/system/bin/sh", "-c", comanda + " -- \"$0\"", camicompletcmd };
                            Process proc = null;
                            try {
                                proc = Runtime.getRuntime().exec(args);
                                // Waits for rm to end before the next file; an interrupt is caught
                                // by the catch below.
                                proc.waitFor();
                            } catch (IOException e) {

                                e.printStackTrace();
                            }
                        }

                    }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    // The .frb folder and its .databases subfolder are kept in place after the
                    // wipe; mkdirs also creates missing parents.
                    listener.activity.archiutil = new File(listener.activity.path);

                    //Permetre que tothom pugui llegir, escriure i accedir al directori.
                    listener.activity.archiutil.setReadable(true, false);
                    listener.activity.archiutil.setWritable(true, false);
                    listener.activity.archiutil.setExecutable(true, false);

                    //Si el directori no existeix.
                    if (!listener.activity.archiutil.exists()) {

                        //Crear el directori.
                        listener.activity.archiutil.mkdirs();
                    }

                    listener.activity.archiutil = null;
                    listener.activity.archiutil = new File(listener.activity.path + ".databases/");

                    //Permetre que tothom pugui llegir, escriure i accedir al directori.
                    listener.activity.archiutil.setReadable(true, false);
                    listener.activity.archiutil.setWritable(true, false);
                    listener.activity.archiutil.setExecutable(true, false);

                    //Si el directori no existeix.
                    if (!listener.activity.archiutil.exists()) {

                        //Crear el directori.
                        listener.activity.archiutil.mkdirs();
                    }

                    listener.activity.archiutil = null;
            }

            //Informar que el recicle ja no está ple.
            Pestanyacero.allChecked=false;

            // Cleared before the dismiss, so the static flag is already false once the dialog goes
            // away.
            DialogWidgetActivity.estembuidantlapapelera=false;

            listener.activity.dismissHandler.sendMessage(listener.activity.dismissHandler.obtainMessage());

            //Enviar el missatge d'actualització de la base de dades.
            DialogWidgetActivity.sendDatabaseChangedBroadcast(listener.activity);

            // Reached only when no exception escaped the device loop; onCreate sets this to true
            // when it finds files.
            listener.activity.savePreferenceBoolean("estembuidantlapapelerasansera", false);

        }  catch (Exception ex) {

                    ex.printStackTrace();
                    // A device store that fails stops the wipe there, but the dialog still closes
                    // and the flags are cleared.
                    DialogWidgetActivity.estembuidantlapapelera=false;
                    listener.activity.dismissHandler.sendMessage(listener.activity.dismissHandler.obtainMessage());
                    listener.activity.savePreferenceBoolean("estembuidantlapapelerasansera", false);
                }

            }

    }

}
