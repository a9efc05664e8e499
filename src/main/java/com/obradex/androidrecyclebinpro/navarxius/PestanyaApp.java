/*
 * Tab activity that lists the APK files kept in the trash folder's apps directory, lets the user
 * install one by tapping it, and deletes the checked ones. Each onResume resolves the folder from
 * preferences, rescans it and binds a fresh RecycledAppsAdapter. The delete button hands the work
 * to a background runnable, which reports back through three main-thread handlers held here.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.DeviceEnumerator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PestanyaApp extends ListActivity
{	
	
	public static com.google.ads.h adView=null;
	public static double scaleFactor = 2.0;
	
	// Boleans
	
	boolean isDeleting= false; 
	
	// Strings
	String customFolder;
	String renamedFolder;
	String itemName;
	String trashFolder; 
	String rootFolder;
			
	/**
	 * Static so that ShowProgressHandler can create it and DismissProgressHandler can later
	 * dismiss it and set it to null.
	 */
	static ProgressDialog progressDialog;
	
	ListView listView;
	/**
	 * Static so that ReloadListHandler can update the item count through the class after a
	 * deletion.
	 */
	static TextView quantityView = null;
	
	RecycledAppsAdapter adapter;
	List appNames;
		
	// Arrays
	
	ArrayList<SelectableItem> selectedItems;
	
	// Prefs
	
	SharedPreferences prefs;
		
	// Context
	Context context;
	
	// Integers
	
	int selectedIndex = -1;
	int deviceNumber;
	
	// Others
	
	TelephonyManager telephonyManagerObject;
	DeviceEnumerator deviceEnumerator;
	File rubbishBinDir; 
	
	
	// Handlers 
	
	Handler showProgressHandler = new ShowProgressHandler(this);
	/**
	 * These handlers are created during field initialisation on the main thread, so they run their
	 * messages there even when the messages are posted from the delete thread.
	 */
	Handler dismissProgressHandler = new DismissProgressHandler(this);
	Handler reloadHandler = new ReloadListHandler(this);
	
	
	
          
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{			
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pestanyaapp);	
						
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		// Every key, not only back, is reported as handled, so no key reaches default processing.
		return true;				
	}
	
		
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{				
		super.onListItemClick(l, v, position, id);
			
		Intent installIntent = new Intent();
		installIntent.setAction(android.content.Intent.ACTION_VIEW);
		// Opens the tapped file with the package archive MIME type, so the system offers to
		// install it.
		installIntent.setDataAndType(Uri.fromFile(new File(trashFolder+"apps/" + l.getItemAtPosition(position))),
				"application/vnd.android.package-archive");
		startActivity(installIntent);	
					
	}
		
         
    @Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		try
		{
			quantityView = (TextView)findViewById(R.id.quantitatelementsapestanyaapp);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			
			if(prefs != null)
			{
				if(prefs.getString("anticnomcarpfuse", null) != null)
	    		{
	    			customFolder = prefs.getString("anticnomcarpfuse", null);
	    		}
				else
	    		{
					customFolder = null; 
	    		}
				// The custom folder is used only when the stored first path equals /data/media,
				// ignoring case. Otherwise the first path is used; for example, /mnt/sdcard gives
				// the trash folder /mnt/sdcard/.frb/, and a missing entry gives ERROR/.frb/.
				if(customFolder != null && prefs.getString(String.valueOf(0),"ERROR").equalsIgnoreCase("/data/media"))
				{
					rootFolder = prefs.getString("anticnomcarpfuse",null);
					trashFolder = prefs.getString("anticnomcarpfuse",null)+"/.frb/";
					renamedFolder = prefs.getString("carpetarenombrada",null);
				}
				else
				{
					rootFolder = prefs.getString(String.valueOf(0),"ERROR");
					trashFolder = prefs.getString(String.valueOf(0),"ERROR")+"/.frb/";
				}
			// Integer.valueOf throws on a non-numeric value, and the catch below then skips the
			// whole list setup.
			deviceNumber = Integer.valueOf(prefs.getString("Numdispositius", String.valueOf(0)));
			}
			
			// The count is read again after constructing DeviceEnumerator, so any value stored under
			// "Numdispositius" in the meantime is picked up.
			if(deviceNumber<=0)
			{
				// Run DeviceEnumerator
				deviceEnumerator=new DeviceEnumerator(this);
				// Destroy deviceEnumerator
				deviceEnumerator=null;
				deviceNumber = Integer.valueOf(prefs.getString("Numdispositius", "0"));
			}
			
			context = PestanyaApp.this;
			
			appNames = new ArrayList<String>();
			rubbishBinDir = new File(trashFolder+"apps/");
			if(! rubbishBinDir.exists())
			{
				rubbishBinDir.mkdirs();
			}
			// listFiles returns null when the path is not a readable directory. The loop then
			// throws and the list is not built.
			File[] recycledApps = rubbishBinDir.listFiles();
			
			for (int i = 0; i < recycledApps.length; i++) {
				appNames.add(recycledApps[i].getName());
			}
			
			quantityView.setText(appNames.size() + "");
			
			listView = getListView();
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			// A new adapter also rebuilds its static item list, so selections do not survive a
			// resume.
			adapter = new RecycledAppsAdapter(this, R.layout.filaapp, appNames);
			listView.setAdapter(adapter);
	    	
	        Button deleteApps = (Button) findViewById(R.id.botoesborratapps);
			deleteApps.setOnClickListener(new DeleteAllClickListener(this));
						
		}catch(Exception e)
		{
			e.printStackTrace();
		}	
		
	}
		
	@Override
	protected void onStop() 
	{			
		super.onStop();		
	}
}
