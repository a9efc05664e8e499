/*
 * Root activity that, on every resume, shows a progress dialog that cannot be cancelled and reads
 * the stored device count from the default shared preferences. When the count is zero or less it
 * runs DeviceScanTask first, and that task chains to ServiceStartTask; otherwise it goes straight
 * to ServiceStartTask. ServiceStartTask starts Servici1 when needed, closes the dialog through
 * DismissHandler, opens Llistat and finishes this activity. The tasks read and write this
 * activity's package-private fields (deviceScanner, deviceCount, prefs, dismissHandler) and the
 * static progressDialog, so those must be set before either task runs.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.util.List;

import com.obradex.androidrecyclebinpro.R;

/**
 * Arrel is the root activity of Android Recycle Bin. It shows a progress dialog
 * while storage devices are detected (if none are known yet) and the Servici1
 * service is started, and then passes to the "Llistat" activity.
 *
 */
public class Arrel extends Activity {
	static boolean setupDone = false;
	public static Context appContext = null;
	/**
	 * Static so that DismissHandler can reach it as Arrel.progressDialog; a new dialog replaces it
	 * on every call to startSetup.
	 */
	public static ProgressDialog progressDialog = null;
	
	/* Device status detection */
	TelephonyManager telephonyManager = null;
	
	/* Platform landscape mode detection */ 
	public boolean landscapeMode = false;
	
	/* Device scan state */
	DeviceEnumerator deviceScanner = null;
	/**
	 * Parsed from the string preference "Numdispositius"; a value of zero or less makes startSetup
	 * run a device scan before starting the service.
	 */
	int deviceCount = 0;
	String lastMountPath = null;
	
	/* Device scan task */
	DeviceScanTask deviceScanTask = null;
	
	/* Service start task */
	ServiceStartTask serviceStartTask = null;
	
	String lastPath = null;
	String lastState = null;
	
	TrashRepository trashRepository = null;
	
	/* Shared preferences */
	SharedPreferences prefs = null;
	
	/* User alert dialog */
	Dialog dialog = null;
	
	boolean isPaused = false;
	
	/* Message handler to get progress dialog dismissed within UI thread */
	Handler dismissHandler = new DismissHandler(this);
	
	/* Checks whether the application service is currently running */
	final boolean isServiceRunning() {
		// Searches every running service for a class name made from the package name plus
		// ".papelera.Servici1", ignoring case; for the package com.obradex.androidrecyclebinpro
		// that name is com.obradex.androidrecyclebinpro.papelera.Servici1.
		ActivityManager activity_manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> service_list = activity_manager.getRunningServices(Integer.MAX_VALUE);
		boolean is_running = false;
		for (ActivityManager.RunningServiceInfo service : service_list)  
		{  
			if ((getPackageName() + ".papelera.Servici1").equalsIgnoreCase(service.service.getClassName()))  
		    {  
				is_running = true;
				break;
		    }  
	    }
		return is_running;
	}
	
	/* Setup and launch components routine */
	public void startSetup() {
		appContext = this; 
    	// The last two arguments make the dialog indeterminate and not cancellable, so only a
    	// what=1 message to DismissHandler closes it.
    	progressDialog = ProgressDialog.show(this, null,
                getString(R.string.configurantalinici), true, false);
    	progressDialog.show();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs != null)
			deviceCount = Integer.valueOf(prefs.getString("Numdispositius", String.valueOf(0)));
		if (deviceCount <= 0) {
			deviceScanTask = new DeviceScanTask(this);
			deviceScanTask.execute(new Void[0]);
		}
		else
			startServiceTask();
	}
	
	public void startServiceTask() {
		serviceStartTask = new ServiceStartTask(this);
		serviceStartTask.execute(new Void[0]);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
		    telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // Devices that report no phone radio are locked to landscape, and all others to
            // portrait.
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            	landscapeMode = true;
            	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else {
            	landscapeMode = false;
            	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        	setContentView(R.layout.arrel);        	
        } catch (Exception e) {}
    }

	@Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Setup runs on every resume, not only on first creation, so returning to this activity
		// repeats the dialog, the device check and the service start.
		startSetup();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Cancelling the pending task stops its onPostExecute from running, so an activity that
		// has been stopped does not go on to open Llistat.
		if (serviceStartTask != null) {
			if (!serviceStartTask.isCancelled())
				serviceStartTask.cancel(true);
			serviceStartTask = null;
		}
	}
	
}
