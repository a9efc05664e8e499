/*
 * Shows one storage device's trash entries as a list and acts on them. The entries are read from a
 * shared TrashRepository with a filter on the device path, plus optional selection, order and
 * search fragments. onResume builds the screen on each resume: it reads device paths from the
 * default SharedPreferences, rebuilds the base filter consultabasedd, opens the database once,
 * wires the buttons and reloads the list. Buttons open confirmation dialogs that pass the
 * confirmed action to listener objects built with this activity, and a long press opens a details
 * dialog with a thumbnail or type icon. Most state is static so other classes can reach it, which
 * means onResume must run before the static helpers touch views.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.provider.MediaStore;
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
 * A list screen for one device slot, chosen by indexactual. Many of its fields are static and
 * shared with the handler, listener and receiver objects it creates.
 */
public class Pestanyatres
extends ListActivity
{

	/**
	 * Views of the details dialog. onCreateContextMenu sets them again each time the dialog is
	 * built, so they always point at the most recent dialog.
	 */
	static TextView dialogNameView;
	static TextView dialogPathView;
	static TextView dialogSizeView;
	static TextView dialogDeletedView;
	static ImageView dialogPreview;
	static Button dialogLeftButton;
	static Button dialogRightButton;
	static TextView dialogPositionView;
	/**
	 * Progress dialogs closed by dismissDialogs. That method runs in every catch block here, so a
	 * failure never leaves them on screen.
	 */
	static ProgressDialog progressDialog;
	static ProgressDialog cleaningDialog;
	public static HashMap pendingItems = new HashMap();
	/**
	 * Set by emptyTrash when any device trash folder holds at least one regular file. emptyTrash
	 * resets it to false before it scans.
	 */
	static boolean hasFilesLeft = false;
	static String currentFilter = null;
	/**
	 * Backs the list. onCreateContextMenu reads the long-pressed row from it with
	 * getItem(position).
	 */
	static FileListAdapter3 listAdapter = null;
	static Cursor appCursor = null;
	public static int quantaspapes = 0;
	/**
	 * The preference key, as a string, under which this tab's device path is stored. The value 3
	 * reads the key "3".
	 */
	public static int indexactual = 3;
	/**
	 * One repository shared by every instance. onResume creates and opens it only while it is
	 * null.
	 */
	public static TrashRepository database = null;
	static ListView itemListView = null;
	static String extraFilter = null;
	static String filtredarrayslistcomplet = null;
	static String carpetatrobadaen = null;
	/**
	 * Absolute paths of the regular files found in this device's trash folder on the last resume.
	 */
	static ArrayList itemslist = new ArrayList();
	/**
	 * Base WHERE fragment for this device, rebuilt in onResume. The confirm methods append " AND
	 * selected = 1" or " AND _id = n" to it.
	 */
	public static String consultabasedd = null;
	/**
	 * ORDER BY clause passed to every query. It stays null until a sort button is pressed, and
	 * each toggle method replaces it with one of the formt* strings.
	 */
	public static String ordre = null;
	/**
	 * Number of device slots, parsed from the "Numdispositius" preference. emptyTrash scans the
	 * preference keys "0" through this count minus one.
	 */
	static int quantsdispositius = 0;
	static Intent pendingIntent = null;
	/**
	 * Select-all state. reloadList copies it onto selectAllBox, and toggleSearch clears it when
	 * the list shrank under a filter.
	 */
	public static boolean allChecked = false;
	static Bitmap bitmapdialog = null;
	static boolean filterActive = false;
	/**
	 * Stays null until onResume finds it. reloadList checks for null before using it, but
	 * toggleSearch does not.
	 */
	public static CheckBox selectAllBox = null;
	/**
	 * Formats sizes with at most two decimals and no trailing zeros, so 1.5 prints as "1.5" and
	 * 2.0 as "2".
	 */
	static DecimalFormat sizeFormat = new DecimalFormat("#.##");
	static List itemList = new ArrayList();
	/**
	 * Zero-based row of the entry shown in the details dialog. It stays -1 until the first long
	 * press.
	 */
	static int selectedPosition = -1;
	static Bitmap thumbnail = null;
	/**
	 * Entry count shown at the top. The details dialog uses it as the total in "n of itemCount".
	 */
	public static int itemCount = -1;
	/**
	 * The activity last resumed, used by the static methods for preferences and broadcasts. It
	 * stays null until the first onResume.
	 */
	public static Context context7 = null;
	public static TextView elementstextview = null;
	public static ImageView ordretipus = null;
	public static ImageView ordrenom = null;
	public static ImageView ordretamany = null;
	public static double quantcompressio = 2.0D;
	static Dialog dialog = null;
	static SharedPreferences prefs = null;
	public static ProgressDialog progreso = null;
	public static Handler dialogHandler = new ReloadHandler();
	List deleteList;
	List restoreList;
	TextView pathView;
	String carpetarenombrada = null;
	File esborrarperdebo = null;
	File rootDir = null;
	/**
	 * ORDER BY fragments by column. Each ASC/DESC pair is toggled by its sort method.
	 */
	String formttipus = "tipus ASC";
	String formttipusreevers = "tipus DESC";
	String formtnom = "nom ASC";
	String formtnomreevers = "nom DESC";
	String formttamanya = "tamany ASC";
	String formttamanyareevers = "tamany DESC";
	/**
	 * Used only by toggleSearch. elementstotalsantic holds the list size saved when a filter is
	 * turned on, and the select-all box is cleared on removal only when it exceeds elementstotals.
	 */
	int elementstotals = -1;
	int elementstotalsantic = -1;
	ShowSavingDialogTask4 showSavingDialogTask = null;
	ShowScanDialogTask4 showScanDialogTask = null;
	HideSavingDialogTask4 hideSavingDialogTask = null;
	HideScanDialogTask4 hideScanDialogTask = null;
	Button BotoRestaurar = null;
	Button BotoEsborrar = null;
	Button Botodestruir = null;
	Button BotoBuidar = null;
	Button BotoNom = null;
	Button BotoTipus = null;
	Button BotoTamany = null;
	Button BotoRecerca = null;
	TelephonyManager telephonyMgr = null;
	boolean retornmontarbk = false;
	String candidattorn = null;
	String nomunitat = null;
	String trashFolder = null;
	String antigument2 = null;
	DeviceEnumerator MontarDispositius = null;
	/**
	 * Handlers bound to this activity. What each one does is defined in its own class.
	 */
	Handler ferhandlertamanyanulls = new PreviousItemHandler(this);
	Handler ferhandlerReshitja = new ShowProgressHandler2(this);
	Handler hideRestoringHandler = new DismissProgressHandler8(this);
	Handler ferhandlerBuidaPapelera = new DeleteProgressHandler2(this);
	Handler hideDeletingHandler = new CancelDialogHandler(this);
	Handler ferhandlerRecerca = new DeletingProgressHandler(this);
	Handler ferhandlerordretipus = new EmptyingProgressHandler(this);
	Handler ferhandlerordrenom = new DismissProgressHandler9(this);
	Handler ferhandlerordretamany = new CheckboxesCheckedHandler(this);
	Handler ferhandlerrepetim = new ProgressDismissHandler2(this);
	Handler showUncheckingHandler = new CheckboxesUncheckedHandler(this);
	Handler hideUncheckingHandler = new ProgressHideHandler(this);
	/**
	 * Receivers that onResume registers for the actions "refresca", "mostradialeg", "ocultadialeg"
	 * and the two scan-dialog actions, and that onStop unregisters.
	 */
	private final BroadcastReceiver Reiniciador = new ReloadReceiver(this);
	private final BroadcastReceiver mostrardisseny = new ShowSavingDialogReceiver4(this);
	Handler Disseny = new MoveShowHandler(this);
	private final BroadcastReceiver ocultardisseny = new HideSavingDialogReceiver4(this);
	Handler oculta = new ProgressDismissIfShowingHandler(this);
	private final BroadcastReceiver mostrardiscos = new ShowScanDialogReceiver4(this);
	Handler showScanHandler = new ProgressAbShowHandler(this);
	private final BroadcastReceiver ocultardiscos = new HideScanDialogReceiver4(this);
	Handler hideScanHandler = new ProgressAbDismissHandler(this);

	/**
	 * Shows a new entry count, stores it in itemCount and tells the widget to refresh. If it is
	 * called before onResume has set elementstextview, the resulting exception is caught and the
	 * progress dialogs are closed.
	 */
	public static void setElementCount(final int count)
	{
		try
		{
			Pestanyatres.elementstextview.setText(String.valueOf(count));
			Pestanyatres.itemCount = count;
			notifyWidgetUpdate(Pestanyatres.context7);
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
		}
	}

	// Tells the home screen widget that the trash database changed
	public static void notifyWidgetUpdate(final Context context)
	{
		try
		{
			// An explicit intent to WidgetProvider, so only that receiver gets the broadcast. The
			// action string names the database-changed event.
			final Intent intent = new Intent(context, WidgetProvider.class);
			intent.setAction("com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT");
			context.sendBroadcast(intent);
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Only calls super. The layout and all wiring are done in onResume, so they are redone on
	 * every return to the screen.
	 */
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds and shows the details dialog for the long-pressed row. The dialog shows position,
	 * name, original path, size, deletion date and a preview, and has restore, delete, close,
	 * previous and next buttons.
	 */
	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo)
	{
		super
		.onCreateContextMenu(menu, v, menuInfo);
		try
		{
			AdapterView.AdapterContextMenuInfo info = null;
			try
			{
				// A menuInfo that is not for an adapter view ends the method without showing a
				// dialog.
				info = (AdapterView.AdapterContextMenuInfo)menuInfo;
			}
			catch (final ClassCastException e)
			{
				Pestanyatres
				.dismissDialogs();
				return;
			}
			// Repeats onResume's folder choice, because the trash folder decides where the preview
			// file is read. If "anticnomcarpfuse" is set and this slot's path is "/data/media",
			// the trash lives under the anticnomcarpfuse folder. For example,
			// "/storage/emulated/0" gives the trash folder "/storage/emulated/0/.frb/".
			Pestanyatres.prefs = PreferenceManager
					.getDefaultSharedPreferences((Context)this);
			if (Pestanyatres.prefs != null)
			{
				if (Pestanyatres.prefs.getString("anticnomcarpfuse", (String)null) != null)
				{
					this.antigument2 = Pestanyatres.prefs.getString("anticnomcarpfuse",
							(String)null);
				}
				else
				{
					this.antigument2 = null;
				}
				if ((this.antigument2 != null)
						&& Pestanyatres.prefs.getString(
								String.valueOf(Pestanyatres.indexactual), "ERROR")
								.equalsIgnoreCase("/data/media"))
				{
					this.nomunitat = Pestanyatres.prefs.getString(
							"anticnomcarpfuse", (String)null);
					this.trashFolder = Pestanyatres.prefs.getString(
							"anticnomcarpfuse", (String)null)
							+ "/.frb/";
					this.carpetarenombrada = Pestanyatres.prefs.getString(
							"carpetarenombrada", (String)null);
				}
				else
				{
					this.nomunitat = Pestanyatres.prefs.getString(
							String.valueOf(Pestanyatres.indexactual), "ERROR");
					this.trashFolder = Pestanyatres.prefs.getString(
							String.valueOf(Pestanyatres.indexactual), "ERROR")
							+ "/.frb/";
				}
			}
			Pestanyatres.dialog = new Dialog((Context)this,
					R.style.temadialogpersonlalitzat);
			Pestanyatres.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Pestanyatres.dialog.setContentView(R.layout.detalls);
			Pestanyatres.dialogLeftButton = (Button)Pestanyatres.dialog
					.findViewById(R.id.iconcapalaesquerra);
			Pestanyatres.dialogRightButton = (Button)Pestanyatres.dialog
					.findViewById(R.id.iconcapaladreta);
			Pestanyatres.dialogPreview = (ImageView)Pestanyatres.dialog
					.findViewById(R.id.previewaldialog);
			Pestanyatres.dialogPositionView = (TextView)Pestanyatres.dialog
					.findViewById(R.id.posicioitotaladetalls);
			// The row index is stored statically so the previous/next listeners and the thumbnail
			// lookup below work from the same position.
			Pestanyatres.selectedPosition = info.position;
			// Positions are zero-based, so the third row shows as 3 of itemCount.
			final int num = Pestanyatres.selectedPosition + 1;
			Pestanyatres.dialogPositionView
			.setText((CharSequence)(""
			+ Pestanyatres.this.getString(R.string.elementnum)
			+ " "
			+ num
			+ " "
			+ Pestanyatres.this.getString(R.string.de)
			+ " " + Pestanyatres.itemCount));
			((Button)Pestanyatres.dialog.findViewById(R.id.BotoRestaurardetalls))
			.setOnClickListener((View.OnClickListener)new RestoreItemListener(
					this));
			((Button)Pestanyatres.dialog.findViewById(R.id.BotoEsborrardetalls))
			.setOnClickListener((View.OnClickListener)new DeleteItemListener(
					this));
			((Button)Pestanyatres.dialog.findViewById(R.id.detallsforadaci))
			.setOnClickListener(new CancelAlertClickListener4(
					this));
			Pestanyatres.dialogNameView = (TextView)Pestanyatres.dialog
					.findViewById(R.id.nomaldialog);
			Pestanyatres.dialogNameView
			.setText(((TrashEntry)Pestanyatres.listAdapter
					.getItem(info.position)).getName());
			Pestanyatres.dialogPathView = (TextView)Pestanyatres.dialog
					.findViewById(R.id.rutaoriginalaldialog);
			// In the "/data/media" case the stored path is rewritten for display. replaceAll
			// treats carpetarenombrada as a regular expression, so a path "/data/media/DCIM/a.jpg"
			// with carpetarenombrada "/data/media" and antigument2 "/storage/emulated/0" shows as
			// "/storage/emulated/0/DCIM/a.jpg".
			if ((this.antigument2 != null)
					&& Pestanyatres.prefs.getString(
							String.valueOf(Pestanyatres.indexactual), "ERROR")
							.equalsIgnoreCase("/data/media"))
			{
				Pestanyatres.dialogPathView
				.setText((CharSequence)((TrashEntry)Pestanyatres.listAdapter
						.getItem(info.position)).getOriginalPath()
						.replaceAll(this.carpetarenombrada, this.antigument2));
			}
			else
			{
				Pestanyatres.dialogPathView
				.setText((CharSequence)((TrashEntry)Pestanyatres.listAdapter
						.getItem(info.position)).getOriginalPath());
			}
			Pestanyatres.dialogSizeView = (TextView)Pestanyatres.dialog
					.findViewById(R.id.tamanyaldialog);
			final double tamany = ((TrashEntry)Pestanyatres.listAdapter
					.getItem(info.position)).getSize();
			// Binary units: 1048576 bytes and up print as MB, and 1024 bytes and up print as KB.
			// For example, 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.5 KB", and 3145728
			// bytes gives "3 MB".
			if (tamany >= 1048576.0D)
			{
				Pestanyatres.dialogSizeView
				.setText((CharSequence)(""
				+ Pestanyatres.sizeFormat.format(tamany
						/ 1048576.0D) + " MB"));
			}
			else if ((tamany >= 1024.0D) && (tamany < 1048576.0D))
			{
				Pestanyatres.dialogSizeView
				.setText((CharSequence)(""
				+ Pestanyatres.sizeFormat.format(tamany / 1024.0D) + " KB"));
			}
			else
			{
				Pestanyatres.dialogSizeView
				.setText((CharSequence)(""
				+ Pestanyatres.sizeFormat.format(tamany) + " bytes"));
			}
			Pestanyatres.dialogDeletedView = (TextView)Pestanyatres.dialog
					.findViewById(R.id.dataesborrataldialog);
			Pestanyatres.dialogDeletedView
			.setText((CharSequence)((TrashEntry)Pestanyatres.listAdapter
					.getItem(info.position)).getDeletedDate());
			// An inSampleSize of 4 decodes each side at one quarter, so a 4000x3000 photo loads as
			// about 1000x750. This keeps the preview bitmap small.
			final BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = Math.round(4.0f);
			opt.inJustDecodeBounds = false;
			final String getType = ((TrashEntry)Pestanyatres.listAdapter
					.getItem(Pestanyatres.selectedPosition)).getType();
			// Cleared first so a thumbnail from the previous entry can never show for this one.
			Pestanyatres.thumbnail = null;
			if (getType.equalsIgnoreCase("jpg") || getType.equalsIgnoreCase("jpeg")
					|| getType.equalsIgnoreCase("png")
					|| getType.equalsIgnoreCase("bmp")
					|| getType.equalsIgnoreCase("psd")
					|| getType.equalsIgnoreCase("psd")
					|| getType.equalsIgnoreCase("xcf")
					|| getType.equalsIgnoreCase("wmf")
					|| getType.equalsIgnoreCase("jng")
					|| getType.equalsIgnoreCase("tif")
					|| getType.equalsIgnoreCase("x3f")
					|| getType.equalsIgnoreCase("gif")
					|| getType.equalsIgnoreCase("tiff"))
			{
				// The stored file path is the trash folder, then "frb-", then the entry's
				// getName(). For example, "/mnt/sdcard/.frb/frb-" followed by that value.
				Pestanyatres.thumbnail = BitmapFactory.decodeFile(this.trashFolder
						+ "frb"
						+ "-"
						+ ((TrashEntry)Pestanyatres.listAdapter
								.getItem(Pestanyatres.selectedPosition))
										.getName(), opt);
			}
			else if (getType.equalsIgnoreCase("3gp")
					|| getType.equalsIgnoreCase("3g2")
					|| getType.equalsIgnoreCase("avi")
					|| getType.equalsIgnoreCase("mp4")
					|| getType.equalsIgnoreCase("flv")
					|| getType.equalsIgnoreCase("mkv")
					|| getType.equalsIgnoreCase("mov")
					|| getType.equalsIgnoreCase("mpg")
					|| getType.equalsIgnoreCase("wmv")
					|| getType.equalsIgnoreCase("asf")
					|| getType.equalsIgnoreCase("riff"))
			{
				// MINI_KIND asks for the smaller video frame thumbnail. It returns null when no
				// frame can be taken, and the type icon is then used instead.
				Pestanyatres.thumbnail = ThumbnailUtils
						.createVideoThumbnail(this.trashFolder
								+ "frb"
								+ "-"
								+ ((TrashEntry)Pestanyatres.listAdapter
										.getItem(Pestanyatres.selectedPosition))
												.getName(),
								MediaStore.Video.Thumbnails.MINI_KIND);
			}
			// decodeFile also returns null for image types it cannot decode, so those fall back to
			// the type icon too.
			if (Pestanyatres.thumbnail != null)
			{
				Pestanyatres.dialogPreview.setImageBitmap(Pestanyatres.thumbnail);
			}
			else
			{
				setFileTypeIcon(getType);
			}
			Pestanyatres.dialogLeftButton
			.setOnClickListener((View.OnClickListener)new PreviousClickListener(
					this));
			Pestanyatres.dialogRightButton.setOnClickListener((View.OnClickListener)new NextClickListener(
					this));
			Pestanyatres.dialog.show();
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
		}
	}

	/**
	 * Sets the preview to an icon for the extension. Branches are tried in order and the first
	 * match wins, so "psd" gets the Adobe icon and "wmf" the generic image icon even though later
	 * branches list them too. Every test ignores case except the contains("jpg") branch, which
	 * matches lowercase "jpg" anywhere in the type. dialogPreview must already be set by
	 * onCreateContextMenu.
	 */
	public static void setFileTypeIcon(final String getType)
	{
		if (getType.equalsIgnoreCase("jpg"))
		{
			Pestanyatres.dialogPreview.setImageResource(R.drawable.tipusjpg512);
		}
		else if (getType.equalsIgnoreCase("ai")
				|| getType.equalsIgnoreCase("indd")
				|| getType.equalsIgnoreCase("psd"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusadobeimage512);
		}
		else if (getType.equalsIgnoreCase("apk"))
		{
			Pestanyatres.dialogPreview.setImageResource(R.drawable.tipusapk512);
		}
		else if (getType.equalsIgnoreCase("zip")
				|| getType.equalsIgnoreCase("rar")
				|| getType.equalsIgnoreCase("gz")
				|| getType.equalsIgnoreCase("tar"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipuscomprimit512);
		}
		else if (getType.equalsIgnoreCase("mp3"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusescoltamp3512);
		}
		else if (getType.equalsIgnoreCase("ogg"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusescoltaogg512);
		}
		else if (getType.equalsIgnoreCase("ogg"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusescoltaogg512);
		}
		else if (getType.equalsIgnoreCase("wav"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusescoltawav512);
		}
		else if (getType.equalsIgnoreCase("eps"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusimageeps512);
		}
		else if (getType.equalsIgnoreCase("gif")
				|| getType.equalsIgnoreCase("jng")
				|| getType.equalsIgnoreCase("mng")
				|| getType.equalsIgnoreCase("pcx")
				|| getType.equalsIgnoreCase("tif")
				|| getType.equalsIgnoreCase("xcf")
				|| getType.equalsIgnoreCase("wmf")
				|| getType.equalsIgnoreCase("xcf")
				|| getType.equalsIgnoreCase("cr2")
				|| getType.equalsIgnoreCase("crv")
				|| getType.equalsIgnoreCase("bmp")
				|| getType.equalsIgnoreCase("psd")
				|| getType.equalsIgnoreCase("arw")
				|| getType.equalsIgnoreCase("dcr")
				|| getType.equalsIgnoreCase("sr2")
				|| getType.equalsIgnoreCase("xcf")
				|| getType.equalsIgnoreCase("wmf"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusimagegeneric512);
		}
		else if (getType.equalsIgnoreCase("cdr")
				|| getType.equalsIgnoreCase("dwg")
				|| getType.equalsIgnoreCase("wmf")
				|| getType.equalsIgnoreCase("dxf"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusimagevector512);
		}
		else if (getType.equalsIgnoreCase("png"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusimagepng512);
		}
		else if (getType.equalsIgnoreCase("cdr"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusimagevector512);
		}
		else if (getType.contains((CharSequence)"jpg"))
		{
			Pestanyatres.dialogPreview.setImageResource(R.drawable.tipusjpg512);
		}
		else if (getType.equalsIgnoreCase("doc")
				|| getType.equalsIgnoreCase("docx")
				|| getType.equalsIgnoreCase("xls")
				|| getType.equalsIgnoreCase("xlsx")
				|| getType.equalsIgnoreCase("ppt")
				|| getType.equalsIgnoreCase("pptx")
				|| getType.equalsIgnoreCase("mpp"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusoffice512);
		}
		else if (getType.equalsIgnoreCase("odt")
				|| getType.equalsIgnoreCase("ott")
				|| getType.equalsIgnoreCase("sxw")
				|| getType.equalsIgnoreCase("stw"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusopenoffice512);
		}
		else if (getType.equalsIgnoreCase("pdf"))
		{
			Pestanyatres.dialogPreview.setImageResource(R.drawable.tipuspdf512);
		}
		else if (getType.equalsIgnoreCase("txt"))
		{
			Pestanyatres.dialogPreview.setImageResource(R.drawable.tipustxt512);
		}
		else if (getType.equalsIgnoreCase("3gp"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusvideo3gp512);
		}
		else if (getType.equalsIgnoreCase("mov"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusvideomov512);
		}
		else if (getType.equalsIgnoreCase("mp4"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusvideomp4512);
		}
		else if (getType.equalsIgnoreCase("avi")
				|| getType.equalsIgnoreCase("3g2")
				|| getType.equalsIgnoreCase("asf")
				|| getType.equalsIgnoreCase("dv")
				|| getType.equalsIgnoreCase("flv")
				|| getType.equalsIgnoreCase("mkv")
				|| getType.equalsIgnoreCase("mpg")
				|| getType.equalsIgnoreCase("rm")
				|| getType.equalsIgnoreCase("wmv")
				|| getType.equalsIgnoreCase("riff"))
		{
			Pestanyatres.dialogPreview
			.setImageResource(R.drawable.tipusopenoffice512);
		}
		else
		{
			// Any type not listed above gets the fallback icon.
			Pestanyatres.dialogPreview.setImageResource(R.drawable.tipusnpi);
		}
	}

	/**
	 * Writes one boolean to the default preferences. commit is synchronous, so the value is stored
	 * before this method returns.
	 */
	final void savePreference(final String key, final boolean value)
	{
		final SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences((Context)this);
		final SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * Starts LoadTabsTask, clears extraFilter when no search is active, syncs the select-all box
	 * with allChecked and shows the size of itemList. The count is read right after execute is
	 * called. If it is called before onResume has set context7 or elementstextview, the exception
	 * is caught.
	 */
	public static void reloadList() {
		try
		{
			Pestanyatres.prefs = PreferenceManager
					.getDefaultSharedPreferences(Pestanyatres.context7);
			new LoadTabsTask()
			.execute(new String[0]);
			if (!Pestanyatres.filterActive)
			{
				Pestanyatres.extraFilter = null;
			}
			// The select-all box mirrors allChecked. It is null until onResume has found it.
			if (Pestanyatres.selectAllBox != null)
			{
				if (Pestanyatres.allChecked)
				{
					Pestanyatres.selectAllBox.setChecked(true);
				}
				else
				{
					Pestanyatres.selectAllBox.setChecked(false);
				}
			}
			Pestanyatres.elementstextview.setText(""
					+ Pestanyatres.itemList.size());
			Pestanyatres.itemCount = Pestanyatres.itemList.size();
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Each dialog is closed only when it exists and is showing, so this can be called from any
	 * catch block, even before any dialog was made.
	 */
	public static void dismissDialogs()
	{
		if ((Pestanyatres.progressDialog != null)
				&& Pestanyatres.progressDialog.isShowing())
		{
			Pestanyatres.progressDialog.dismiss();
		}
		if ((Pestanyatres.cleaningDialog != null)
				&& Pestanyatres.cleaningDialog.isShowing())
		{
			Pestanyatres.cleaningDialog.dismiss();
		}
	}

	/**
	 * Returns true when any running service has this package's name plus ".papelera.Servici1" as
	 * its class, compared without case. For example, the package com.obradex.androidrecyclebinpro
	 * gives com.obradex.androidrecyclebinpro.papelera.Servici1.
	 */
	final boolean isServiceRunning()
	{
		final ActivityManager manager = (ActivityManager)this
		.getSystemService(Context.ACTIVITY_SERVICE);
		for (final ActivityManager.RunningServiceInfo service : manager
		.getRunningServices(Integer.MAX_VALUE))
		{
			if ((String.valueOf(this.getPackageName()) + ".papelera.Servici1")
					.equalsIgnoreCase(service.service.getClassName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Asks before restoring the selected entries. If no entry of this device has selected = 1, it
	 * shows a "select an element" notice instead. The query is consultabasedd plus " AND selected
	 * = 1", so extraFilter does not limit it.
	 */
	public void confirmRestoreAll()
	{
		new ArrayList();
		if (Pestanyatres.database
				.queryEntries(Pestanyatres.consultabasedd + " AND selected = "
						+ 1, Pestanyatres.ordre).size() > 0)
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					(Context)this);
			builder.setMessage(
					(CharSequence)this.getString(R.string.confirmaciorestaurar))
					.setCancelable(false)
					.setPositiveButton(R.string.si,
							(DialogInterface.OnClickListener)new RestoreClickListener3(
									this))
							.setNegativeButton(R.string.no,
							new CancelRestoreListener3(
									this));
			final AlertDialog alert = builder.create();
			alert.show();
		}
		else
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					(Context)this);
			builder.setMessage(R.string.selecciona_element)
					.setCancelable(false)
					.setNegativeButton(R.string.tancar,
							new CloseRestoreSelectedAlertListener4(
									this));
			final AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Looks up one entry by _id within this device. If it is found, it asks before restoring it
	 * and hands the entry itself to the yes listener. Otherwise it shows the "select an element"
	 * notice.
	 */
	public void confirmRestoreItem(final long idd)
	{
		try
		{
			this.restoreList = new ArrayList();
			this.restoreList = Pestanyatres.database
					.queryEntries(Pestanyatres.consultabasedd
							+ " AND _id = "
							+ idd, Pestanyatres.ordre);
			if (this.restoreList.size() > 0)
			{
				final TrashEntry getElement = (TrashEntry)this.restoreList
						.get(0);
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.confirmaciorestaurardetalls)
								.setCancelable(false)
								.setPositiveButton(
										R.string.si,
										(DialogInterface.OnClickListener)new ItemRestoreClickListener(
												this, getElement))
												.setNegativeButton(
										R.string.no,
										new CancelRestoreItemListener4(
												this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			else
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.selecciona_element)
						.setCancelable(false)
						.setNegativeButton(
								R.string.tancar,
								new CloseRestoreItemAlertListener4(
										this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			// The list is emptied after the dialog is built. The yes listener already holds its
			// own reference to the entry, so that entry stays usable.
			this.restoreList.clear();
			this.restoreList = null;
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * The same selected = 1 check as confirmRestoreAll, but the yes listener starts a normal
	 * delete.
	 */
	public void confirmDeleteSelected()
	{
		try
		{
			new ArrayList();
			final List selected = Pestanyatres.database
					.queryEntries(Pestanyatres.consultabasedd + " AND selected = "
							+ 1, Pestanyatres.ordre);
			if (selected.size() > 0)
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.confirmacioesborrar)
						.setCancelable(false)
						.setPositiveButton(
								R.string.si,
								(DialogInterface.OnClickListener)new DeleteClickListener2(
										this))
										.setNegativeButton(
								R.string.no,
								new CancelDeleteSelectedListener4(
										this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			else
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.selecciona_element)
						.setCancelable(false)
						.setNegativeButton(R.string.tancar,
								new CloseDeleteSelectedAlertListener4(
										this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			selected.clear();
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * The delete counterpart of confirmRestoreItem: it uses the same _id lookup, passes the entry
	 * to the listener and clears the list afterwards.
	 */
	public void confirmDeleteItem(final long idd)
	{
		try
		{
			this.deleteList = new ArrayList();
			this.deleteList = Pestanyatres.database
					.queryEntries(Pestanyatres.consultabasedd
							+ " AND _id = "
							+ idd, Pestanyatres.ordre);
			if (this.deleteList.size() > 0)
			{
				final TrashEntry getElement = (TrashEntry)this.deleteList
						.get(0);
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.confirmacioesborrardetalls)
								.setCancelable(false)
								.setPositiveButton(
										R.string.si,
										(DialogInterface.OnClickListener)new ItemDeleteConfirmListener(
												this, getElement))
												.setNegativeButton(
										R.string.no,
										new CancelDeleteItemListener4(
												this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			else
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.selecciona_element)
						.setCancelable(false)
						.setNegativeButton(
								R.string.tancar,
								new CloseDeleteItemAlertListener4(
										this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			this.deleteList.clear();
			this.deleteList = null;
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Stores the "estembuidantlapapelerasansera" flag and starts Servici1 if it is not running. It
	 * then asks for confirmation only when a device's trash folder holds at least one regular file.
	 */
	public void emptyTrash()
	{
		try
		{
			// The flag is saved and the service is started before any scan or dialog, so both
			// happen even when the trash turns out to be empty.
			this.savePreference("estembuidantlapapelerasansera", true);
			if (!this.isServiceRunning())
			{
				this.startService(new Intent((Context)this, (Class)Servici1.class));
			}
			// hasFilesLeft is static, so it starts from false on every call.
			Pestanyatres.hasFilesLeft = false;
			// The inner loop stops at the first regular file, so one file in any device's folder
			// is enough to ask for confirmation. Subfolders alone count as empty.
			for (int i = 0; i < Pestanyatres.quantsdispositius; ++i)
			{
				// Device i's trash folder, the ones the emptying goes through. listFiles() returns
				// null for a folder not made yet, which holds nothing.
				final File[] listFiles6 = new File(((this.antigument2 != null && Pestanyatres.prefs.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media")) ? this.antigument2 : Pestanyatres.prefs.getString(String.valueOf(i), "ERROR")) + "/.frb/").listFiles();
				for (int x = 0; listFiles6 != null && x < listFiles6.length; ++x)
				{
					if (listFiles6[x].isFile())
					{
						Pestanyatres.hasFilesLeft = true;
						break;
					}
				}
			}
			// With no files left, only a close notice appears. The yes/no dialog is shown only
			// when something can be emptied.
			if (!Pestanyatres.hasFilesLeft)
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.nohihares).setCancelable(false)
						.setNegativeButton(R.string.tancar,
								new CloseEmptyTrashAlertListener4(
										this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			else
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.segurbuidar).setCancelable(false)
						.setPositiveButton(R.string.si,
								new ClearTrashConfirmListener2(
										this))
										.setNegativeButton(R.string.no,
								new DismissEmptyTrashListener4(
										this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Works as a switch. When off, it saves the current row count, marks the search button and
	 * shows the filter dialog, whose listeners set the filter. When on, it restores the button,
	 * clears extraFilter, may uncheck select-all, shows a toast and reloads.
	 */
	public void toggleSearch()
	{
		try
		{
			if (!Pestanyatres.filterActive)
			{
				this.elementstotalsantic = Pestanyatres.itemListView
						.getCount();
				Pestanyatres.filterActive = true;
				this.BotoRecerca
				.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.recercaselect, 0, 0);
				// The dialog cannot be cancelled, so it can only be closed with its apply or clear
				// button.
				final Dialog dialog = new Dialog((Context)this,
						R.style.temadialogpersonlalitzat);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.types);
				dialog.setCancelable(false);
				((Button)dialog.findViewById(R.id.BotoFiltrarARecerca))
				.setOnClickListener((View.OnClickListener)new SearchApplyListener(
						this, dialog));
				((Button)dialog.findViewById(R.id.recercaforadaci))
				.setOnClickListener((View.OnClickListener)new SearchClearListener(
						this, dialog));
				dialog.show();
			}
			else
			{
				Pestanyatres.filterActive = false;
				this.BotoRecerca
				.setCompoundDrawablesWithIntrinsicBounds(
						0,
						R.drawable.recerca_selector,
						0, 0);
				// selectAllBox must already be set by onResume, or the exception is caught below.
				if (this.elementstotalsantic > this.elementstotals)
				{
					Pestanyatres.allChecked = false;
					Pestanyatres.selectAllBox.setChecked(false);
				}
				Pestanyatres.extraFilter = null;
				Toast.makeText((Context)this,
						(CharSequence)this.getString(R.string.eliminatfiltre),
						Toast.LENGTH_LONG).show();
				reloadList();
			}
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Cycles the shared order for the type column. From null it goes to ascending, from ascending
	 * to descending, and from anything else to ascending, so switching from "nom ASC" gives "tipus
	 * ASC". It then reloads the list.
	 */
	public void toggleTypeSort()
	{
		try
		{
			if (Pestanyatres.ordre == null)
			{
				Pestanyatres.ordre = this.formttipus;
				Pestanyatres.ordretipus
				.setImageResource(R.drawable.aumentant);
			}
			else if (Pestanyatres.ordre.equalsIgnoreCase(this.formttipus))
			{
				Pestanyatres.ordre = this.formttipusreevers;
				Pestanyatres.ordretipus
				.setImageResource(R.drawable.disminuint);
			}
			else
			{
				Pestanyatres.ordre = this.formttipus;
				Pestanyatres.ordretipus
				.setImageResource(R.drawable.aumentant);
			}
			reloadList();
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * The name column's version of toggleTypeSort, with the same cycle over formtnom and
	 * formtnomreevers.
	 */
	public void toggleNameSort()
	{
		try
		{
			if (Pestanyatres.ordre == null)
			{
				Pestanyatres.ordre = this.formtnom;
				Pestanyatres.ordrenom
				.setImageResource(R.drawable.aumentant);
			}
			else if (Pestanyatres.ordre.equalsIgnoreCase(this.formtnom))
			{
				Pestanyatres.ordre = this.formtnomreevers;
				Pestanyatres.ordrenom
				.setImageResource(R.drawable.disminuint);
			}
			else
			{
				Pestanyatres.ordre = this.formtnom;
				Pestanyatres.ordrenom
				.setImageResource(R.drawable.aumentant);
			}
			reloadList();
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * The size column's version of toggleTypeSort, with the same cycle over formttamanya and
	 * formttamanyareevers.
	 */
	public void toggleSizeSort()
	{
		try
		{
			if (Pestanyatres.ordre == null)
			{
				Pestanyatres.ordre = this.formttamanya;
				Pestanyatres.ordretamany
				.setImageResource(R.drawable.aumentant);
			}
			else if (Pestanyatres.ordre.equalsIgnoreCase(this.formttamanya))
			{
				Pestanyatres.ordre = this.formttamanyareevers;
				Pestanyatres.ordretamany
				.setImageResource(R.drawable.disminuint);
			}
			else
			{
				Pestanyatres.ordre = this.formttamanya;
				Pestanyatres.ordretamany
				.setImageResource(R.drawable.aumentant);
			}
			reloadList();
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Runs the select-all work on a new thread, off the UI thread.
	 */
	public void startToggleCheckAll()
	{
		new Thread(new ToggleCheckAllTask4(this)).start();
	}

	/**
	 * Runs the selection reset on a new thread. onResume calls it and then reloads the list right
	 * away without waiting for it.
	 */
	public void startResetSelection()
	{
		new Thread(new ResetSelectionTask4(this)).start();
	}

	/**
	 * The same selected = 1 check as confirmDeleteSelected, but the yes listener starts a secure
	 * delete.
	 */
	public void confirmSecureDelete()
	{
		try
		{
			new ArrayList();
			final List selected = Pestanyatres.database
					.queryEntries(Pestanyatres.consultabasedd + " AND selected = "
							+ 1, Pestanyatres.ordre);
			if (selected.size() > 0)
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.confirmacioesborrarsegur)
						.setCancelable(false)
						.setPositiveButton(R.string.si,
								new ConfirmSecureDeleteListener3(
										this))
										.setNegativeButton(R.string.no,
								new CancelDeleteSecureListener4(
										this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			else
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						(Context)this);
				builder.setMessage(R.string.selecciona_element)
						.setCancelable(false)
						.setNegativeButton(R.string.tancar,
								new CloseDeleteSecureAlertListener4(
										this));
				final AlertDialog alert = builder.create();
				alert.show();
			}
			selected.clear();
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Returning true marks every key as handled, so only Back has an effect, and it closes this
	 * screen.
	 */
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.finish();
		}
		return true;
	}

	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Rebuilds the whole screen on every resume. It sets the layout, registers the receivers,
	 * stores the static views and context, resolves this device's paths and filter, opens the
	 * database, lists the trash folder and wires the buttons. context7 and elementstextview are
	 * set before the first reloadList, which needs them.
	 */
	protected void onResume()
	{
		super.onResume();
		try
		{
			this.setContentView(R.layout.pestanyatres);
			this
			.registerReceiver(this.Reiniciador, new IntentFilter(
					"refresca"));
			this
			.registerReceiver(this.mostrardisseny, new IntentFilter(
					"mostradialeg"));
			this
			.registerReceiver(this.ocultardisseny, new IntentFilter(
					"ocultadialeg"));
			this.registerReceiver(this.mostrardiscos, new IntentFilter(
					"mostradialegescanejantarxiusaprotegir"));
			this
			.registerReceiver(this.ocultardiscos, new IntentFilter(
					"ocultadialegescanejantarxiusaprotegir"));
			Pestanyatres.context7 = (Context)this;
			Pestanyatres.elementstextview = (TextView)this
					.findViewById(R.id.quantitatelementsapestanyatres);
			this.pathView = (TextView)this.findViewById(R.id.pestanyatresruta);
			Pestanyatres.ordretipus = (ImageView)this
					.findViewById(R.id.tipusorden);
			Pestanyatres.ordrenom = (ImageView)this.findViewById(R.id.nomorden);
			Pestanyatres.ordretamany = (ImageView)this
					.findViewById(R.id.tamanyorden);
			Pestanyatres.prefs = PreferenceManager
					.getDefaultSharedPreferences((Context)this);
			if (Pestanyatres.prefs != null)
			{
				if (Pestanyatres.prefs.getString("anticnomcarpfuse",
						(String)null) != null)
				{
					this.antigument2 = Pestanyatres.prefs.getString(
							"anticnomcarpfuse", (String)null);
				}
				else
				{
					this.antigument2 = null;
				}
				if ((this.antigument2 != null)
						&& Pestanyatres.prefs.getString(
								String.valueOf(Pestanyatres.indexactual), "ERROR")
								.equalsIgnoreCase("/data/media"))
				{
					this.nomunitat = Pestanyatres.prefs.getString(
							"anticnomcarpfuse", (String)null);
					this.trashFolder = Pestanyatres.prefs.getString(
							"anticnomcarpfuse", (String)null)
							+ "/.frb/";
					this.carpetarenombrada = Pestanyatres.prefs.getString(
							"carpetarenombrada", (String)null);
				}
				else
				{
					this.nomunitat = Pestanyatres.prefs.getString(
							String.valueOf(Pestanyatres.indexactual), "ERROR");
					this.trashFolder = Pestanyatres.prefs.getString(
							String.valueOf(Pestanyatres.indexactual), "ERROR")
							+ "/.frb/";
				}
				// Integer.valueOf parses the stored string, so a non-numeric value throws and
				// skips the rest of the setup through the catch.
				Pestanyatres.quantsdispositius = Integer
						.valueOf(Pestanyatres.prefs.getString(
								"Numdispositius", String.valueOf(0)));
			}
			// With no devices counted yet, a DeviceEnumerator is created and the count is read
			// from the preferences again.
			if (Pestanyatres.quantsdispositius <= 0)
			{
				this.MontarDispositius = new DeviceEnumerator((Context)this);
				this.MontarDispositius = null;
				Pestanyatres.quantsdispositius = Integer
						.valueOf(Pestanyatres.prefs.getString(
								"Numdispositius", "0"));
			}
			// Built from consultabasedd as it stands before the next statement replaces it.
			if (Pestanyatres.extraFilter != null)
			{
				Pestanyatres.filtredarrayslistcomplet = Pestanyatres.consultabasedd
						+ Pestanyatres.extraFilter;
			}
			else
			{
				Pestanyatres.filtredarrayslistcomplet = Pestanyatres.consultabasedd;
			}
			// Filters entries by this slot's device path. For example, key "3" holding
			// "/mnt/sdcard" gives " rutadeldispositiu = '/mnt/sdcard'", and a missing key gives
			// 'ERROR', which matches nothing real.
			Pestanyatres.consultabasedd = " rutadeldispositiu = '"
					+ Pestanyatres.prefs.getString(
							String.valueOf(Pestanyatres.indexactual), "ERROR")
							+ "'";
			// The repository is static, so it is created with this first resume's slot and folder
			// name. Later resumes reuse it.
			if (Pestanyatres.database == null)
			{
				Pestanyatres.database = new TrashRepository(
						(Context)this, Pestanyatres.indexactual,
						Pestanyatres.this.nomunitat);
				if (Pestanyatres.database.db != null)
				{
					if (!Pestanyatres.database.db.isOpen())
					{
						Pestanyatres.database.open();
					}
				}
				else
				{
					Pestanyatres.database.open();
				}
			}
			this.startResetSelection();
			reloadList();
			Pestanyatres.carpetatrobadaen = this.trashFolder;
			Pestanyatres.itemslist = new ArrayList();
			final File f = new File(this.trashFolder);
			File[] listFiles7 = f.listFiles();
			// listFiles() returns null if the folder is missing or unreadable, as on a device whose
			// trash folder is not made yet; it is then taken as an empty folder.
			if (listFiles7 == null)
			{
				listFiles7 = new File[0];
			}
			for (int k = 0; k < listFiles7.length; ++k)
			{
				if (listFiles7[k].isFile())
				{
					Pestanyatres.itemslist.add(listFiles7[k].getAbsolutePath());
				}
			}
			// Counts every entry in the folder, files and folders alike, minus two. Five entries
			// give 3.
			Pestanyatres.quantaspapes = listFiles7.length - 2;
			this.pathView.setText((CharSequence)this.nomunitat);
			Pestanyatres.itemListView = this.getListView();
			// Registering the list makes a long press call onCreateContextMenu, which shows the
			// details dialog.
			this.registerForContextMenu(Pestanyatres.itemListView);
			(this.BotoRestaurar = (Button)this
					.findViewById(R.id.BotoRestauratres))
					.setOnClickListener(new ConfirmRestoreSelectedClickListener4(
							this));
			(this.BotoEsborrar = (Button)this.findViewById(R.id.BotoEsborrartres))
					.setOnClickListener(new ConfirmDeleteSelectedClickListener4(
							this));
			(this.Botodestruir = (Button)this.findViewById(R.id.Botodestruir))
					.setOnClickListener(new ConfirmDeleteSecureClickListener4(
							this));
			(this.BotoBuidar = (Button)this.findViewById(R.id.BotoBuidartres))
					.setOnClickListener(new EmptyTrashClickListener4(
							this));
			(this.BotoRecerca = (Button)this.findViewById(R.id.BotoRecercatres))
					.setOnClickListener(new ToggleFilterClickListener4(
							this));
			(this.BotoTipus = (Button)this.findViewById(R.id.BotoTipustres))
					.setOnClickListener(new ToggleTypeSortClickListener4(
							this));
			(this.BotoNom = (Button)this.findViewById(R.id.BotoNomtres))
					.setOnClickListener(new ToggleNameSortClickListener4(
							this));
			(this.BotoTamany = (Button)this.findViewById(R.id.BotoTamanytres))
					.setOnClickListener(new ToggleSizeSortClickListener4(
							this));
			Pestanyatres.selectAllBox = (CheckBox)this
					.findViewById(R.id.checkalltres);
			Pestanyatres.selectAllBox
			.setOnClickListener(new CheckAllClickListener4(
					this));
			// This second reload runs after itemCheckBox is assigned, so the select-all box now
			// follows allChecked.
			reloadList();
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Unregisters the five receivers registered in onResume. If one call throws, for example for a
	 * receiver that was never registered, the calls after it are skipped.
	 */
	protected void onStop()
	{
		super.onStop();
		try
		{
			this.unregisterReceiver(this.Reiniciador);
			this.unregisterReceiver(this.mostrardisseny);
			this.unregisterReceiver(this.ocultardisseny);
			this.unregisterReceiver(this.mostrardiscos);
			this.unregisterReceiver(this.ocultardiscos);
		}
		catch (Exception e)
		{
			Pestanyatres.dismissDialogs();
			e.printStackTrace();
			return;
		}
	}

}
