/*
 * Shows, for the single storage device whose root path is saved under preference key
 * String.valueOf(deviceKey), the trash entries held in TrashRepository as a list, and lets the
 * user sort, filter, select, restore, delete, destroy or empty them. onResume resolves the device
 * and trash-folder paths from preferences, builds baseQuery, opens the shared repository, resets
 * selections and reloads the list. Each action first queries the repository with baseQuery plus a
 * clause, then shows a confirm or "select an item" dialog whose listeners receive this activity.
 * Most state is static, so those listeners, handlers and tasks share it. Receivers registered in
 * onResume are unregistered in onStop.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Video.Thumbnails;
import android.telephony.TelephonyManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.DeviceEnumerator;
import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;
import com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A ListActivity whose list is filled by LoadItemsTask through reloadList. Long-pressing a row
 * opens a details dialog instead of a context menu. Many fields are static, so they outlive this
 * instance and are shared with the listener, handler and task classes.
 */
public class Pestanyados extends ListActivity {

	/**
	 * Holds the rows found by confirmDeleteItem; it is cleared and set to null at the end of that
	 * method.
	 */
	List queryResult;
	/**
	 * Holds the rows found by confirmRestoreItem, with the same clear-and-null lifetime as
	 * queryResult.
	 */
	List selectedItems;
	TextView pathView;
	
	/**
	 * Set from the "carpetarenombrada" preference only when the renamed-folder branch applies, and
	 * used as the pattern in replaceAll when the details dialog shows an original path.
	 */
	String originalRootPath = null;
	
	File trashDir = null;
	File storageDir = null;
	
	/**
	 * Ordering clauses passed as the second argument to queryEntries; each toggle method compares
	 * sortOrder with its own ascending/descending pair.
	 */
	String typeAscOrder = "tipus ASC";
	String typeDescOrder = "tipus DESC";
	String nameAscOrder = "nom ASC";
	String nameDescOrder = "nom DESC";
	String sizeAscOrder = "tamany ASC";
	String sizeDescOrder = "tamany DESC";
	
	
	public static HashMap pendingTags = new HashMap();
	/**
	 * Used as the preference key String.valueOf(deviceKey), that is "2", whose value is this tab's
	 * device root path; it is also passed to TrashRepository.
	 */
	public static int deviceKey = 2;
	
	/**
	 * toggleSearchFilter compares filterCount, the list size when the filter was switched on, with
	 * savedCount. While savedCount keeps its initial -1, any count of 0 or more is greater, so
	 * switching the filter off always clears the select-all state.
	 */
	int savedCount = -1;
	int filterCount = -1;
	
	/**
	 * Created once, in the first onResume that finds it null, and then reused by every later
	 * instance and by the static methods.
	 */
	public static TrashRepository database = null;
	public static CheckBox selectAllBox = null;
	static ProgressDialog loadingDialog;
	public static ProgressDialog progressDialog = null;
	/**
	 * Mirrors the select-all checkbox; reloadList copies it into selectAllBox whenever the box
	 * exists.
	 */
	public static boolean allSelected = false;
	
	static ListView listView = null;
	static FileListAdapter2 adapter = null;
	static Cursor cursor = null;
	
	static ArrayList fileList = new ArrayList();
	
	/**
	 * A WHERE fragment that limits rows to this device; the confirm methods append clauses that
	 * start with " AND ". sortOrder stays null until a sort button is first pressed.
	 */
	public static String baseQuery = null;
	public static String sortOrder = null;
	/**
	 * Appended to baseQuery to form activeQuery. reloadList clears it whenever filterActive is
	 * false, so a suffix outlives a reload only while the filter is on.
	 */
	static String filterSuffix = null;
	static String activeQuery = null;
	static String currentFolder = null;
	static boolean filterActive = false;
	
	HideScanDialogTask3 hideScanDialogTask = null;
	ShowSavingDialogTask3 showSavingDialogTask = null;
	ShowScanDialogTask3 showScanDialogTask = null;
	HideSavingDialogTask3 hideSavingDialogTask = null;
    
	boolean hasStorage = false;
	String deviceRoot = null;
	String trashFolder = null;
	/**
	 * Taken from the "anticnomcarpfuse" preference. When it is set and the device path is
	 * "/data/media", it stands in for the device root in every path built here.
	 */
	String renamedFolder = null;
	String rootLabel = null;
	
	/**
	 * Read as a string from the "Numdispositius" preference. confirmEmptyTrash looks up device
	 * paths under preference keys "0" through deviceCount - 1.
	 */
	static int deviceCount = 0;
	DeviceEnumerator storageHelper = null;
    TelephonyManager telephonyManager = null;
    
    static Bitmap previewBitmap = null;
    
    static TextView dialogNameView;
    static TextView dialogPathView;
    static TextView dialogSizeView;
    static TextView dialogDateView;
    static TextView dialogPositionView;
    public static TextView countView = null;
    
    static ImageView previewImage;
    public static ImageView typeSortIcon = null;
    public static ImageView nameSortIcon = null;
    public static ImageView sizeSortIcon = null;
    
    static ProgressDialog secondaryDialog;
    
    public static Context appContext = null;
    static Dialog detailsDialog = null;
    static Button leftIconButton;
	static Button rightIconButton;
    
    Button restoreButton = null;
    Button deleteButton = null;
    Button destroyButton = null;
    Button emptyButton = null;
    Button typeSortButton = null;
    Button nameSortButton = null;
    Button sizeSortButton = null;
    Button searchButton = null;
    
    /**
     * Keeps at most two decimals, e.g. 1536 bytes / 1024 = 1.5 gives "1.5 KB".
     */
    static DecimalFormat sizeFormat = new DecimalFormat("#.##");
    
