package com.obradex.androidrecyclebinpro.papeleraw;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.DeviceEnumerator;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.io.File;

/**
 * Home screen widget; it shows the full layout when any device's .frb holds a plain file and the
 * empty one otherwise, and a tap opens DialogWidgetActivity.
 */
public class WidgetProvider extends AppWidgetProvider {

public static TrashRepository db = null;

static boolean hayarchivos = false;

public static boolean widgetenejecucion=false, sdmontada=false, estembuidanttaskkiller=false, ipveu=false, widgetactualitzat=false;

String pathsd=null;
String basepath=null;
String path=null;
int numdispositius=0;

	DeviceEnumerator gestormuntatges=null;
	String carpetafuse=null;


@Override
public void onReceive(Context c, Intent intent) {
	
	// An intent with no action ends in the catch below, so nothing is redrawn.
	try {
		
		//Llegir l'acció.
		String action=intent.getAction();

		//Si hi ha hagut canvis a la base de dades o ha canviat la data.
		if (action.equalsIgnoreCase("com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT") || action.equalsIgnoreCase(Intent.ACTION_DATE_CHANGED)) {

			AppWidgetManager widgetmanager=AppWidgetManager.getInstance(c);

			//Obtenir els ID de tots els widgets i actualitzar-los.
			int[] widgetids=widgetmanager.getAppWidgetIds(new ComponentName(c, WidgetProvider.class));
			// Redraws every instance; the app's own action and a date change both land here.
			onUpdate(c, widgetmanager, widgetids);

		} else {

			super.onReceive(c, intent);
		}
		

	} catch (Exception e) {
		
		e.printStackTrace();
		e.getCause();

	}
	
}

@Override
public void onUpdate(Context c, AppWidgetManager widgetmanager, int[] widgetids) {
	
	
	try {
	
		final int N=widgetids.length;
		// Static flag, reset on each pass so that emptied folders switch the widget back to the
		// empty layout.
		hayarchivos=false;

            SharedPreferences preferenciesopcions = PreferenceManager.getDefaultSharedPreferences(c);
            int totaldispositius;
            if (preferenciesopcions != null) {

                // The count is stored as a string; a non-numeric value is caught below and the
                // widgets keep their last layout.
                totaldispositius = Integer.valueOf(preferenciesopcions.getString("Numdispositius", "0"));

            } else {

                totaldispositius = 0;
            }

            //Si no s'han llegit les preferencies.
            if (totaldispositius <= 0) {

                gestormuntatges = new DeviceEnumerator(c);
                gestormuntatges = null;

                //Llegir les preferències.
                totaldispositius = Integer.valueOf(preferenciesopcions.getString("Numdispositius", "0"));

            }

            //Si s'han llegit las preferencies al widgetprovider.
            if (totaldispositius > 0) {

                //Comprovar si el .frb de cada dispositiu conté fitxers.
                for (int i2 = 0; i2 < totaldispositius; i2++) {

                    String camifrb;

                    if (preferenciesopcions != null) {

                        if (preferenciesopcions.getString("anticnomcarpfuse", null) != null) {

                            carpetafuse = preferenciesopcions.getString("anticnomcarpfuse", null);

                        } else {

                            carpetafuse = null;
                        }

                        // As in DialogWidgetActivity, a device stored as "/data/media" is read
                        // through the stored fuse folder; any other device uses its own path.
                        if (carpetafuse != null && preferenciesopcions.getString(String.valueOf(i2), "ERROR").equalsIgnoreCase("/data/media")) {

                            camifrb = preferenciesopcions.getString("anticnomcarpfuse", "ERROR") + "/.frb/";

                        } else {

                            camifrb = preferenciesopcions.getString(String.valueOf(i2), "ERROR") + "/.frb/";
                        }


                        totaldispositius = Integer.valueOf(preferenciesopcions.getString("Numdispositius", String.valueOf(0)));


                    } else {

                        camifrb = null;
                    }


                    // A missing folder makes listFiles return null; that device is skipped and the
                    // others are still checked.
                    File[] llistatarxius = new File(camifrb).listFiles();
                    for (int i = 0; llistatarxius != null && i < llistatarxius.length; i++) {
                        if (llistatarxius[i].isFile()) {
                            hayarchivos = true;
                            break;
                        }

                    }
                }
            }


			// The two branches differ only in layout and root id; the click target must be the
			// root id of the layout being loaded.
			if (hayarchivos==true) {
				
				for (int i=0; i<N; i++) {
					int widgetid=widgetids[i];
					
					//Crear una interacció
			        Intent openDialog = new Intent(c, DialogWidgetActivity.class);
			        openDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    // Request code and flags are the same for every widget, so all instances share
				    // one PendingIntent that opens a new task.
				    PendingIntent pendingIntent = PendingIntent.getActivity(c, 0, openDialog, 0);
				     
			        //Carregar el layout del widget.
			        RemoteViews remoteviews = new RemoteViews(c.getPackageName(), R.xml.widget_final_layout);
			        remoteviews.setOnClickPendingIntent(R.id.widget_root2, pendingIntent);
			        
			        //Sol·licitar la actualització del widget.
			        widgetmanager.updateAppWidget(widgetid, remoteviews);
			        
				}
				
			} else {
				
				for (int i=0; i<N; i++) {
					int widgetid=widgetids[i];
					
					//Crear una interacció
			        Intent openDialog = new Intent(c, DialogWidgetActivity.class);
			        openDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    PendingIntent pendingIntent = PendingIntent.getActivity(c, 0, openDialog, 0);
				     
			        //Carregar el layout del widget.
			        RemoteViews remoteviews = new RemoteViews(c.getPackageName(), R.xml.widget_initial_layout);
			        remoteviews.setOnClickPendingIntent(R.id.widget_root, pendingIntent);
			        
			        //Sol·licitar la actualització del widget.
			        widgetmanager.updateAppWidget(widgetid, remoteviews);
		
				}
			}
		
	} catch (Exception e) {

		e.printStackTrace();
		e.getCause();

	}
	
}
}
