/*
 * Activity opened from the widget that checks each stored device's .frb folder for plain files and
 * asks whether to empty them. onCreate starts Servici1 if it is not running, reads the device
 * count and device paths from default shared preferences, and sets the static flag
 * estembuidantlapapelera when any folder holds a file. That flag picks the dialog: a yes/no prompt
 * wired to StartClickListener and CancelClickListener, or a notice wired to CloseClickListener.
 * WipeFilesRunnable later reads the count, preferences and handlers set here. The activity
 * finishes itself on pause or stop.
 */
package com.obradex.androidrecyclebinpro.papeleraw;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.DeviceEnumerator;
import com.obradex.androidrecyclebinpro.papelera.Servici1;

import java.io.File;

public class DialogWidgetActivity extends Activity {

//Variables globales estàtiques.
static boolean estembuidantlapapelera=false, dialogtancat=false;
/**
 * Set in onCreate to this activity; ShowProgressHandler builds its progress dialog on it.
 */
static Context context;
static String pathapasar=null;
/**
 * Created by ShowProgressHandler, then cancelled and set back to null by DismissHandler.
 */
static ProgressDialog progres;

/**
 * Copy of the anticnomcarpfuse preference; when set, a device stored as /data/media is read
 * through this folder.
 */
public static String carpetacomunfuse=null;

//Proveidor del widget.
WidgetProvider wp=new WidgetProvider();



File archiutil=null;
    DeviceEnumerator escaner=null;

String basepath=null;
String path=null;
    int numdispositius=0;
    SharedPreferences preferenciesopcions=null;
	
	/**
	 * Both handlers are built while the activity is constructed, so messages sent from the wipe
	 * thread run their dialog work on the activity's thread.
	 */
	Handler showProgressHandler = new ShowProgressHandler(this);

    Handler dismissHandler = new DismissHandler(this);

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

DialogWidgetActivity.context=this;

try {
	
	
	if (!isServiceRunning()) {
	
	startService(new Intent(this, Servici1.class));

	}

	
	preferenciesopcions = PreferenceManager.getDefaultSharedPreferences(this);

	if (preferenciesopcions != null) {

	// The count is stored as a string; a non-numeric value throws, and the catch below means no
	// dialog is shown.
	numdispositius = Integer.valueOf(preferenciesopcions.getString("Numdispositius", "0"));


	}

	if (numdispositius <= 0) {

		// Only constructed, then dropped; the count is read again afterwards, so a value present
		// by then is used.
		escaner = new DeviceEnumerator(this);
		escaner = null;

	    //Llegir les preferències.
		numdispositius = Integer.valueOf(preferenciesopcions.getString("Numdispositius", "0"));

	}


	// Reset before scanning so a true value from an earlier run cannot pick the wipe prompt.
	estembuidantlapapelera=false;

	if (numdispositius > 0) {

		//Comprovar si el .frb de cada dispositiu conté fitxers.
        for (int i=0;i<numdispositius;++i) {


            if (preferenciesopcions != null) {

                if (preferenciesopcions.getString("anticnomcarpfuse", null) != null) {

                    carpetacomunfuse = preferenciesopcions.getString("anticnomcarpfuse", null);

                } else {

                    carpetacomunfuse = null;
                }


                // Example: with anticnomcarpfuse set and key "0" holding /data/media, path becomes
                // the fuse folder plus /.frb/; otherwise key i's own value plus /.frb/, or
                // ERROR/.frb/ when the key is missing.
                if (carpetacomunfuse != null && preferenciesopcions.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media")) {

                    basepath = preferenciesopcions.getString("anticnomcarpfuse", null);
                    path = preferenciesopcions.getString("anticnomcarpfuse", null) + "/.frb/";

                } else {

                    basepath = preferenciesopcions.getString(String.valueOf(i), "ERROR");
                    path = preferenciesopcions.getString(String.valueOf(i), "ERROR") + "/.frb/";
                }


                numdispositius = Integer.valueOf(preferenciesopcions.getString("Numdispositius", String.valueOf(0)));


            }



            // listFiles returns null when the folder is missing; that device is skipped and the
            // others are still checked.
            File[] llistatarxius = new File(path).listFiles();
            for (int i2 = 0; llistatarxius != null && i2 < llistatarxius.length; i2++) {
                if (llistatarxius[i2].isFile()) {
                    estembuidantlapapelera = true;
                    // Also persisted under estembuidantlapapelerasansera; WipeFilesRunnable writes
                    // false there when it finishes or fails.
                    savePreferenceBoolean("estembuidantlapapelerasansera", true);
                    // One file is enough for this device; the outer loop still checks the rest.
                    break;
                }

            }
        }

	}

if (estembuidantlapapelera == true) {
	
	// Not cancelable, so only one of its buttons can close it.
	AlertDialog.Builder builder = new AlertDialog.Builder(DialogWidgetActivity.context);
	builder.setMessage(getString(R.string.segurbuidar))
	       .setCancelable(false)
	       .setPositiveButton(getString(R.string.si), new StartClickListener(this))
	       .setNegativeButton(getString(R.string.no), new CancelClickListener(this));
	builder.create().show();
	
	} else {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(DialogWidgetActivity.context);
		builder.setMessage(getString(R.string.nohihares))
       	.setCancelable(false)
       	.setNegativeButton(getString(R.string.tancar), new CloseClickListener(this));
		builder.create().show();
		
		}

} catch (Exception ex) {
	
	// Failures are only logged, and no dialog is shown.
	ex.printStackTrace();
	
}

	
}

/**
 * Matches a running service whose class name equals the package name plus .papelera.Servici1,
 * ignoring case.
 */
final boolean isServiceRunning() {
    ActivityManager manager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
        if ((getPackageName() + ".papelera.Servici1").equalsIgnoreCase(service.service.getClassName())) {
            return true;
        }
    }
    return false;
}

public static void sendDatabaseChangedBroadcast(Context c) {

    try {

        // Sent directly to WidgetProvider, whose onReceive rescans the folders and redraws every
        // widget; send errors are only logged.
        Intent databaseChanged = new Intent(c, WidgetProvider.class);
        databaseChanged.setAction("com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT");
        c.sendBroadcast(databaseChanged);

    }catch(Exception e1){

        e1.printStackTrace();
    }

}

    final void savePreferenceBoolean(String clau, boolean valor) {

        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(this).edit();

        editor.putBoolean(clau, valor);
        // commit writes synchronously; it runs on the wipe thread as well as in onCreate.
        editor.commit();
    }

@Override
public void onPause() {

	// Leaving the screen ends the activity, so it is never shown again from this instance.
	super.onPause();
	//Finalitzar el DialogActivity de forma abrupta.
	this.finish();
	
}

@Override
public void onStop() {
	
	super.onStop();
	//Finalitzar el DialogActivity de forma abrupta.
	this.finish();
	
}

}