    static List itemList = new ArrayList();
    public static int fileCount = 0;
    
    static String selectedFolder = null;
    
    static SharedPreferences prefs = null;
    
    static Intent pendingIntent = null;
    static Bitmap thumbnail = null;
    
    /**
     * Zero-based list position of the row shown in the details dialog, taken from the context-menu
     * info.
     */
    static int selectedPosition = -1;
    /**
     * The total shown as "item n of itemCount" in the details dialog; updated by setItemCount and
     * reloadList.
     */
    public static int itemCount = -1;
    
    public static double scaleFactor = 2.0;
    
    static boolean emptyFound = false;
	
	/**
	 * Each handler is built with this activity, so it can reach the instance's dialogs and fields.
	 * The pairs show and hide progress dialogs for the long-running actions.
	 */
	Handler previousItemHandler = new PreviewUpdateHandler2(this);
	Handler showRestoringHandler = new RestoreProgressHandler(this);
	Handler hideRestoringHandler = new DismissProgressHandler6(this);
	Handler showDeletingHandler = new ShowDeletingDialogHandler(this);
	Handler hideDeletingHandler = new DismissProgressHandler7(this);
	Handler showDeletingFileHandler = new ShowDeletingFileHandler(this);
	Handler showEmptyingHandler = new ShowEmptyingTrashHandler(this);
	Handler hideEmptyingHandler = new DismissProgressDialogHandler(this);
	Handler showCheckingHandler = new CheckAllHandler2(this);
	Handler hideCheckingHandler = new ProgressDismissHandler(this);
	Handler showUncheckingHandler = new UncheckAllHandler2(this);
	Handler hideUncheckingHandler = new ProgressDismissOnlyHandler(this);
	/**
	 * Static and built without an activity, so it can be used from static code such as the tasks.
	 */
	public static Handler uiHandler = new RefreshCountHandler2();
	
	/**
	 * These five receivers are registered in onResume for the actions "refresca", "mostradialeg",
	 * "ocultadialeg" and the two scan actions. They are unregistered in onStop.
	 */
	private final BroadcastReceiver refreshReceiver = new RefreshCountReceiver(this);
	private final BroadcastReceiver showDialogReceiver = new ShowSavingDialogReceiver3(this);
	Handler showSavingHandler = new MenuProgressHandler(this);
	private final BroadcastReceiver hideDialogReceiver = new HideSavingDialogReceiver3(this);
	Handler hideSavingHandler = new DismissProgressHandler5(this);
	private final BroadcastReceiver showScanReceiver = new ShowScanDialogReceiver3(this);
	Handler showScanHandler = new ScanProgressHandler(this);
	private final BroadcastReceiver hideScanReceiver = new HideScanDialogReceiver3(this);
	Handler hideScanHandler = new DismissScanHandler(this);
	
