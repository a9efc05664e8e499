/*
 * Shows the trash entries of one storage device in a list and lets the user sort, filter, select,
 * restore, delete, securely delete or empty them, and open a details dialog for one entry.
 * onResume builds the screen each time: it registers the broadcast receivers, works out the device
 * root and trash paths from preferences, builds the baseQuery clause, opens the shared
 * TrashRepository and reloads the list through refreshList. Much of the state is held in static
 * fields (adapter, currentItems, sortOrder, baseQuery, searchFilter, the views and dialogs) so
 * that the listener, handler, receiver and loader classes can reach it. Each confirm method
 * queries the repository with baseQuery plus one condition and shows an AlertDialog whose buttons
 * are handed to separate listener classes. onStop unregisters the receivers that onResume
 * registered, so each resume must be matched by one stop.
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

public class Pestanyaun extends ListActivity {

	String renamedFolder = null;
	File trashFolder = null;
	File mediaFolder = null;
	static TextView detailNameView;
	static TextView detailPathView;
	static TextView detailSizeView;
	static TextView detailDateView;
	static ImageView previewView;
	static Button leftIconButton;
	static Button rightIconButton;
	static TextView positionLabel;
	static ProgressDialog scanDialog;
	static ProgressDialog deleteDialog;

	/**
	 * Shared by reference with other classes through the public static field; nothing in this
	 * class reads or writes it.
	 */
	public static HashMap entryCache = new HashMap();

	static boolean hasFiles = false;
	static String currentSearch = null;
	static TrashListAdapter adapter = null;
	static Cursor cursor = null;
	public static int fileCount = 0;
	/**
	 * Used as a preference key through String.valueOf, so device 1 reads the stored root path
	 * under key "1"; the same index is passed to TrashRepository.
	 */
	public static int deviceIndex = 1;
	public static TrashRepository trashDb = null;
	static ListView listView = null;

	static String searchFilter = null;
	static String activeQuery = null;
	static String trashDir = null;
	static ArrayList trashFiles = new ArrayList();
	/**
	 * WHERE fragment that limits queries to the current device; rebuilt on every resume and
	 * extended with " AND ..." conditions by the confirm methods.
	 */
	public static String baseQuery = null;
	/**
	 * Holds one of the six column-and-direction strings below, or null for no sort; it is passed
	 * as the order argument to queryEntries.
	 */
	public static String sortOrder = null;
	/**
	 * Each pair names a column and a direction; the toggle methods compare sortOrder against these
	 * strings to decide the next state.
	 */
	String sortByTypeAsc = "tipus ASC";
	String sortByTypeDesc = "tipus DESC";
	String sortByNameAsc = "nom ASC";
	String sortByNameDesc = "nom DESC";
	String sortBySizeAsc = "tamany ASC";
	String sortBySizeDesc = "tamany DESC";
	static int deviceCount = 0;
	static Intent pendingIntent = null;
	public static boolean allChecked = false;
	static Bitmap previewBitmap = null;
	int lastPosition = -1;
	int countBeforeFilter = -1;
	static boolean filterActive = false;
	public static CheckBox checkAll = null;
	/**
	 * Formats with at most two decimals and drops trailing zeros, so 1.5 prints as "1.5" and 2.0
	 * as "2".
	 */
	static DecimalFormat sizeFormat = new DecimalFormat("#.##");
	static List currentItems = new ArrayList();
	static int selectedPosition = -1;
	static Bitmap thumbnail = null;
	public static int itemCount = -1;
	public static Context appContext = null;
	public static TextView countLabel = null;
	public static ImageView typeSortIcon = null;
	public static ImageView nameSortIcon = null;
	public static ImageView sizeSortIcon = null;

	ShowSavingDialogTask2 showSavingDialogTask = null;
	ShowScanDialogTask2 showScanDialogTask = null;
	HideSavingDialogTask2 hideSavingDialogTask = null;
	HideScanDialogTask2 hideScanDialogTask = null;
	Button restoreButton = null;
	Button deleteButton = null;
	Button destroyButton = null;
	Button emptyButton = null;
	Button typeSortButton = null;
	Button nameSortButton = null;
	Button sizeSortButton = null;
	Button searchButton = null;
	List deleteCandidates;
	List restoreCandidates;
	TelephonyManager telephony = null;
	boolean searching = false;
	String deviceRoot = null;
	String deviceRootPath = null;
	String trashPath = null;
	String renamedMountPath = null;
	DeviceEnumerator trashScanner = null;

	public static double scale = 2.0;
	static Dialog detailsDialog = null;
	static SharedPreferences prefs = null;
	public static ProgressDialog progressDialog = null;

	/**
	 * Walks every running service and matches the class name, without regard to case, against the
	 * package name plus ".papelera.Servici1". The loop does not stop at the first match, but the
	 * result is the same: true if any service matches.
	 */
	final boolean isServiceRunning() {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo serviceInfo : services) {
			if ((getPackageName() + ".papelera.Servici1").equalsIgnoreCase(serviceInfo.service.getClassName())) {
				isRunning = true;
			}
		}
		return isRunning;
	}

	/**
	 * Writes the count to the label and to itemCount, then tells the widget. If countLabel is
	 * still null, as before onResume has run, the exception is caught, dialogs are closed and
	 * itemCount is left unchanged.
	 */
	public static void showCount(int count) {
		try {
			countLabel.setText(String.valueOf(count));
			itemCount = count;
			notifyWidget(appContext);
		} catch (Exception e) {
			dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * The argument is compared as a file extension, not a whole name. The branches are tested in
	 * order and the first match sets the icon, so "psd" gets tipusadobeimage512 from the second
	 * test and "wmf" gets tipusimagegeneric512. Everything that matches no test falls through to
	 * tipusnpi.
	 */
	public static void setFileIcon(String fileName) {
		if (fileName.equalsIgnoreCase("jpg")) {
			previewView.setImageResource(R.drawable.tipusjpg512);
		} else if (fileName.equalsIgnoreCase("indd") || fileName.equalsIgnoreCase("psd") || fileName.equalsIgnoreCase("ai")) {
			previewView.setImageResource(R.drawable.tipusadobeimage512);
		} else if (fileName.equalsIgnoreCase("apk")) {
			previewView.setImageResource(R.drawable.tipusapk512);
		} else if (fileName.equalsIgnoreCase("rar") || fileName.equalsIgnoreCase("tar") || fileName.equalsIgnoreCase("gz") || fileName.equalsIgnoreCase("zip")) {
			previewView.setImageResource(R.drawable.tipuscomprimit512);
		} else if (fileName.equalsIgnoreCase("mp3")) {
			previewView.setImageResource(R.drawable.tipusescoltamp3512);
		} else if (fileName.equalsIgnoreCase("wav")) {
			previewView.setImageResource(R.drawable.tipusescoltawav512);
		} else if (fileName.equalsIgnoreCase("ogg")) {
			previewView.setImageResource(R.drawable.tipusescoltaogg512);
		} else if (fileName.equalsIgnoreCase("ogg")) {
			previewView.setImageResource(R.drawable.tipusescoltaogg512);
		} else if (fileName.equalsIgnoreCase("eps")) {
			previewView.setImageResource(R.drawable.tipusimageeps512);
		} else if (fileName.equalsIgnoreCase("gif")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("psd")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("jng")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("mng")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("pcx")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("tif")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("xcf")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("wmf")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("xcf")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("cr2")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("crv")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("bmp")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("psd")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("arw")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("dcr")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("sr2")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("xcf")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("wmf")) {
			previewView.setImageResource(R.drawable.tipusimagegeneric512);
		} else if (fileName.equalsIgnoreCase("cdr")) {
			previewView.setImageResource(R.drawable.tipusimagevector512);
		} else if (fileName.equalsIgnoreCase("dwg")) {
			previewView.setImageResource(R.drawable.tipusimagevector512);
		} else if (fileName.equalsIgnoreCase("wmf")) {
			previewView.setImageResource(R.drawable.tipusimagevector512);
		} else if (fileName.equalsIgnoreCase("dxf")) {
			previewView.setImageResource(R.drawable.tipusimagevector512);
		} else if (fileName.equalsIgnoreCase("png")) {
			previewView.setImageResource(R.drawable.tipusimagepng512);
		} else if (fileName.equalsIgnoreCase("cdr")) {
			previewView.setImageResource(R.drawable.tipusimagevector512);
		} else if (fileName.contains("jpg")) {
			previewView.setImageResource(R.drawable.tipusjpg512);
		} else if (fileName.equalsIgnoreCase("doc") || fileName.equalsIgnoreCase("docx") || fileName.equalsIgnoreCase("xls") || fileName.equalsIgnoreCase("xlsx") || fileName.equalsIgnoreCase("ppt")
				|| fileName.equalsIgnoreCase("pptx") || fileName.equalsIgnoreCase("mpp")) {
			previewView.setImageResource(R.drawable.tipusoffice512);
		} else if (fileName.equalsIgnoreCase("odt") || fileName.equalsIgnoreCase("ott") || fileName.equalsIgnoreCase("sxw") || fileName.equalsIgnoreCase("stw")) {
			previewView.setImageResource(R.drawable.tipusopenoffice512);
		} else if (fileName.equalsIgnoreCase("pdf")) {
			previewView.setImageResource(R.drawable.tipuspdf512);
		} else if (fileName.equalsIgnoreCase("txt")) {
			previewView.setImageResource(R.drawable.tipustxt512);
		} else if (fileName.equalsIgnoreCase("3gp")) {
			previewView.setImageResource(R.drawable.tipusvideo3gp512);
		} else if (fileName.equalsIgnoreCase("mov")) {
			previewView.setImageResource(R.drawable.tipusvideomov512);
		} else if (fileName.equalsIgnoreCase("mp4")) {
			previewView.setImageResource(R.drawable.tipusvideomp4512);
		} else if (fileName.equalsIgnoreCase("avi") || fileName.equalsIgnoreCase("3g2") || fileName.equalsIgnoreCase("asf") || fileName.equalsIgnoreCase("dv") || fileName.equalsIgnoreCase("flv")
				|| fileName.equalsIgnoreCase("mkv") || fileName.equalsIgnoreCase("mpg") || fileName.equalsIgnoreCase("rm") || fileName.equalsIgnoreCase("wmv") || fileName.equalsIgnoreCase("riff")) {
			previewView.setImageResource(R.drawable.tipusopenoffice512);
		} else {
			previewView.setImageResource(R.drawable.tipusnpi);
		}
	}

	/**
	 * commit writes synchronously, so the value is stored before this method returns.
	 */
	final void savePreference(String name, boolean value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(name, value);
		editor.commit();
		
	}

	/**
	 * Called from the instance methods and from other classes, which is why it uses only static
	 * state. The loader is started first; the count shown afterwards is the size of currentItems
	 * at the moment of the call, not a count taken from the loader started here.
	 */
	public static void refreshList() {
		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			new TrashListLoader().execute();
			// A search filter survives a refresh only while filterActive is set; otherwise it is
			// cleared so the next query covers the whole device.
			if (!filterActive) {
				searchFilter = null;
			}
			// checkAll is null until onResume has found the view, so the check-all box is only
			// synced once the layout is in place.
			if (checkAll != null) {
				if (allChecked) {
					checkAll.setChecked(true);
				} else {
					checkAll.setChecked(false);
				}
			}
			countLabel.setText(String.valueOf(currentItems.size()));
			itemCount = currentItems.size();
		} catch (Exception e) {
			dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Closes only the scan and delete progress dialogs. The null checks let error paths call this
	 * before either dialog has been created.
	 */
	public static void dismissDialogs() {
		if (scanDialog != null && scanDialog.isShowing()) {
			scanDialog.dismiss();
		}
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}

	/**
	 * Counts the selected rows first, so the confirmation appears only when at least one exists.
	 * For example, with device root "/data/media" the clause becomes " rutadeldispositiu =
	 * '/data/media' AND selected = 1". This method has no try block, so an exception from the
	 * query reaches the caller.
	 */
	public void confirmRestoreSelected() {
		List restoreItems = new ArrayList();
		String restoreWhere = baseQuery + " AND selected = 1";
		restoreItems = trashDb.queryEntries(restoreWhere, sortOrder);
		if (restoreItems.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.confirmaciorestaurar)).setCancelable(false).setPositiveButton(R.string.si, new RestoreConfirmListener(this))
					.setNegativeButton(R.string.no, new CancelDialogListener5(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.selecciona_element).setCancelable(false).setNegativeButton(R.string.tancar, new CloseRestoreSelectedAlertListener2(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Looks up the one entry with the given _id on the current device. Its object is handed to the
	 * confirm listener before the candidate list is cleared. Clearing the list leaves that object
	 * in place, so the listener still holds it.
	 */
	public void confirmRestoreItem(long itemId) {
		try {
			restoreCandidates = new ArrayList();
			String restoreWhere = " AND _id = " + itemId;
			restoreWhere = baseQuery + restoreWhere;
			restoreCandidates = trashDb.queryEntries(restoreWhere, sortOrder);
			if (restoreCandidates.size() > 0) {
				final TrashEntry entry = (TrashEntry) restoreCandidates.get(0);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.confirmaciorestaurardetalls).setCancelable(false).setPositiveButton(R.string.si, new RestoreClickListener4(this, entry))
						.setNegativeButton(R.string.no, new CancelPromptListener2(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.selecciona_element).setCancelable(false).setNegativeButton(R.string.tancar, new CloseRestoreItemAlertListener2(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
			restoreCandidates.clear();
			restoreCandidates = null;
		} catch (Exception e) {
			dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Same check as confirmRestoreSelected but for deletion. The local result list is emptied once
	 * the dialog has been shown, because the listeners below do not receive it.
	 */
	public void confirmDeleteSelected() {
		try {
			String deleteWhere = baseQuery + " AND selected = 1";
			List deleteItems = new ArrayList();
			deleteItems = trashDb.queryEntries(deleteWhere, sortOrder);
			if (deleteItems.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.confirmacioesborrar).setCancelable(false).setPositiveButton(R.string.si, new DeleteConfirmListener2(this))
						.setNegativeButton(R.string.no, new CancelDeleteSelectedListener2(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.selecciona_element).setCancelable(false).setNegativeButton(R.string.tancar, new CancelButtonListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}

			deleteItems.clear();
		} catch (Exception e) {
			dismissDialogs();
			e.printStackTrace();
		}

	}

	/**
	 * Mirrors confirmRestoreItem: the entry with the given _id is handed to the confirm listener,
	 * and the shared candidate list is then emptied and set to null.
	 */
	public void confirmDeleteItem(long itemId) {
		try {
			deleteCandidates = new ArrayList();
			String deleteWhere = " AND _id = " + itemId;
			deleteWhere = baseQuery + deleteWhere;
			deleteCandidates = trashDb.queryEntries(deleteWhere, sortOrder);
			if (deleteCandidates.size() > 0) {
				final TrashEntry entry = (TrashEntry) deleteCandidates.get(0);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.confirmacioesborrardetalls).setCancelable(false).setPositiveButton(R.string.si, new NextItemDialogListener(this, entry))
						.setNegativeButton(R.string.no, new CancelDeleteItemListener2(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.selecciona_element).setCancelable(false).setNegativeButton(R.string.tancar, new CloseDeleteItemAlertListener2(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
			deleteCandidates.clear();
			deleteCandidates = null;
		} catch (Exception e) {
			dismissDialogs();
			e.printStackTrace();
		}

	}

	/**
	 * The preference flag is stored and the service is started before the folders are checked, so
	 * both happen even when the bin turns out to be empty and only the "nothing there" alert is
	 * shown.
	 */
	public void emptyTrash() {
		try {
			savePreference("estembuidantlapapelerasansera", true);
			if (!isServiceRunning()) {
				this.startService(new Intent(Pestanyaun.this, Servici1.class));
			}

			// Each pass lists device gg's trash folder, the ones the emptying goes through. With
			// deviceCount 0 the body never runs and the bin counts as empty.
			Pestanyaun.hasFiles = false;
			for (int gg = 0; gg < Pestanyaun.deviceCount; gg++) {
				// When a renamed mount path is known, a device stored as "/data/media" is read
				// from that path instead. Every other device uses its stored root followed by
				// "/.frb/".
				File trash = new File((renamedMountPath != null && prefs.getString(String.valueOf(gg), "ERROR").equalsIgnoreCase("/data/media") ? renamedMountPath : prefs.getString(String.valueOf(gg), "ERROR")) + "/.frb/");
				// If that folder is not a readable directory, as when it is not made yet,
				// listFiles returns null and it holds nothing.
				File[] list = trash.listFiles();
				int i = 0;
				while (list != null && i < list.length) {
					// Subfolders do not count; one regular file on any device is enough, and the
					// inner loop stops at the first one.
					if (list[i].isFile()) {
						Pestanyaun.hasFiles = true;
						break;
					}
					i = i + 1;
				}
			}
			if (Pestanyaun.hasFiles) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.segurbuidar).setCancelable(false).setPositiveButton(R.string.si, new EmptyBinConfirmListener2(this))
						.setNegativeButton(R.string.no, new DismissDialogListener3(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.nohihares).setCancelable(false).setNegativeButton(R.string.tancar, new DismissPromptListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}

		} catch (Exception e) {
			dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Acts as a toggle. The first press records the visible row count, marks the filter on and
	 * opens the search dialog. Both dialog buttons get the dialog so they can close it. The next
	 * press drops the filter and reloads the whole list.
	 */
	public void toggleFilter() {
		try {
			if (!Pestanyaun.filterActive) {
				countBeforeFilter = listView.getCount();
				Pestanyaun.filterActive = true;
				searchButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recercaselect, 0, 0);
				final Dialog dialog_search = new Dialog(this, R.style.temadialogpersonlalitzat);
				dialog_search.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_search.setContentView(R.layout.types);
				dialog_search.setCancelable(false);
				Button tipusBoton = (Button) dialog_search.findViewById(R.id.BotoFiltrarARecerca);
				tipusBoton.setOnClickListener(new SearchConfirmListener(this, dialog_search));
				Button cancelButton = (Button) dialog_search.findViewById(R.id.recercaforadaci);
				cancelButton.setOnClickListener(new ClearFilterListener2(this, dialog_search));
				dialog_search.show();
			} else {
				Pestanyaun.filterActive = false;
				searchButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recerca_selector, 0, 0);
				// lastPosition starts at -1, so with that value any recorded count of 0 or more
				// clears the check-all state before the reload.
				if (countBeforeFilter > lastPosition) {
					Pestanyaun.allChecked = false;
					Pestanyaun.checkAll.setChecked(false);
				}
				Pestanyaun.searchFilter = null;
				Toast.makeText(Pestanyaun.this, getString(R.string.eliminatfiltre), Toast.LENGTH_LONG).show();
				Pestanyaun.refreshList();
			}
		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();

		}
	}

	/**
	 * Cycles through states: null becomes ascending, ascending becomes descending, and any other
	 * value, including a sort on another column, becomes ascending. For example, "nom DESC"
	 * followed by a press here gives "tipus ASC". Only this column's icon is changed.
	 */
	public void toggleTypeSort() {
		try {
			if (Pestanyaun.sortOrder == null) {
				Pestanyaun.sortOrder = sortByTypeAsc;
				typeSortIcon.setImageResource(R.drawable.aumentant);
			} else {
				if (Pestanyaun.sortOrder.equalsIgnoreCase(sortByTypeAsc)) {
					Pestanyaun.sortOrder = sortByTypeDesc;
					typeSortIcon.setImageResource(R.drawable.disminuint);
				} else {
					Pestanyaun.sortOrder = sortByTypeAsc;
					typeSortIcon.setImageResource(R.drawable.aumentant);
				}
			}

			Pestanyaun.refreshList();
		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();
		}

	}

	/**
	 * Same cycle as toggleTypeSort on the name column: null or any other order goes to "nom ASC",
	 * and "nom ASC" goes to "nom DESC".
	 */
	public void toggleNameSort() {
		try {
			if (Pestanyaun.sortOrder == null) {
				Pestanyaun.sortOrder = sortByNameAsc;
				nameSortIcon.setImageResource(R.drawable.aumentant);
			} else {
				if (Pestanyaun.sortOrder.equalsIgnoreCase(sortByNameAsc)) {
					Pestanyaun.sortOrder = sortByNameDesc;
					nameSortIcon.setImageResource(R.drawable.disminuint);
				} else {
					Pestanyaun.sortOrder = sortByNameAsc;
					nameSortIcon.setImageResource(R.drawable.aumentant);
				}
			}

			Pestanyaun.refreshList();

		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();
		}

	}

	/**
	 * Same cycle on the size column: "tamany ASC" goes to "tamany DESC", and anything else, null
	 * included, goes to "tamany ASC".
	 */
	public void toggleSizeSort() {
		try {
			if (Pestanyaun.sortOrder == null) {
				Pestanyaun.sortOrder = sortBySizeAsc;
				sizeSortIcon.setImageResource(R.drawable.aumentant);
			} else {
				if (Pestanyaun.sortOrder.equalsIgnoreCase(sortBySizeAsc)) {
					Pestanyaun.sortOrder = sortBySizeDesc;
					sizeSortIcon.setImageResource(R.drawable.disminuint);
				} else {
					Pestanyaun.sortOrder = sortBySizeAsc;
					sizeSortIcon.setImageResource(R.drawable.aumentant);
				}
			}
			Pestanyaun.refreshList();
		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * The check-all work runs on its own thread so the UI thread is not held while rows are
	 * updated.
	 */
	public void startToggleCheckAll() {
		new Thread(new ToggleCheckAllTask2(this)).start();
	}

	/**
	 * Run from onResume before the list reloads; being on another thread, it is not guaranteed to
	 * finish before refreshList starts the loader.
	 */
	public void startResetSelection() {
		new Thread(new ResetSelectionTask2(this)).start();
	}

	/**
	 * Same selection check as confirmDeleteSelected but with the secure-delete message and
	 * listener. Every exception is caught inside, so the declared InterruptedException does not
	 * escape from this body.
	 */
	public void confirmDeleteSecure() throws InterruptedException {
		try {
			String deleteWhere = baseQuery + " AND selected = 1";
			List deleteItems = new ArrayList();
			deleteItems = trashDb.queryEntries(deleteWhere, sortOrder);
			if (deleteItems.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.confirmacioesborrarsegur).setCancelable(false).setPositiveButton(R.string.si, new ConfirmSecureDeleteListener2(this))
						.setNegativeButton(R.string.no, new DialogCancelListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.selecciona_element).setCancelable(false).setNegativeButton(R.string.tancar, new AltDialogCancelListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
			deleteItems.clear();
		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Static so that code without a reference to this activity can post to it.
	 */
	public static Handler refreshHandler = new RefreshCountHandler3();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is not set here; onResume sets it each time the activity comes back, together
		// with all view lookups and listeners.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		try {
			AdapterView.AdapterContextMenuInfo info;
			// Context menu was selected for a file view
			try {
				info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			} catch (ClassCastException e) {
				Pestanyaun.dismissDialogs();
				return;
			}
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null) {
				if (prefs.getString("anticnomcarpfuse", null) != null) {
					renamedMountPath = prefs.getString("anticnomcarpfuse", null);
				} else {
					renamedMountPath = null;
				}
				// Same path choice as onResume. The renamed folder name is loaded only in this
				// branch, and the original-path replacement below uses it only in the same case.
				if (renamedMountPath != null && prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR").equalsIgnoreCase("/data/media")) {
					deviceRootPath = prefs.getString("anticnomcarpfuse", null);
					trashPath = prefs.getString("anticnomcarpfuse", null) + "/.frb/";
					renamedFolder = prefs.getString("carpetarenombrada", null);
				} else {
					deviceRootPath = prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR");
					trashPath = prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR") + "/.frb/";
				}
			}
			detailsDialog = new Dialog(this, R.style.temadialogpersonlalitzat);
			detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			detailsDialog.setContentView(R.layout.detalls);

			leftIconButton = (Button) detailsDialog.findViewById(R.id.iconcapalaesquerra);
			rightIconButton = (Button) detailsDialog.findViewById(R.id.iconcapaladreta);
			previewView = (ImageView) detailsDialog.findViewById(R.id.previewaldialog);
			positionLabel = (TextView) detailsDialog.findViewById(R.id.posicioitotaladetalls);
			Pestanyaun.selectedPosition = info.position;
			// The position is zero-based, so the first row reads as item 1 of itemCount.
			int displayPosition = Pestanyaun.selectedPosition + 1;
			positionLabel.setText(getString(R.string.elementnum) + " " + displayPosition + " " + getString(R.string.de) + " " + Pestanyaun.itemCount);
			Button restoreButton = (Button) detailsDialog.findViewById(R.id.BotoRestaurardetalls);
			restoreButton.setOnClickListener(new ConfirmRestoreItemClickListener2(this));
			Button deleteButton = (Button) detailsDialog.findViewById(R.id.BotoEsborrardetalls);
			deleteButton.setOnClickListener(new ConfirmDeleteItemClickListener2(this));
			Button cancelButton = (Button) detailsDialog.findViewById(R.id.detallsforadaci);
			cancelButton.setOnClickListener(new CancelDialogListener6(this));
			detailNameView = (TextView) detailsDialog.findViewById(R.id.nomaldialog);
			detailNameView.setText(((TrashEntry) Pestanyaun.adapter.getItem(info.position)).getName());
			detailPathView = (TextView) detailsDialog.findViewById(R.id.rutaoriginalaldialog);
			if (renamedMountPath != null && prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR").equalsIgnoreCase("/data/media")) {
				// replaceAll treats renamedFolder as a regular expression, so characters such as
				// "." in it match more than themselves.
				detailPathView.setText(((TrashEntry) Pestanyaun.adapter.getItem(info.position)).getOriginalPath().replaceAll(renamedFolder, renamedMountPath));
			} else {
				detailPathView.setText(((TrashEntry) Pestanyaun.adapter.getItem(info.position)).getOriginalPath());
			}
			detailSizeView = (TextView) detailsDialog.findViewById(R.id.tamanyaldialog);

			double tamany = ((TrashEntry) Pestanyaun.adapter.getItem(info.position)).getSize();
			// Picks the largest unit that the size reaches. For example, 1536000 bytes divided by
			// 1048576 gives 1.46484375, shown as "1.46 MB"; 2048 bytes shows as "2 KB"; 500 bytes
			// shows as "500 bytes".
			if (tamany >= 1024 * 1024) {
				tamany = tamany / (1024 * 1024);
				detailSizeView.setText(sizeFormat.format(tamany) + " MB");
			} else {
				if (tamany >= 1024 && tamany < 1024 * 1024) {
					tamany = tamany / 1024;
					detailSizeView.setText(sizeFormat.format(tamany) + " KB");
				} else {
					detailSizeView.setText(sizeFormat.format(tamany) + " bytes");
				}

			}

			detailDateView = (TextView) detailsDialog.findViewById(R.id.dataesborrataldialog);
			detailDateView.setText(((TrashEntry) Pestanyaun.adapter.getItem(info.position)).getDeletedDate());
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes the image at a quarter of its width and height, which
			// keeps preview memory down.
			options.inSampleSize = Math.round(4.0f);
			options.inJustDecodeBounds = false;
			String fileType = ((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getType();
			thumbnail = null;
			if (fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("psd") || fileType.equalsIgnoreCase("xcf") || fileType.equalsIgnoreCase("wmf") || fileType.equalsIgnoreCase("jng")
					|| fileType.equalsIgnoreCase("tif") || fileType.equalsIgnoreCase("x3f") || fileType.equalsIgnoreCase("gif") || fileType.equalsIgnoreCase("jpeg") || fileType.equalsIgnoreCase("png")
					|| fileType.equalsIgnoreCase("bmp") || fileType.equalsIgnoreCase("psd") || fileType.equalsIgnoreCase("tiff")) {
				// Files in the trash folder are stored under the name "frb-" followed by the entry
				// name, so the preview is read from that file rather than the original path.
				thumbnail = BitmapFactory.decodeFile(trashPath + "frb" + "-" + ((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getName(), options);
			} else {
				if (fileType.equalsIgnoreCase("3gp") || fileType.equalsIgnoreCase("3g2") || fileType.equalsIgnoreCase("avi") || fileType.equalsIgnoreCase("mp4") || fileType.equalsIgnoreCase("flv")
						|| fileType.equalsIgnoreCase("mkv") || fileType.equalsIgnoreCase("mov") || fileType.equalsIgnoreCase("mpg") || fileType.equalsIgnoreCase("wmv") || fileType.equalsIgnoreCase("asf")
						|| fileType.equalsIgnoreCase("riff")) {
					thumbnail = ThumbnailUtils.createVideoThumbnail(trashPath + "frb" + "-" + ((TrashEntry) Pestanyaun.adapter.getItem(Pestanyaun.selectedPosition)).getName(), 1);
				}
			}

			// Falls back to the type icon when no bitmap was made, either because the type has no
			// preview or because decoding returned null.
			if (thumbnail != null) {
				previewView.setImageBitmap(thumbnail);
			} else {
				Pestanyaun.setFileIcon(String.valueOf(fileType));
			}

			leftIconButton.setOnClickListener(new PreviousItemListener(this));

			rightIconButton.setOnClickListener(new NextItemListener(this));

			detailsDialog.show();

		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			setContentView(R.layout.pestanyaun);
			registerReceiver(refreshReceiver, new IntentFilter("refresca"));
			registerReceiver(showDialogReceiver, new IntentFilter("mostradialeg"));
			registerReceiver(hideDialogReceiver, new IntentFilter("ocultadialeg"));
			registerReceiver(showScanDialogReceiver, new IntentFilter("mostradialegescanejantarxiusaprotegir"));
			registerReceiver(hideScanDialogReceiver, new IntentFilter("ocultadialegescanejantarxiusaprotegir"));

			Pestanyaun.appContext = this;

			Pestanyaun.countLabel = (TextView) findViewById(R.id.quantitatelementsapestanyaun);
			pathLabel = (TextView) findViewById(R.id.pestanyaunruta);
			Pestanyaun.typeSortIcon = (ImageView) findViewById(R.id.tipusorden);
			Pestanyaun.nameSortIcon = (ImageView) findViewById(R.id.nomorden);
			Pestanyaun.sizeSortIcon = (ImageView) findViewById(R.id.tamanyorden);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null) {
				if (prefs.getString("anticnomcarpfuse", null) != null) {
					renamedMountPath = prefs.getString("anticnomcarpfuse", null);
				} else {
					renamedMountPath = null;
				}
				if (renamedMountPath != null && prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR").equalsIgnoreCase("/data/media")) {
					deviceRootPath = prefs.getString("anticnomcarpfuse", null);
					trashPath = prefs.getString("anticnomcarpfuse", null) + "/.frb/";
					renamedFolder = prefs.getString("carpetarenombrada", null);
				} else {
					deviceRootPath = prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR");
					trashPath = prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR") + "/.frb/";
				}
				// The device count is stored as a string, so it is parsed here; a missing value
				// counts as 0.
				deviceCount = Integer.valueOf(prefs.getString("Numdispositius", String.valueOf(0)));
			}
			// With no devices recorded, a DeviceEnumerator is constructed and not kept, and the
			// count is read again from preferences afterwards.
			if (Pestanyaun.deviceCount <= 0) {
				trashScanner = new DeviceEnumerator(this);
				trashScanner = null;
				Pestanyaun.deviceCount = Integer.valueOf(prefs.getString("Numdispositius", "0"));
			}
			if (Pestanyaun.searchFilter != null) {
				Pestanyaun.activeQuery = Pestanyaun.baseQuery + Pestanyaun.searchFilter;
			} else {
				Pestanyaun.activeQuery = Pestanyaun.baseQuery;
			}
			// Quotes the device root path from preferences, for example " rutadeldispositiu =
			// '/data/media'". A missing key gives the literal "ERROR" path.
			Pestanyaun.baseQuery = " rutadeldispositiu = '" + prefs.getString(String.valueOf(Pestanyaun.deviceIndex), "ERROR") + "'";
			// The repository is static and created only once, with the device index and root path
			// of the first resume. Later resumes only reuse it.
			if (Pestanyaun.trashDb == null) {
				Pestanyaun.trashDb = new TrashRepository(this, Pestanyaun.deviceIndex, deviceRootPath);

				// Opens the repository when it has no database yet or the one it holds has been
				// closed.
				if (Pestanyaun.trashDb.db != null) {
					if (!Pestanyaun.trashDb.db.isOpen()) {
						Pestanyaun.trashDb.open();
					}
				} else {
					Pestanyaun.trashDb.open();
				}
			}

			startResetSelection();
			Pestanyaun.refreshList();
			Pestanyaun.trashDir = trashPath;

			Pestanyaun.trashFiles = new ArrayList();
			File folder = new File(trashPath);
			File[] listOfFiles = folder.listFiles();
			// A trash folder not made yet lists as null; it is taken as an empty one.
			if (listOfFiles == null) listOfFiles = new File[0];
			for (int e = 0; e < listOfFiles.length; e++) {
				if (listOfFiles[e].isFile()) {
					// Only regular files are collected, as absolute paths, for other classes to
					// read through trashFiles.
					Pestanyaun.trashFiles.add(listOfFiles[e].getAbsolutePath());
				}
			}
			Pestanyaun.fileCount = listOfFiles.length - 2;
			pathLabel.setText(deviceRootPath);
			Pestanyaun.listView = this.getListView();
			// Makes long presses on rows raise onCreateContextMenu, which shows the details
			// dialog.
			registerForContextMenu(Pestanyaun.listView);
			restoreButton = (Button) findViewById(R.id.BotoRestauraun);
			restoreButton.setOnClickListener(new ConfirmRestoreSelectedClickListener(this));
			deleteButton = (Button) findViewById(R.id.BotoEsborrarun);
			deleteButton.setOnClickListener(new ConfirmDeleteSelectedClickListener(this));
			destroyButton = (Button) findViewById(R.id.Botodestruir);
			destroyButton.setOnClickListener(new ConfirmDeleteSecureClickListener(this));
			emptyButton = (Button) findViewById(R.id.BotoBuidarun);
			emptyButton.setOnClickListener(new EmptyTrashClickListener(this));
			searchButton = (Button) findViewById(R.id.BotoRecercaun);
			searchButton.setOnClickListener(new ToggleFilterClickListener(this));
			typeSortButton = (Button) findViewById(R.id.BotoTipusun);
			typeSortButton.setOnClickListener(new ToggleTypeSortClickListener(this));
			nameSortButton = (Button) findViewById(R.id.BotoNomun);
			nameSortButton.setOnClickListener(new ToggleNameSortClickListener(this));
			sizeSortButton = (Button) findViewById(R.id.BotoTamanyun);
			sizeSortButton.setOnClickListener(new ToggleSizeSortClickListener(this));
			checkAll = (CheckBox) findViewById(R.id.checkallun);
			checkAll.setOnClickListener(new CheckAllClickListener2(this));
			Pestanyaun.refreshList();
		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Sends an explicit broadcast to WidgetProvider with its own action string, so only that
	 * receiver gets it. Any failure is caught and closes the progress dialogs.
	 */
	static public void notifyWidget(Context context) {
		try {
			Intent i = new Intent(context, WidgetProvider.class);
			i.setAction("com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT");
			context.sendBroadcast(i);

		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Created once with the activity and final, so onStop unregisters the same objects that
	 * onResume registered.
	 */
	private final BroadcastReceiver refreshReceiver = new RefreshListReceiver2(this);
	private final BroadcastReceiver showDialogReceiver = new ShowSavingDialogReceiver2(this);
	private final BroadcastReceiver hideDialogReceiver = new HideSavingDialogReceiver2(this);
	private final BroadcastReceiver showScanDialogReceiver = new ShowScanDialogReceiver2(this);
	private final BroadcastReceiver hideScanDialogReceiver = new HideScanDialogReceiver2(this);
	/**
	 * Each handler is given this activity when it is created, so messages posted to it act on this
	 * instance.
	 */
	Handler showSavingHandler = new ShowSavingProgressHandler2(this);
	Handler hideSavingHandler = new HideSavingProgressHandler2(this);
	Handler showScanHandler = new ShowScanProgressHandler2(this);
	Handler hideScanHandler = new DismissScanProgressHandler2(this);

	@Override
	protected void onStop() {
		super.onStop();
		try {
			unregisterReceiver(refreshReceiver);
			unregisterReceiver(showDialogReceiver);
			unregisterReceiver(hideDialogReceiver);
			unregisterReceiver(showScanDialogReceiver);
			unregisterReceiver(hideScanDialogReceiver);
		} catch (Exception e) {
			Pestanyaun.dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Instance handlers for the details dialog and for the restore, delete, empty and check-all
	 * progress states. Each is created with this activity and reached by the listener and task
	 * classes given the activity.
	 */
	Handler previousItemHandler = new ItemDisplayHandler(this);
	TextView pathLabel;
	Handler showRestoringHandler = new ProgressDialogHandler2(this);
	Handler hideRestoringHandler = new HideRestoringHandler2(this);
	Handler showDeletingHandler = new ShowDeletingProgressHandler(this);
	Handler hideDeletingHandler = new HideDeletingHandler2(this);
	Handler showDeletingFileHandler = new ShowDeletePathProgressHandler(this);
	Handler showEmptyingHandler = new ShowEmptyTrashProgressHandler(this);
	Handler hideEmptyingHandler = new HideEmptyingHandler2(this);
	Handler showCheckingHandler = new CheckAllHandler3(this);
	Handler hideCheckingHandler = new HideCheckingHandler2(this);
	Handler showUncheckingHandler = new UncheckAllHandler3(this);
	Handler hideUncheckingHandler = new DismissDialogHandler2(this);
}