	/**
	 * Writes the count into countView, records it in itemCount and tells the widget. If countView
	 * is still null, as before the first onResume, setText throws first, so itemCount is not
	 * changed and the catch closes the open dialogs.
	 */
	public static void setItemCount(int value) {
		try {
			countView.setText(String.valueOf(value));
			itemCount = value;
			notifyWidget(appContext);
		} catch (Exception e) {
			dismissDialogs();
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends an explicit broadcast to WidgetProvider with a custom action so the widget can refresh
	 * its count. If context is null, building the Intent fails and the catch handles it.
	 */
	public static void notifyWidget(Context context) {
        try {
	        Intent refreshIntent = new Intent(context, WidgetProvider.class);
	        refreshIntent.setAction("com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT");
	        context.sendBroadcast(refreshIntent);
	        
        } catch (Exception e) {
	  		dismissDialogs();
	  		e.printStackTrace();
	  	}
	}
	
    /**
     * Sets previewImage to an icon chosen by extension, ignoring case. The first matching branch
     * wins, so an extension listed twice takes the earlier icon: "psd" gets the Adobe icon, and
     * "wmf" gets the generic image icon rather than the vector one. The later "jpg" test uses
     * contains and is case-sensitive, so "xjpg" matches there but "XJPG" does not. Anything
     * unmatched gets tipusnpi. previewImage must already come from the details dialog.
     */
    public static void setFileTypeIcon(String item) {
    	
    	if (item.equalsIgnoreCase("jpg")) previewImage.setImageResource(R.drawable.tipusjpg512);
		
    	else {

        // "psd" is caught here, before the generic image group that also lists it.
        if (item.equalsIgnoreCase("ai") || item.equalsIgnoreCase("indd") || item.equalsIgnoreCase("psd")) previewImage.setImageResource(R.drawable.tipusadobeimage512);
        else if (item.equalsIgnoreCase("apk")) previewImage.setImageResource(R.drawable.tipusapk512);
        
        else if (item.equalsIgnoreCase("zip") || item.equalsIgnoreCase("rar") || item.equalsIgnoreCase("gz") || item.equalsIgnoreCase("tar")) previewImage.setImageResource(R.drawable.tipuscomprimit512);
        
        else if (item.equalsIgnoreCase("mp3")) previewImage.setImageResource(R.drawable.tipusescoltamp3512);
        else if (item.equalsIgnoreCase("ogg")) previewImage.setImageResource(R.drawable.tipusescoltaogg512);
        else if (item.equalsIgnoreCase("ogg")) previewImage.setImageResource(R.drawable.tipusescoltaogg512);
        else if (item.equalsIgnoreCase("wav")) previewImage.setImageResource(R.drawable.tipusescoltawav512);
        
        else if (item.equalsIgnoreCase("eps")) previewImage.setImageResource(R.drawable.tipusimageeps512);
        
        else if (item.equalsIgnoreCase("gif")
        		|| item.equalsIgnoreCase("jng")
        		|| item.equalsIgnoreCase("mng")
        		|| item.equalsIgnoreCase("pcx")
        		|| item.equalsIgnoreCase("tif")
        		|| item.equalsIgnoreCase("xcf")
        		|| item.equalsIgnoreCase("wmf")
        		|| item.equalsIgnoreCase("xcf")
        		|| item.equalsIgnoreCase("cr2")
        		|| item.equalsIgnoreCase("crv")
        		|| item.equalsIgnoreCase("bmp")
        		|| item.equalsIgnoreCase("psd")
        		|| item.equalsIgnoreCase("arw")
        		|| item.equalsIgnoreCase("dcr")
        		|| item.equalsIgnoreCase("sr2")
        		|| item.equalsIgnoreCase("xcf")
        		|| item.equalsIgnoreCase("wmf")) previewImage.setImageResource(R.drawable.tipusimagegeneric512);
        
        else if (item.equalsIgnoreCase("cdr")
        		|| item.equalsIgnoreCase("dwg")
        		|| item.equalsIgnoreCase("wmf")
        		|| item.equalsIgnoreCase("dxf")) previewImage.setImageResource(R.drawable.tipusimagevector512);
        
        else if (item.equalsIgnoreCase("png")) previewImage.setImageResource(R.drawable.tipusimagepng512);
        else if (item.equalsIgnoreCase("cdr")) previewImage.setImageResource(R.drawable.tipusimagevector512);
        
        
        else if (item.contains("jpg")) previewImage.setImageResource(R.drawable.tipusjpg512);
        
        else if (item.equalsIgnoreCase("doc")
        		|| item.equalsIgnoreCase("docx")
        		|| item.equalsIgnoreCase("xls")
        		|| item.equalsIgnoreCase("xlsx")
        		|| item.equalsIgnoreCase("ppt")
        		|| item.equalsIgnoreCase("pptx")
        		|| item.equalsIgnoreCase("mpp")) previewImage.setImageResource(R.drawable.tipusoffice512);
        
        else if (item.equalsIgnoreCase("odt")
        		|| item.equalsIgnoreCase("ott")
        		|| item.equalsIgnoreCase("sxw")
        		|| item.equalsIgnoreCase("stw")) previewImage.setImageResource(R.drawable.tipusopenoffice512);
        
        else if (item.equalsIgnoreCase("pdf")) previewImage.setImageResource(R.drawable.tipuspdf512);
        else if (item.equalsIgnoreCase("txt")) previewImage.setImageResource(R.drawable.tipustxt512);
        
        else if (item.equalsIgnoreCase("3gp")) previewImage.setImageResource(R.drawable.tipusvideo3gp512);
        else if (item.equalsIgnoreCase("mov")) previewImage.setImageResource(R.drawable.tipusvideomov512);
        else if (item.equalsIgnoreCase("mp4")) previewImage.setImageResource(R.drawable.tipusvideomp4512);
        
        else if (item.equalsIgnoreCase("avi")
        		|| item.equalsIgnoreCase("3g2")
        		|| item.equalsIgnoreCase("asf")
        		|| item.equalsIgnoreCase("dv")
        		|| item.equalsIgnoreCase("flv")
        		|| item.equalsIgnoreCase("mkv")
        		|| item.equalsIgnoreCase("mpg")
        		|| item.equalsIgnoreCase("rm")
        		|| item.equalsIgnoreCase("wmv")
        		|| item.equalsIgnoreCase("riff")) previewImage.setImageResource(R.drawable.tipusopenoffice512);
        
        else previewImage.setImageResource(R.drawable.tipusnpi);
        
    	}
        
        }
    
    /**
     * Writes one boolean to the default preferences. commit() writes synchronously, and its
     * success result is ignored.
     */
    final void savePreference(String key, boolean value) {
    	
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean(key, value);
    	editor.commit();
    }
    
    /**
     * Static so that any listener or task can refresh the list. It re-reads prefs, starts
     * LoadItemsTask, drops filterSuffix when no filter is active, syncs the select-all box and
     * updates the count. Any exception closes the open dialogs.
     */
    public static void reloadList() {
    	
    	try {
    		
	    	prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
	    	
	    	new LoadItemsTask().execute();
	    	
	    	if (!filterActive) filterSuffix = null;
	    	
	    	if (selectAllBox != null) {
	    		
		    	if (allSelected) selectAllBox.setChecked(true);
		    	else selectAllBox.setChecked(false);
	    	}
	    	
	    	// The count is read from itemList as it stands when this line runs.
	    	countView.setText(String.valueOf(itemList.size()));
	    	itemCount = itemList.size();
	    	
    	} catch (Exception e) {
      		dismissDialogs();
      		e.printStackTrace();
      	}
    	
    }
    
    /**
     * Called from every catch block so that a failure does not leave loadingDialog or
     * secondaryDialog on screen; it does not touch progressDialog or detailsDialog.
     */
    public static void dismissDialogs() {
    	
        if (Pestanyados.loadingDialog != null && Pestanyados.loadingDialog.isShowing())
        	Pestanyados.loadingDialog.dismiss();
        
        if (secondaryDialog != null && secondaryDialog.isShowing())
        	secondaryDialog.dismiss();
        
    }
    
    /**
     * Scans the running services for the class name made of the package name plus
     * ".papelera.Servici1", compared without case, and returns true at the first match.
     */
    final boolean isServiceRunning() {    
        
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ((getPackageName() + ".papelera.Servici1").equalsIgnoreCase(service.service.getClassName())) return true;
        }
        return false;
    }
	
    /**
     * Restoring happens only in RestoreClickListener2 after the user confirms. With no selected
     * rows, the user is only asked to select an item.
     */
    public void confirmRestoreSelected() {
    	
    	List selected = new ArrayList();	
		// For device root R the query becomes " rutadeldispositiu = 'R' AND selected = 1".
		String selection = " AND selected = 1";
		String thisQuery = baseQuery + selection;
		selected = database.queryEntries(thisQuery,sortOrder);
		
    	if (selected.size() > 0) {
    		
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(getString(R.string.confirmaciorestaurar))
	        .setCancelable( false )
	        .setPositiveButton(R.string.si, new RestoreClickListener2(this))
	        .setNegativeButton(R.string.no, new CancelRestoreListener2(this));
	        AlertDialog alert = builder.create();
	        alert.show();
	        
    	} else {
    		
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.selecciona_element)
	        .setCancelable( false )
	        .setNegativeButton(R.string.tancar, new CloseRestoreSelectedAlertListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	}
    }
    	
    
    /**
     * Looks up the one row with this _id on the current device and hands that entry itself to the
     * confirm listener.
     */
    public void confirmRestoreItem(long rowId) {
    	
       	try
       	{
    	selectedItems = new ArrayList();	
		String selection = " AND _id = " + rowId;
		String thisQuery = baseQuery + selection;
		selectedItems = database.queryEntries(thisQuery,sortOrder);
		
    	if (selectedItems.size() > 0) {
    		
    		final TrashEntry thisEntry = (TrashEntry) selectedItems.get(0);
    		
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.confirmaciorestaurardetalls)
	        .setCancelable( false )
	        .setPositiveButton(R.string.si, new RestoreItemClickListener(this, thisEntry))
	        .setNegativeButton(R.string.no, new CancelRestoreItemListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	} else {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.selecciona_element)
	        .setCancelable( false )
	         .setNegativeButton(R.string.tancar, new CloseRestoreItemAlertListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	}
    	
	    // The listener holds the entry, not this list, so clearing the list does not affect the
	    // dialog still on screen.
	    selectedItems.clear();
	    selectedItems = null;
       	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}
    }
    
/**
 * Same flow as confirmRestoreSelected, but the positive button is handled by
 * DeleteAllClickListener2.
 */
public void confirmDeleteSelected() {
    	
       	try
       	{
       		
		String selection = " AND selected = 1";
		String thisQuery = baseQuery + selection;
		
		List selected = new ArrayList();
		selected = database.queryEntries(thisQuery,sortOrder);
		
    	if (selected.size() > 0) {
    		
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.confirmacioesborrar)
	        .setCancelable( false )
	        .setPositiveButton(R.string.si, new DeleteAllClickListener2(this))
	        .setNegativeButton(R.string.no, new CancelDeleteSelectedListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	} else {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.selecciona_element)
	        .setCancelable( false )
	        .setNegativeButton(R.string.tancar, new CloseDeleteSelectedAlertListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	}
    	
	    selected.clear();
       	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}
 
    }
    
    
    /**
     * Single-row version of the delete confirmation; the entry found by _id goes to
     * DeleteItemDialogListener.
     */
    public void confirmDeleteItem(long rowId) {
    	
       	try
       	{
    	queryResult = new ArrayList();	
		String selection = " AND _id = " + rowId;
		String thisQuery =  baseQuery + selection;
		queryResult = database.queryEntries(thisQuery,sortOrder);
		
    	if (queryResult.size() > 0) {
    		
    		final TrashEntry thisEntry = (TrashEntry) queryResult.get(0);
    		
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.confirmacioesborrardetalls)
	        .setCancelable( false )
	        .setPositiveButton(R.string.si, new DeleteItemDialogListener(this, thisEntry))
	        .setNegativeButton(R.string.no, new CancelDeleteItemListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	} else {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.selecciona_element)
	        .setCancelable( false )
	        .setNegativeButton(R.string.tancar, new CloseDeleteItemAlertListener3 (this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	}
    	
	    queryResult.clear();
	    queryResult = null;
       	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}
 
    }
    
    /**
     * Saves the flag "estembuidantlapapelerasansera" as true and makes sure Servici1 runs, then
     * checks every device's trash folder for at least one regular file. If one is found it asks
     * for confirmation; otherwise it shows the "nothing to empty" message. Nothing in this method
     * sets the flag back, even when the user cancels or nothing is found.
     */
    public void confirmEmptyTrash() {
    	
    	try {
    		
    	savePreference("estembuidantlapapelerasansera", true);
        
        // The service is started only when isServiceRunning finds no instance.
        if ( !isServiceRunning() ) startService( new Intent(this, Servici1.class));
        
        // The inner check reads device i's trash folder, the ones the emptying goes through; one
        // not made yet lists as null and holds nothing. emptyFound is static, so it starts from
        // false on every call.
        emptyFound = false;
        for (int i = 0; i < deviceCount; i++)   {
        	
            // For device i the path comes from preference key String.valueOf(i). For example, if
            // key "0" holds "/data/media" and renamedFolder is "F", the folder is "F/.frb/". A
            // missing key gives "ERROR/.frb/", which is handled like any folder that cannot be
            // listed.
            File trashDirectory = new File (((renamedFolder != null && prefs.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media")) ? renamedFolder : prefs.getString(String.valueOf(i), "ERROR")) + "/.frb/");
			File[] fileArray = trashDirectory.listFiles();
			
			// break leaves only this inner loop, so the outer loop still visits the remaining
			// devices; once emptyFound is true, that changes nothing. Subfolders do not count as
			// content.
			for (int y = 0; fileArray != null && y < fileArray.length; y++) {
				if (fileArray[y].isFile()) {
					emptyFound = true;
					break;
				}
			}

        }
        		
		if (emptyFound) {
			
	        AlertDialog.Builder bui = new AlertDialog.Builder(this);
	        bui.setMessage(R.string.segurbuidar)
	        .setCancelable( false )
	        .setPositiveButton(R.string.si, new ClearTrashConfirmListener(this))
	        .setNegativeButton(R.string.no, new DismissEmptyTrashListener3(this));
	        AlertDialog ale = bui.create();
	        ale.show();
		
		} else {
			
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.nohihares)
	        .setCancelable( false )
	        .setNegativeButton(R.string.tancar, new CloseEmptyTrashAlertListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
		}
		
   	} catch (Exception e) {
		dismissDialogs();
		e.printStackTrace();
	}
    }
    
    /**
     * Switches between two states. Turning on records the list size, marks the filter active,
     * highlights the search button and opens the types dialog. Turning off restores the button
     * icon, may clear select-all, drops filterSuffix, shows a toast and reloads.
     */
    public void toggleSearchFilter() {

		try {
			
			if (!filterActive) {
				
				filterCount = listView.getCount();
				
				filterActive = true;
				
				searchButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recercaselect, 0, 0);
				
				// The dialog is not cancelable, so the back key and outside touches do not close
				// it; its two buttons' listeners receive it.
				final Dialog overlayDialog = new Dialog(this, R.style.temadialogpersonlalitzat);
				overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				overlayDialog.setContentView(R.layout.types);
				overlayDialog.setCancelable(false);
				
				Button activateButton = (Button) overlayDialog.findViewById(R.id.BotoFiltrarARecerca);
				activateButton.setOnClickListener(new FilterSearchClickListener(this, overlayDialog));
				
				Button deactivateButton = (Button) overlayDialog.findViewById(R.id.recercaforadaci);
				deactivateButton.setOnClickListener(new ClearFilterClickListener(this, overlayDialog));
				
				overlayDialog.show();
		
			} else {
				
				filterActive = false;
				searchButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recerca_selector, 0, 0);
				
				if (filterCount > savedCount) {
					
					allSelected = false;
					Pestanyados.selectAllBox.setChecked(false);
				}

				filterSuffix = null;
				
				Toast.makeText(this, getString(R.string.eliminatfiltre), Toast.LENGTH_LONG).show();
				reloadList();
				
			}
			
		} catch ( Exception e ) {
      		dismissDialogs();
      		e.printStackTrace();
      	}

    }
    

    /**
     * The sort cycles like this: null, or another column's order, becomes type ascending; type
     * ascending becomes type descending; type descending becomes type ascending again. For
     * example, "nom DESC" becomes "tipus ASC". Only typeSortIcon is updated, so the other icons
     * keep their last arrow.
     */
    public void toggleTypeSort() {

    	try {
    		
    		if (sortOrder == null) {
    			sortOrder = typeAscOrder;
    			typeSortIcon.setImageResource(R.drawable.aumentant);
    		} else if (sortOrder.equalsIgnoreCase(typeAscOrder)) {
    			sortOrder = typeDescOrder;
    			typeSortIcon.setImageResource(R.drawable.disminuint);
    		} else {
    			sortOrder = typeAscOrder;
    			typeSortIcon.setImageResource(R.drawable.aumentant);
    		}
    		reloadList();
    		
    	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}

    }
	
    /**
     * The same cycle as toggleTypeSort, over the name column and nameSortIcon.
     */
    public void toggleNameSort() {

    	try {
    		
    		if (sortOrder == null) {
    			sortOrder = nameAscOrder;
    			nameSortIcon.setImageResource(R.drawable.aumentant);
    		} else if (sortOrder.equalsIgnoreCase(nameAscOrder)) {
    			sortOrder = nameDescOrder;
    			nameSortIcon.setImageResource(R.drawable.disminuint);
    		} else {
    			sortOrder = nameAscOrder;
    			nameSortIcon.setImageResource(R.drawable.aumentant);
    		}
    		reloadList();
    		
    	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}

    }
    
    /**
     * The same cycle as toggleTypeSort, over the size column and sizeSortIcon.
     */
    public void toggleSizeSort() {

    	try {
    		
    		if (sortOrder == null) {
    			sortOrder = sizeAscOrder;
    			sizeSortIcon.setImageResource(R.drawable.aumentant);
    		} else if (sortOrder.equalsIgnoreCase(sizeAscOrder)) {
    			sortOrder = sizeDescOrder;
    			sizeSortIcon.setImageResource(R.drawable.disminuint);
    		} else {
    			sortOrder = sizeAscOrder;
    			sizeSortIcon.setImageResource(R.drawable.aumentant);
    		}
    		reloadList();
    		
    	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}

    }
    
    /**
     * Each call runs ToggleCheckAllTask3 on a new plain thread. Because Android views may only be
     * touched on the main thread, that task's view changes have to go through a handler.
     */
    public void startToggleCheckAll() {
    	new Thread(new ToggleCheckAllTask3(this)).start();
    }
    
    public void startResetSelection() {
    	new Thread(new ResetSelectionTask3(this)).start();
    }
    

    /**
     * The declared InterruptedException is never thrown from the body, which catches every
     * exception, but callers must still handle it.
     */
    public void confirmDestroySelected() throws InterruptedException {
    	
       	try
       	{
       		
		String sel = " AND selected = 1";
		String thisQuery = baseQuery + sel;
		
		List selected = new ArrayList();
		selected = database.queryEntries(thisQuery,sortOrder);
		
    	if (selected.size() > 0) {
    		
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.confirmacioesborrarsegur)
	        .setCancelable( false )
	        .setPositiveButton(R.string.si, new ConfirmSecureDeleteListener(this))
	        .setNegativeButton(R.string.no, new CancelDeleteSecureListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	} else {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(R.string.selecciona_element)
	        .setCancelable( false )
	        .setNegativeButton(R.string.tancar, new CloseDeleteSecureAlertListener3(this));
	        AlertDialog alert = builder.create();
	        alert.show();
    	}
    	
	    selected.clear();
       	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}
    }
	
	
	/**
	 * Only calls super; the layout and all setup happen in onResume, which runs after this.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
/**
 * Long-pressing a row builds and shows a details dialog instead of filling the menu. The method
 * resolves the trash folder again, fills name, original path, size, deleted date, position and a
 * preview, and wires the restore, delete, close, previous and next buttons. Any failure closes the
 * open dialogs.
 */
@SuppressWarnings("unchecked")
@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    	
    	super.onCreateContextMenu(menu, v, menuInfo);

    	try {
    	
        AdapterView.AdapterContextMenuInfo info;
        
        // A null menuInfo passes this cast and fails later at info.position, where the outer catch
        // takes it.
        try {
             info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException e) {
             dismissDialogs();
            return;
        }
        
	   	// The paths are resolved again from the current preferences so that trashFolder and
	   	// originalRootPath match the settings when the dialog opens.
	   	prefs = PreferenceManager.getDefaultSharedPreferences(this);
   	    
   	    if (prefs != null) {
   	    	
   	    	if ((String) prefs.getString("anticnomcarpfuse", null) != null) renamedFolder = (String) prefs.getString("anticnomcarpfuse", null);
   	    	else renamedFolder = null;
   	    	
   	    	// In the "/data/media" case the renamed folder replaces the device root, and
   	    	// originalRootPath keeps the "carpetarenombrada" value used to rewrite the shown
   	    	// original path.
   	    	if (renamedFolder != null && ((String) prefs.getString(String.valueOf(deviceKey), "ERROR")).equalsIgnoreCase("/data/media")) {
   	    		
   	    		deviceRoot = (String) prefs.getString("anticnomcarpfuse", null);
   	    		trashFolder = (String) prefs.getString("anticnomcarpfuse", null) + "/.frb/";
   	    		originalRootPath = (String) prefs.getString("carpetarenombrada", null);
   	    		
   	    	} else {
   	    		
   	    		deviceRoot = (String) prefs.getString(String.valueOf(deviceKey), "ERROR");
   	    		trashFolder = (String) prefs.getString(String.valueOf(deviceKey), "ERROR") + "/.frb/";
   	    	}
   	    	
   	    }
   	    
        detailsDialog = new Dialog(this, R.style.temadialogpersonlalitzat);
        detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailsDialog.setContentView(R.layout.detalls);
        
        leftIconButton = (Button) detailsDialog.findViewById(R.id.iconcapalaesquerra);
        rightIconButton = (Button) detailsDialog.findViewById(R.id.iconcapaladreta);
        
        previewImage = (ImageView) detailsDialog.findViewById(R.id.previewaldialog);
        dialogPositionView = (TextView) detailsDialog.findViewById(R.id.posicioitotaladetalls);
        selectedPosition = info.position;
        // The position is shown from 1, e.g. position 4 with itemCount 10 reads as item 5 of 10.
        dialogPositionView.setText(getString(R.string.elementnum) + " " + (selectedPosition + 1) + " " + getString(R.string.de) + " " + itemCount);

        Button restoreItemButton = (Button) detailsDialog.findViewById(R.id.BotoRestaurardetalls);
        restoreItemButton.setOnClickListener(new RestoreItemClickListener2(this));
        
        Button deleteItemButton = (Button) detailsDialog.findViewById(R.id.BotoEsborrardetalls);
        deleteItemButton.setOnClickListener(new DeletePermanentlyClickListener(this));
        
        Button dismissDialogButton = (Button) detailsDialog.findViewById(R.id.detallsforadaci);
        dismissDialogButton.setOnClickListener(new CancelAlertClickListener3(this));
        
        dialogNameView = (TextView) detailsDialog.findViewById(R.id.nomaldialog);
        dialogNameView.setText(((TrashEntry) adapter.getItem(info.position)).getName());
        
        dialogPathView = (TextView) detailsDialog.findViewById(R.id.rutaoriginalaldialog);
  	    
        if (renamedFolder != null && ((String) prefs.getString(String.valueOf(deviceKey), "ERROR")).equalsIgnoreCase("/data/media")) {
        	
	        // replaceAll treats originalRootPath as a regular expression. With originalRootPath
	        // "/A" and renamedFolder "/B", "/A/Pictures/x.jpg" is shown as "/B/Pictures/x.jpg". If
	        // originalRootPath is null the call throws and the outer catch handles it.
	        dialogPathView.setText(((TrashEntry) adapter.getItem(info.position)).getOriginalPath().replaceAll(originalRootPath, renamedFolder));
        	
        } else dialogPathView.setText(((TrashEntry) adapter.getItem(info.position)).getOriginalPath());
        
        dialogSizeView = (TextView) detailsDialog.findViewById(R.id.tamanyaldialog);
  	    // The thresholds are 1048576 for MB and 1024 for KB. For example, 2621440 gives "2.5 MB",
  	    // 1536 gives "1.5 KB" and 1000 gives "1000 bytes".
  	    double dialogSizeValue = ((TrashEntry) adapter.getItem(info.position)).getSize();
        
        if (dialogSizeValue >= 1048576) {
  	    	
        	dialogSizeView.setText(sizeFormat.format (dialogSizeValue / 1048576)  + " MB");
        	
  	    } else if (dialogSizeValue >= 1024 && dialogSizeValue < 1048576) {
  	    	
       		dialogSizeView.setText(sizeFormat.format (dialogSizeValue / 1024) + " KB");
         		
  	    } else {
  	    	
      		dialogSizeView.setText(sizeFormat.format (dialogSizeValue) + " bytes");
        		
      	}
        
         dialogDateView = (TextView) detailsDialog.findViewById(R.id.dataesborrataldialog);
         dialogDateView.setText(((TrashEntry) adapter.getItem(info.position)).getDeletedDate());
 		
         // inSampleSize 4 decodes at a quarter of the width and height, about a sixteenth of the
         // pixels, to keep preview bitmaps small.
         BitmapFactory.Options options = new BitmapFactory.Options();
		 options.inSampleSize = Math.round(4.0F);
		 options.inJustDecodeBounds = false;

  	    // The entry's type decides the preview kind: a decoded image, a video frame, or a fallback
  	    // icon.
  	    String type = ((TrashEntry) adapter.getItem(selectedPosition)).getType();
  	    
		 thumbnail = null;
  	    
  		// A trashed file is stored as trashFolder + "frb-" + the entry's getName(). Only the
  		// extensions listed here get a decoded preview, and only the next group gets a video
  		// frame.
  		if (type.equalsIgnoreCase("jpg")
      			|| type.equalsIgnoreCase("jpeg") 
      			|| type.equalsIgnoreCase("png")
      			|| type.equalsIgnoreCase("bmp")
      			|| type.equalsIgnoreCase("psd")
      			|| type.equalsIgnoreCase("psd")
      			|| type.equalsIgnoreCase("xcf")
      			|| type.equalsIgnoreCase("wmf")
      			|| type.equalsIgnoreCase("jng")
      			|| type.equalsIgnoreCase("tif")
      			|| type.equalsIgnoreCase("x3f")
      			|| type.equalsIgnoreCase("gif")
      			|| type.equalsIgnoreCase("tiff")
      			) thumbnail = BitmapFactory.decodeFile(trashFolder + "frb" + "-" + ((TrashEntry) adapter.getItem(selectedPosition)).getName(), options);
  		
  		else if (type.equalsIgnoreCase("3gp")
      			|| type.equalsIgnoreCase("3g2") 
      			|| type.equalsIgnoreCase("avi")
      			|| type.equalsIgnoreCase("mp4")
      			|| type.equalsIgnoreCase("flv")
      			|| type.equalsIgnoreCase("mkv")
      			|| type.equalsIgnoreCase("mov")
      			|| type.equalsIgnoreCase("mpg")
      			|| type.equalsIgnoreCase("wmv")
      			|| type.equalsIgnoreCase("asf")
      			|| type.equalsIgnoreCase("riff")
      			) thumbnail = ThumbnailUtils.createVideoThumbnail(trashFolder + "frb" + "-" + ((TrashEntry) adapter.getItem(selectedPosition)).getName(), Thumbnails.MINI_KIND);
  		
		// thumbnail stays null for other types, and BitmapFactory and ThumbnailUtils also return
		// null when they cannot read the file, so every such case falls back to the type icon.
		if (thumbnail != null) previewImage.setImageBitmap(thumbnail);
		
		else  setFileTypeIcon(type);
		
      	// The previous and next listeners receive this activity, and the dialog they act on stays
      	// in the static detailsDialog.
      	leftIconButton.setOnClickListener(new PreviousItemClickListener2(this));
        rightIconButton.setOnClickListener(new NextItemClickListener2(this));
        
        detailsDialog.show();

       	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}
    }

    
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Back finishes the activity. The method returns true for every key, so no other key gets
	 * default handling here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {finish();}
		
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Runs the whole setup on every resume: layout, receivers, static view references, path
	 * resolution, device count, query, repository, selection reset, list reload, trash-folder scan
	 * and buttons. Any exception stops the rest of the setup and closes the open dialogs.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onResume() {
        
        super.onResume();
        
        try {
        
        // Setting the layout again replaces the view tree, which is why every view reference below
        // is fetched afresh.
        setContentView(R.layout.pestanyados);
        
        this.registerReceiver(this.refreshReceiver, new IntentFilter("refresca"));
        this.registerReceiver(this.showDialogReceiver, new IntentFilter("mostradialeg"));
        this.registerReceiver(this.hideDialogReceiver, new IntentFilter("ocultadialeg"));
        this.registerReceiver(this.showScanReceiver, new IntentFilter("mostradialegescanejantarxiusaprotegir"));
        this.registerReceiver(this.hideScanReceiver, new IntentFilter("ocultadialegescanejantarxiusaprotegir"));
        
        // Static methods such as setItemCount and reloadList use this as their Context.
        appContext = this;
        countView = (TextView) findViewById(R.id.quantitatelementsapestanyados);
        pathView = (TextView) findViewById(R.id.pestanyadosruta);
        typeSortIcon = (ImageView) findViewById(R.id.tipusorden);
        nameSortIcon = (ImageView) findViewById(R.id.nomorden);
        sizeSortIcon = (ImageView) findViewById(R.id.tamanyorden);
        
   	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
   	    
   	    if (prefs != null) {
   	    	
   	    	if ((String) prefs.getString("anticnomcarpfuse", null) != null) renamedFolder = (String) prefs.getString("anticnomcarpfuse", null);
   	    	else renamedFolder = null;
   	    	
   	    	if (renamedFolder != null && ((String) prefs.getString(String.valueOf(deviceKey), "ERROR")).equalsIgnoreCase("/data/media")) {
   	    		
   	    		deviceRoot = (String) prefs.getString("anticnomcarpfuse", null);
   	    		trashFolder = (String) prefs.getString("anticnomcarpfuse", null) + "/.frb/";
   	    		originalRootPath = (String) prefs.getString("carpetarenombrada", null);
   	    		
   	    	} else {
   	    		
   	    		deviceRoot = (String) prefs.getString(String.valueOf(deviceKey), "ERROR");
   	    		trashFolder = (String) prefs.getString(String.valueOf(deviceKey), "ERROR") + "/.frb/";
   	    	}
   	    	
   	    	// Integer.valueOf throws NumberFormatException on a non-numeric value; the outer catch
   	    	// then skips the rest of the setup.
   	    	deviceCount = Integer.valueOf((String) prefs.getString("Numdispositius", String.valueOf(0)));
   	    	
   	    }

		// With no devices recorded, the count is read a second time after the DeviceEnumerator
		// constructor has run with this activity.
		if (deviceCount <= 0) {
			
			storageHelper = new DeviceEnumerator(this);
    		storageHelper = null;
    		deviceCount = Integer.valueOf((String) prefs.getString("Numdispositius", "0"));
		}
  	    
		if ( filterSuffix != null ) activeQuery = baseQuery + filterSuffix;
		else activeQuery = baseQuery;
			
		// For device root R this gives " rutadeldispositiu = 'R'", which the confirm methods
		// extend with " AND ..." clauses.
		baseQuery = " rutadeldispositiu = '" + ((String) prefs.getString(String.valueOf(deviceKey), "ERROR")) + "'";
		
        // The repository is created only once. If its db is missing or closed, open() is called.
        if ( database == null ) {

        		database = new TrashRepository(this, deviceKey, deviceRoot);

        	if (database.db != null) {
				if (!database.db.isOpen()) database.open();
        	} else database.open();
        }
        
        // The reset-selection task runs on its own thread, so it may still be working when
        // reloadList below starts. Nothing here waits for it.
        startResetSelection();
        
		reloadList();

		currentFolder = trashFolder;
		fileList = new ArrayList();
		
        // If trashFolder is not a readable directory, as on a device whose trash folder is not
        // made yet, listFiles() returns null and the folder is taken as empty.
        File trashDirectory = new File (trashFolder);
		File[] fileArray = trashDirectory.listFiles();
		if (fileArray == null) fileArray = new File[0];
		
		// Only regular files go into fileList, stored as absolute paths.
		for (int i = 0; i < fileArray.length; i++) {
			if (fileArray[i].isFile()) {
				fileList.add(fileArray[i].getAbsolutePath());
			}
		}
		fileCount = fileArray.length - 2;
		
		pathView.setText(deviceRoot);

		listView = getListView();
		// Registering the list makes a long press call onCreateContextMenu, which shows the
		// details dialog.
		registerForContextMenu(listView);

        // Each button listener receives this activity and calls the matching confirm or toggle
        // method.
        restoreButton = (Button) findViewById(R.id.BotoRestaurados);
        restoreButton.setOnClickListener(new ConfirmRestoreSelectedClickListener3(this));
        deleteButton = (Button) findViewById(R.id.BotoEsborrardos);
        deleteButton.setOnClickListener(new ConfirmDeleteSelectedClickListener3(this));
        destroyButton = (Button) findViewById(R.id.Botodestruir);
        destroyButton.setOnClickListener(new ConfirmDeleteSecureClickListener3(this));
        emptyButton = (Button) findViewById(R.id.BotoBuidardos);
        emptyButton.setOnClickListener(new EmptyTrashClickListener3(this));
        searchButton = (Button) findViewById(R.id.BotoRecercados);
        searchButton.setOnClickListener(new ToggleFilterClickListener3(this));
        typeSortButton = (Button) findViewById(R.id.BotoTipusdos);
        typeSortButton.setOnClickListener(new ToggleTypeSortClickListener3(this));
        nameSortButton = (Button) findViewById(R.id.BotoNomdos);
        nameSortButton.setOnClickListener(new ToggleNameSortClickListener3(this));
        sizeSortButton = (Button) findViewById(R.id.BotoTamanydos);
        sizeSortButton.setOnClickListener(new ToggleSizeSortClickListener3(this));

        selectAllBox = (CheckBox) findViewById(R.id.checkalldos);
        selectAllBox.setOnClickListener(new CheckAllClickListener3(this));
        
        // This second reload runs after selectAllBox has been fetched, so the checkbox sync in
        // reloadList reaches the new box. The first reload still saw the box from an earlier
        // resume, or null.
        reloadList();
        
    	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}
	}
	
	

	/**
	 * If a receiver was never registered, for example because onResume failed before registering
	 * it, unregisterReceiver throws IllegalArgumentException. The catch then takes it, and the
	 * receivers after it stay registered.
	 */
	@Override
	protected void onStop() {
		super.onStop();
    	try {
    		
    	    this.unregisterReceiver(this.refreshReceiver);
    	    this.unregisterReceiver(this.showDialogReceiver);
    	    this.unregisterReceiver(this.hideDialogReceiver);
    	    this.unregisterReceiver(this.showScanReceiver);
    	    this.unregisterReceiver(this.hideScanReceiver);
    	    
    	} catch ( Exception e ) {
    		dismissDialogs();
    		e.printStackTrace();
    	}
	}
}
