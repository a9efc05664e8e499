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

/********************************************************************************
*                                                                               *	
*    Activity que representa l'interfície gràfica de la pestanya de dispositius  *	
*    que representa elements de la paperera, CERO                                *	
*                                                                               *	
********************************************************************************/ 

public class Pestanyacero extends ListActivity {
	
	/**
	 * Nom carpeta de la paperera falsa dins del sistema de fitxers real
	 */
	String renamedFolder =null;
	
	/**
	 * Objecte File que representa la ubicacio intern de la carpeta de la paperera en el
	 * sistema de fitxers real
	 */
	File internalDir = null;
	
	/**
	 * Objecte File que representa la ubicacio extern de la carpeta de la paperera en el
	 * sistema de fitxers real
	 */
	File externalDir = null;
	
	/**
	 * Bitmap de previsualització de l'arxiu seleccionat, si existeix
	 */
	static Bitmap previewBitmap = null;
	
	/**
	 * Posició de l'element actualment seleccionat a la llista
	 */
	static int selectedPosition = -1;
	
	/**
	 * text que conté el nom de l'arxiu seleccionat en el dialeg detalls
	 */
	static TextView nameText;
	
	/**
	 * text que conté la ruta original de l'arxiu seleccionat en el dialeg detalls
	 */
	static TextView pathText;
	
	/**
	 * text que conté la data de borrat de l'arxiu seleccionat en el dialeg detalls
	 */
	static TextView dateText;
	
	/**
	 * text que conté el tamany de l'arxiu seleccionat en el dialeg detalls
	 */
	static TextView sizeText;
	
	/**
	 * Objecte imageview on es mostra la previsualització de l'arxiu seleccionat
	 */
	static ImageView previewImage;
	
	/**
	 * text que conté la posició de l'element seleccionat a la llista
	 */
	static TextView positionText;
	
	/**
	 * Boto per avançar a l'element anterior en el dialeg detalls,
	 */
	static Button leftButton;
	
	/**
	 * Boto per avançar a l'element següent en el dialeg detalls,
	 */
	static Button rightButton;
	
	/**
	 * Dialeg de progrés
	 */
	static  ProgressDialog scanDialog;
	
	/**
	 * Dialeg de progrés
	 */
	static  ProgressDialog workDialog;
		
	/**
	 * Taula de valors pendents
	 */
	public static HashMap pendingValues = new HashMap();
	
	
	/**
	 * Llista amb les rutes dels fitxers de la paperera falsa
	 */
	static ArrayList trashFiles = new ArrayList();
	
	/**
	 * variable que serveix per indicar si hi hauria algún fitxer dins de la paperera falsa
	 */
	static boolean hasFiles = false;
	
	/**
	 * darrera selecció
	 */
	 static String lastSelection = null;
	
	/**
	 * Array que conté tota la informació dels elements de la base de dades
	 */
	static List elements = new ArrayList();
	
	/**
	 * Adaptador que conté tota la informació del conjunt d'elements
	 */
	static FileListAdapter adapter = null;
	
	/**
	 * Cursor que conté tota la informació de la base de dades
	 */
	static Cursor cursor = null;
	
	/**
	 * Nombre d´entrades de la carpeta de la paperera falsa, menys dues
	 */
	public static int fileCount = 0;
	
	/**
	 * Variable que conté el número del dispositiu
	 */
	public static int deviceId = 0;
	
	/**
	 * Objecte TrashRepository que representa la base de dades de la paperera falsa
	 */
	public static TrashRepository database = null;
	
	/**
	 * Objecte ListView que mostra el conjunt d´elements de la paperera falsa
	 */
	static ListView listView = null;
	
	/**
	 * Cadena que conté la ruta del dispositiu actual
	 */
	String deviceRoot = null;
	
	/**
	 * Cadena que conté la ruta de la paperera falsa
	 */
	String hiddenTrashPath = null;
	
	/**
	 * Cadena que conté la ruta antiga de la carpeta fuse, si existeix
	 */
	String realRootPath = null;
	
	/**
	 * Cadena que conté la clàusula SQL del filtratge actiu, si existeix
	 */
	static String filterClause = null;
	
	/**
	 * Cadena que conté la clàusula SQL del filtratge actiu, si existeix, concatenada amb la de dispositiu
	 */
	static String fullClause = null;
	
	/**
	 * Cadena que conté la ruta de la paperera falsa
	 */
	static String trashPath = null;
	
	/**
	 * Objecte auxiliar per a la configuració dels dispositius
	 */
	DeviceEnumerator setupHelper = null;
	
	/**
	 * Cadena que conté la clàusula SQL del dispositiu
	 */
	public static String deviceClause = null;
	
	/**
	 * Cadena que conté la clàusula SQL del ordre d´ordenació
	 */
	public static String sortOrder = null;
	
	/**
	 * Nombre de dispositius amb paperera
	 */
	static int deviceCount = 0;
	
	/**
	 * Intent auxiliar
	 */
  	static Intent intent = null;
	
	/**
	 * variable booleana que indica si tots els elements de la paperera estan seleccionats o no
	 */
	public static boolean allChecked = false;
	
	/**
	 * Bitmap del fitxer seleccionat
	 */
	static Bitmap bitmap = null;
	
	/**
	 * variable booleana que indica si existeix un filtre actiu actualment o no
	 */
	static boolean filterActive = false;
	
	/**
	 * Checkbox que indica que tots els arxius han estat seleccionats o no
	 */
	public static CheckBox checkAll = null;
	
	/**
	 * Objecte DecimalForma que indica el format de mostreig de decimals
	 */
	static DecimalFormat sizeFormat = new DecimalFormat("#.##");
	
	/**
	 * Llista d´elements a eliminar de la base de dades de la papelera falsa
	 */
	List deleteMatches;
	
	/**
	 * Llista d´elements a recuperar de la base de dades de la papelera falsa
	 */
	List restoreMatches;
	
	ShowSavingDialogTask showSavingDialogTask = null;
	
	ShowScanDialogTask showScanDialogTask = null;
	
	HideSavingDialogTask hideSavingDialogTask = null;
	
	HideScanDialogTask hideScanDialogTask = null;
	
	/**
	 * Boto per a recuperar tots els elements seleccionats
	 */
	Button restoreButton = null;
	
	/**
	 * Boto per a esborrar tots els elements seleccionats
	 */
	Button deleteButton = null;
	
	/**
	 * Boto per a destruir tots els elements seleccionats
	 */
	Button destroyButton = null;
	
	/**
	 * Boto per a buidar tota la paperera de reciclatge
	 */
	Button emptyButton = null;
	
	/**
	 * Boto per ordenar la paperera de reciclatge per tipus d´element
	 */
	Button typeSortButton = null;
	
	/**
	 * Boto per ordenar la paperera de reciclatge per nom d´element
	 */
	Button nameSortButton = null;
	
	/**
	 * Boto per ordenar la paperera de reciclatge per tamany d´element
	 */
	Button sizeSortButton = null;
	
	/**
	 * Boto per aplicar o eliminar el filtre de la llista d´elements actual
	 */
	Button searchButton = null;
	
	/**
	 * Objecte TelephonyManager que representa el gestor de telefonia
	 */
	TelephonyManager telephonyManager = null;
	
	boolean isBusy = false;

	/**
	 * Objecte SharedPreferences que representa l´objecte de preferencies d´usuari
	 */
	static SharedPreferences prefs = null;
	
	String tempPath = null;
	
	/**
	 * Objecte context d´android
	 */
	public static Context context = null;
	
	/**
	 * Contador del nombre d´elements a la paperera
	 */
	public static TextView countText = null;
	
	/**
	 * Nombre total d´elements mostrats a la llista
	 */
	public static int totalCount = -1;
	
	/**
	 * Text que mostra la ruta del dispositiu
	 */
	TextView pathLabel;
	
	/**
	 * Ordre ascendent de l´ordenació per tipus d´element
	 */
	String typeAscOrder = "tipus ASC";
	
	/**
	 * Ordre descendent de l´ordenació per tipus d´element
	 */
	String typeDescOrder = "tipus DESC";
	
	/**
	 * Ordre ascendent de l´ordenació per nom d´element
	 */
	String nameAscOrder = "nom ASC";
	
	/**
	 * Ordre descendent de l´ordenació per nom d´element
	 */
	String nameDescOrder = "nom DESC";
	
	/**
	 * Ordre ascendent de l´ordenació per tamany d´element
	 */
	String sizeAscOrder = "tamany ASC";
	
	/**
	 * Ordre descendent de l´ordenació per tamany d´element
	 */
	String sizeDescOrder = "tamany DESC";
	
	/**
	 * Valor enter que conté el nombre d´elements de la llista d´elements abans d´aplicar un filtre
	 */
	int countBeforeFilter = -1;
	
	/**
	 * Valor enter que conté el nombre de la llista d´elements anterior a l´actual
	 */
	int previousCount = -1;
	
	/**
	 * Icona de la caixa de selecció al títol de la columna tipus
	 */
	public static ImageView typeSortIcon = null;
	
	/**
	 * Icona de la caixa de selecció al títol de la columna nom
	 */
	public static ImageView nameSortIcon = null;
	
	/**
	 * Icona de la caixa de selecció al títol de la columna tamany
	 */
	public static ImageView sizeSortIcon = null;
	
	/**
	 * Factor d´escala
	 */
	public static double scaleFactor = 2;
	
	/**
	 * Dialeg de detalls del fitxer seleccionat a la llista d´elements
	 */
	static Dialog detailDialog = null;
	
	/**
	 * Dialeg de progrés
	 */
	public static  ProgressDialog progressDialog = null;
		
	/**
	 * Handler estàtic de l´activitat
	 */
	public static Handler uiHandler = new RefreshCountHandler();
	
	/**
	 * Handlers de missatges de l´activitat
	 */
	Handler previousItemHandler = new PreviewUpdateHandler(this);
	Handler showRestoringHandler = new ProgressDialogHandler(this);
	Handler hideRestoringHandler = new HideRestoringHandler(this);
	Handler showDeletingHandler = new DeleteProgressHandler(this);
	Handler hideDeletingHandler = new HideDeletingHandler(this);
	Handler showDeletingFileHandler = new FileProgressHandler(this);
	Handler showEmptyingHandler = new EmptyTrashProgressHandler(this);
	Handler hideEmptyingHandler = new HideEmptyingHandler(this);
	Handler showCheckingHandler = new CheckAllHandler(this);
	Handler hideCheckingHandler = new HideCheckingHandler(this);
	Handler showUncheckingHandler = new UncheckAllHandler(this);
	Handler hideUncheckingHandler = new DismissDialogHandler(this);
	
	/**
	 * Receptors dels broadcasts registrats a onResume
	 */
	private final BroadcastReceiver refreshReceiver = new RefreshListReceiver(this);
	private final BroadcastReceiver showDialogReceiver = new ShowSavingDialogReceiver(this);
	Handler showSavingHandler = new ShowSavingProgressHandler(this);
	private final BroadcastReceiver hideDialogReceiver = new HideSavingDialogReceiver(this);
	Handler hideSavingHandler = new HideSavingProgressHandler(this);
	private final BroadcastReceiver showScanDialogReceiver = new ShowScanDialogReceiver(this);
	Handler showScanHandler = new ShowScanProgressHandler(this);
	private final BroadcastReceiver hideScanDialogReceiver = new HideScanDialogReceiver(this);
	Handler hideScanHandler = new DismissScanProgressHandler(this);
	
	/**
	 * No layout is set here. Views, receivers, preferences and the database are all set up in
	 * onResume, so that setup repeats on every return to the foreground.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		/**
		 * Representa el tram de mètodes i instruccions que inicialitzen l´estat del programa 
		 * a l´hora de ser creat
		 */
		super.onCreate(savedInstanceState);		
	}
	
	
	/**
	 * establim el contingut de la capçalera, el nombre d´elements
	 * @param count indica el nombre d´elements
	 */
	public static void setCount(int count){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * establim el contingut de la capçalera, el nombre d´elements 
		 */  
		try{
		
			// countText and context are set in onResume. Before that this throws
			// NullPointerException, which the catch absorbs after closing progress dialogs.
			countText.setText(String.valueOf(count));
			totalCount = count;
			notifyWidget(context);
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi mètode
	
	/**
	 * notifiquem el widget que s´han produit canvis en la base de dades
	 * @param ctx indica el context d´android
	 */
	public static void notifyWidget(Context ctx){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * notifiquem el widget que s´han produit canvis en la base de dades
		 */  
		try{
		
			Intent updateIntent = new Intent(ctx,  WidgetProvider.class);
			// The widget is addressed by class and by this action string. The receiving side has
			// to compare against exactly this string.
			updateIntent.setAction("com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT");				
			ctx.sendBroadcast(updateIntent);
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi mètode
	
	/**
	 * Mètode que assigna la icona associada a l´extensió del fitxer
	 */
	public static void setExtensionIcon(String fileExtension){
		
		// The first matching branch wins, so an extension listed in two groups gets the earlier
		// group's icon: psd shows the Adobe icon and wmf the generic image icon. Comparisons
		// ignore case, except for the contains("jpg") test. previewImage must already be bound by
		// onCreateContextMenu, and a null extension throws NullPointerException.
		if (fileExtension.equalsIgnoreCase("jpg")){
			previewImage.setImageResource(R.drawable.tipusjpg512);
		}
		else if (fileExtension.equalsIgnoreCase("ai") || fileExtension.equalsIgnoreCase("indd") || fileExtension.equalsIgnoreCase("psd")){
			previewImage.setImageResource(R.drawable.tipusadobeimage512);
		}
		else if (fileExtension.equalsIgnoreCase("apk")){
			previewImage.setImageResource(R.drawable.tipusapk512);
		}
		else if (fileExtension.equalsIgnoreCase("zip") || fileExtension.equalsIgnoreCase("rar") || fileExtension.equalsIgnoreCase("gz") || fileExtension.equalsIgnoreCase("tar")){
			previewImage.setImageResource(R.drawable.tipuscomprimit512);
		}
		
		else if(fileExtension.equalsIgnoreCase("mp3")){
			previewImage.setImageResource(R.drawable.tipusescoltamp3512);
		}
		else if(fileExtension.equalsIgnoreCase("ogg")){
			previewImage.setImageResource(R.drawable.tipusescoltaogg512);
		}
		else if(fileExtension.equalsIgnoreCase("ogg")){
			previewImage.setImageResource(R.drawable.tipusescoltaogg512);
		}
		else if(fileExtension.equalsIgnoreCase("wav")){
			previewImage.setImageResource(R.drawable.tipusescoltawav512);
		}
				
		else if (fileExtension.equalsIgnoreCase("eps")){
			previewImage.setImageResource(R.drawable.tipusimageeps512);
		}
		else if (fileExtension.equalsIgnoreCase("gif") || 
				 fileExtension.equalsIgnoreCase("jng") ||
				 fileExtension.equalsIgnoreCase("mng") ||
				 fileExtension.equalsIgnoreCase("pcx") || 
				 fileExtension.equalsIgnoreCase("tif") || 
				 fileExtension.equalsIgnoreCase("xcf") || 
				 fileExtension.equalsIgnoreCase("wmf") || 
				 fileExtension.equalsIgnoreCase("xcf") || 
				 fileExtension.equalsIgnoreCase("cr2") || 
				 fileExtension.equalsIgnoreCase("crv") || 
				 fileExtension.equalsIgnoreCase("bmp") || 
				 fileExtension.equalsIgnoreCase("psd") ||
				 fileExtension.equalsIgnoreCase("arw") || 
				 fileExtension.equalsIgnoreCase("dcr") || 
				 fileExtension.equalsIgnoreCase("sr2") || 
				 fileExtension.equalsIgnoreCase("xcf") || 
				 fileExtension.equalsIgnoreCase("wmf")){
				
					previewImage.setImageResource(R.drawable.tipusimagegeneric512);
		}
		else if (fileExtension.equalsIgnoreCase("cdr") || 
				 fileExtension.equalsIgnoreCase("dwg") || 
				 fileExtension.equalsIgnoreCase("wmf") || 
				 fileExtension.equalsIgnoreCase("dxf")
				 ){
			previewImage.setImageResource(R.drawable.tipusimagevector512);
		}		
		
		else if (fileExtension.equalsIgnoreCase("png")){
			previewImage.setImageResource(R.drawable.tipusimagepng512);
		}
		else if (fileExtension.equalsIgnoreCase("cdr")){
			previewImage.setImageResource(R.drawable.tipusimagevector512);
		}
		else if (fileExtension.contains("jpg")){
			
			previewImage.setImageResource(R.drawable.tipusjpg512);
			
		}
			
		else if (fileExtension.equalsIgnoreCase("doc") ||
				 fileExtension.equalsIgnoreCase("docx")||
				 fileExtension.equalsIgnoreCase("xls") ||
				 fileExtension.equalsIgnoreCase("xlsx")||
				 fileExtension.equalsIgnoreCase("ppt") ||
				 fileExtension.equalsIgnoreCase("pptx")||
				 fileExtension.equalsIgnoreCase("mpp")){
			previewImage.setImageResource(R.drawable.tipusoffice512);
			
		}
		else if (fileExtension.equalsIgnoreCase("odt") ||
				 fileExtension.equalsIgnoreCase("ott") ||
				 fileExtension.equalsIgnoreCase("sxw") ||
				 fileExtension.equalsIgnoreCase("stw")){
			
			previewImage.setImageResource(R.drawable.tipusopenoffice512);
					 
		}
		else if (fileExtension.equalsIgnoreCase("pdf")){
			previewImage.setImageResource(R.drawable.tipuspdf512);
		}
		else if (fileExtension.equalsIgnoreCase("txt")){
			previewImage.setImageResource(R.drawable.tipustxt512);
		}
		
		else if (fileExtension.equalsIgnoreCase("3gp")){
			previewImage.setImageResource(R.drawable.tipusvideo3gp512);
		}
		else if (fileExtension.equalsIgnoreCase("mov")){
			previewImage.setImageResource(R.drawable.tipusvideomov512);
		}
		else if (fileExtension.equalsIgnoreCase("mp4")){
			previewImage.setImageResource(R.drawable.tipusvideomp4512);
		}
		else if (fileExtension.equalsIgnoreCase("avi")  ||
				 fileExtension.equalsIgnoreCase("3g2")  ||
				 fileExtension.equalsIgnoreCase("asf")  ||
				 fileExtension.equalsIgnoreCase("dv")   ||
				 fileExtension.equalsIgnoreCase("flv")  ||
				 fileExtension.equalsIgnoreCase("mkv")  ||
				 fileExtension.equalsIgnoreCase("mpg")  ||
				 fileExtension.equalsIgnoreCase("rm")   ||
				 fileExtension.equalsIgnoreCase("wmv")  ||
				 fileExtension.equalsIgnoreCase("riff")){
			previewImage.setImageResource(R.drawable.tipusopenoffice512);
		}
			
		else{
			// Any extension matched by no branch gets the tipusnpi icon.
			previewImage.setImageResource(R.drawable.tipusnpi);
		}//fi else
	}
	/**
	 * Mètode que permet desar una preferència a partir d´una clau i un valor
	 * @param key indica la clau
	 * @param value indica el valor
	 */
	final void savePreference(String key, boolean value) {
		/**
		 * Obtenim l´objecte de preferencies del programa
		 */
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		
		/**
		 * Creem un objecte Editor
		 */
		SharedPreferences.Editor editor = settings.edit();
		
		/**
		 * Desem el valor, pasem la clau i el valor
		 */
		editor.putBoolean(key, value);
		// commit writes synchronously, so the value is stored before savePreference returns and
		// before the service is started in confirmEmptyTrash.
		editor.commit(); 
	}//fi mètode savePreferences
	
	/**
	 * actualitzar la llista d´elements d´aquesta pestanya a partir de la
	 * consulta
	 */
	public static void refreshList() {
		/** 
		 * Representa el tram de mètodes i instruccions 
		 * que actualitzen la llista d´elements d´aquesta pestanya a partir de la
		 * consulta
		 */  
		try{
			
			/**
			 * Obtenim l´objecte de preferencies del programa
			 */
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			
			ListLoadTask loadTask = new ListLoadTask();
			loadTask.execute(new String[0]);
			
			/**
			 * si no hi ha cap filtre actiu s´elimina la clàusula de filtratge
			 */
			if (!filterActive){
				// Without an active filter the clause is dropped, so a stale filter never carries
				// over into later queries.
				filterClause = null;
			}
			/**
			 * si tots els elements es troben seleccionats mostrem el checkall
			 * seleccionat
			 */
			if (checkAll != null){
				// checkAll can be null when refreshList runs before onResume has bound it.
				if (allChecked){
					checkAll.setChecked(true);
				}
				else{
					checkAll.setChecked(false);
				}//fi else
			}//fi if	
			// countText and totalCount take elements.size() as it is at this moment; this line
			// does not wait for loadTask.
			countText.setText(String.valueOf(elements.size()));
			totalCount = elements.size();
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi refreshList
	
	/**
	 * mètode que elimina els dialegs de progrés si en algun moment no s´han 
	 * mostrat correctament
	 */
	public static void dismissDialogs(){
		/**
		 * Tanquem el primer dialeg de progrés si es mostra
		 */
		if (scanDialog != null){
			// This can be called at any time, because each dialog is dismissed only if it exists
			// and is showing. progressDialog is not handled here.
			if (scanDialog.isShowing()){
				scanDialog.dismiss();
			}
		}//fi
		
		/**
		 * Tanquem el segon dialeg de progrés si es mostra
		 */
		if (workDialog != null){
			if (workDialog.isShowing()){
				workDialog.dismiss();
			}
		}//fi
	}//fi mètode dismissDialogs
	
	/**
	 * Mètode que retorna si existeix el servici de la paperera activat o no
	 * retorna cert si esta en funcionament, fals altrament
	 */
	final boolean isServiceRunning() {
		  ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		  for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		    // Services are matched by a class name built from getPackageName(), ignoring case.
		    // This holds only while the application package name equals the Java package root that
		    // contains papelera.Servici1. Integer.MAX_VALUE removes the cap on how many running
		    // services are listed.
		    if ((getPackageName() + ".papelera.Servici1").equalsIgnoreCase(service.service.getClassName())){
		      return true;
		    }//fi if
		  }//fi for
		  return false;
	}
	
	/**
	 * Mètode que representa el quadre de diàleg de confirmació per a recuperar
	 * tots els elements de la base de dades seleccionats
	 */
	public void confirmRestoreSelected(){
		/**
		 * array amb el conjunt d´elements que compleixen la condició de la 
		 * consulta
		 */
		List secondList = new ArrayList();
		
		/**
		 * cadena amb la clàusula de consulta SQL
		 */
		String myFilterClause = deviceClause + " AND selected = 1";
		
		// deviceClause has the form " rutadeldispositiu = '<path>'" and is set in onResume. With
		// path /mnt/sdcard this query is " rutadeldispositiu = '/mnt/sdcard' AND selected = 1", so
		// only selected rows of this tab's device are counted. Before onResume has run, the clause
		// starts with "null".
		secondList = database.queryEntries(myFilterClause, sortOrder);
		
		int numberOfItems = secondList.size();
		
		if (numberOfItems > 0){
			/** Representa el tram de mètodes i instruccions 
			 * que mostren el quadre de diàleg de confirmació 
			 */
			AlertDialog.Builder restoreBuilder = 
					new AlertDialog.Builder(this);
			restoreBuilder.setMessage(getString(R.string.confirmaciorestaurar));
			restoreBuilder.setCancelable(false);
			restoreBuilder.setPositiveButton(R.string.si,
				new RestoreClickListener(this));
			restoreBuilder.setNegativeButton(R.string.no,
				new CancelDialogListener(this));
			AlertDialog restoreAlert = restoreBuilder.create();
			restoreAlert.show();	
		} else {
			/** Representa el tram de mètodes i instruccions 
			 * que mostren el quadre de diàleg de confirmació 
			 */
			AlertDialog.Builder	alertBuilder2 = 
					new AlertDialog.Builder(this);
			alertBuilder2.setMessage(R.string.selecciona_element);
			alertBuilder2.setCancelable(false);
			alertBuilder2.setNegativeButton(R.string.tancar,	new CloseRestoreSelectedAlertListener(this));
					
			AlertDialog alert = alertBuilder2.create();
			alert.show();
		}//fi if	
	}
	
	/**
	 * Mètode que mostra el diàleg de confirmació abans de procedir a restaurar o no 
	 * l´element seleccionat
	 * @param id de l´element a recuperar de la base de dades de la paperera falsa
	 */
	public void confirmRestoreItem(long id){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * mostren el diàleg de confirmació abans de procedir a restaurar o no 
		 * l´element seleccionat
		 */  
		try{

			restoreMatches = new ArrayList();
			
			/**
			 * cadena amb la clàusula de consulta SQL
			 */
			String myFilterClause = " AND _id = " + id;
			
			// With id 42 this gives deviceClause + " AND _id = 42", which keeps rows from other
			// device tabs out. Only the first match is used.
			String finalFilterClause = deviceClause + myFilterClause;
			
			/**
			 * Obtenim l´array que conte els possibles valors dels elements de la pestanya
			 * de la paperera concret, ja que en cas contrari també es consultarien la resta
			 * de dades de les altres pestanyes
			 */
			restoreMatches =  database.queryEntries(finalFilterClause, sortOrder);
		
			/**
			 * obtenim el nombre d´elements a recuperar
			 */
			int numberOfItems = restoreMatches.size();
			
			if (numberOfItems > 0){
				/**
				 * obtenim el nom de l´objecte TrashEntry que representa l´objecte desat en 
				 * la base de dades 
				 */
				TrashEntry trashEntry  = (TrashEntry) restoreMatches.get(0);
				
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder restoreBuilder = 
						new AlertDialog.Builder(this);
				restoreBuilder.setMessage(R.string.confirmaciorestaurardetalls);
				restoreBuilder.setCancelable(false);
				restoreBuilder.setPositiveButton(R.string.si,
					new ItemActionClickListener(this, trashEntry));
				restoreBuilder.setNegativeButton(R.string.no,
					new CancelDialogListener2(this));
				AlertDialog alert = restoreBuilder.create();
				alert.show();
			} else {
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder	alertBuilder3 = 
						new AlertDialog.Builder(this);
				alertBuilder3.setMessage(R.string.selecciona_element);
				alertBuilder3.setCancelable(false);
				alertBuilder3.setNegativeButton(R.string.tancar,	new CloseRestoreItemAlertListener(this));
						
				AlertDialog alert2 = alertBuilder3.create();
				alert2.show();
				
				alert2 = null;
			}//fi if	
			
			// The listener received the TrashEntry itself, so clearing the list here does not
			// affect the dialog still waiting for an answer.
			restoreMatches.clear();
			restoreMatches = null;
			
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi mètode confirmRestoreItem
	
	/**
	 * Mètode que representa el quadre de diàleg de confirmació per a eliminar
	 * tots els elements de la base de dades seleccionats
	 */
	public void confirmDeleteSelected(){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * que representa el quadre de diàleg de confirmació per a eliminar
		 * tots els elements de la base de dades seleccionats
		 */  
		try{

			/**
			 * cadena amb la clàusula de consulta SQL
			 */
			String myFilterClause = deviceClause + " AND selected = 1";
			
			/**
			 * array amb el conjunt d´elements que compleixen la condició de la 
			 * consulta
			 */
			List secondList = new ArrayList();
			secondList = database.queryEntries(myFilterClause, sortOrder);
			
			int numberOfItems = secondList.size();
			
			if (numberOfItems > 0){
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder restoreBuilder = 
						new AlertDialog.Builder(this);
				restoreBuilder.setMessage(R.string.confirmacioesborrar);
				restoreBuilder.setCancelable(false);
				restoreBuilder.setPositiveButton(R.string.si,
					new DeleteClickListener(this));
				restoreBuilder.setNegativeButton(R.string.no,
					new CancelDeleteSelectedListener(this));
				AlertDialog restoreAlert = restoreBuilder.create();
				restoreAlert.show();
				
			} else {
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder	alertBuilder2 = 
						new AlertDialog.Builder(this);
				alertBuilder2.setMessage(R.string.selecciona_element);
				alertBuilder2.setCancelable(false);
				alertBuilder2.setNegativeButton(R.string.tancar,	new CancelConfirmListener(this));
						
				AlertDialog alert = alertBuilder2.create();
				alert.show();
			}//fi if	
			
			secondList.clear();
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi mètode confirmDeleteSelected
	
	/**
	 * Mètode que mostra el diàleg de confirmació abans de procedir a eliminar o no 
	 * l´element seleccionat
	 * @param id de l´element a eliminar de la base de dades de la paperera falsa
	 */
	public void confirmDeleteItem(long id){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * mostren el diàleg de confirmació abans de procedir a eliminar o no 
		 * l´element seleccionat
		 */  
		try{
			
			deleteMatches = new ArrayList();
			
			/**
			 * cadena amb la clàusula de consulta SQL
			 */
			String myFilterClause = " AND _id = " + id;
			
			String finalFilterClause = deviceClause + myFilterClause;
			
			/**
			 * Obtenim l´array que conte els possibles valors dels elements de la pestanya
			 * de la paperera concret, ja que en cas contrari també es consultarien la resta
			 * de dades de les altres pestanyes
			 */
			deleteMatches =  database.queryEntries(finalFilterClause, sortOrder);
			
			/**
			 * obtenim el nombre d´elements a eliminar
			 */
			int numberOfItems = deleteMatches.size();
			
			if (numberOfItems > 0){
				/**
				 * obtenim el nom de l´objecte TrashEntry que representa l´objecte desat en 
				 * la base de dades 
				 */
				TrashEntry trashEntry  = (TrashEntry) deleteMatches.get(0);
				
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder restoreBuilder = 
						new AlertDialog.Builder(this);
				restoreBuilder.setMessage(R.string.confirmacioesborrardetalls);
				restoreBuilder.setCancelable(false);
				restoreBuilder.setPositiveButton(R.string.si,
					new DeleteItemConfirmListener(this, trashEntry));
				restoreBuilder.setNegativeButton(R.string.no,
					new CancelDeleteItemListener(this));
				AlertDialog alert = restoreBuilder.create();
				alert.show();
				
				alert = null;
				trashEntry = null;
			} else {
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder	alertBuilder3 = 
						new AlertDialog.Builder(this);
				alertBuilder3.setMessage(R.string.selecciona_element);
				alertBuilder3.setCancelable(false);
				alertBuilder3.setNegativeButton(R.string.tancar,	new CloseDeleteItemAlertListener(this));
						
				AlertDialog alert2 = alertBuilder3.create();
				alert2.show();
				
				alert2 = null;
			}//fi if	
			
			deleteMatches.clear();
			deleteMatches = null;
			
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi mètode confirmDeleteItem
	
	/**
	 * mètode que esborra tots els elements de la paperera 
	 */
	public void confirmEmptyTrash(){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * esborren tots els elements de la paperera de reciclatge
		 */  
		try{
			
			// The flag is committed as true before the user answers, whatever the answer is. This
			// method never sets it back to false.
			savePreference("estembuidantlapapelerasansera", true);
			
			/**
			 * comprovem si el servici de la paperera és actiu i sinó l´iniciem
			 */
			if (!isServiceRunning()) {
			      // The service is started before the trash is inspected, so it runs even when the
			      // nothing-to-empty message follows.
			      startService(new Intent(this, Servici1.class));
			}//fi if
			
			// Each pass lists device i's trash folder, the ones the emptying goes through; one not
			// made yet holds nothing. With deviceCount 0 no check runs at all. hasFiles is static,
			// so it starts from false on every call.
			hasFiles = false;
			for (int i=0; i < deviceCount; i++){
				
				/**
				 * Analitzem si algun element de la paperera falsa conté algun element
				 */
				File checkSpace = null;
				
				checkSpace = new File(((realRootPath != null && prefs.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media")) ? realRootPath : prefs.getString(String.valueOf(i), "ERROR")) + "/.frb/");
				
				/**
				 * estem obtenint el conjunt d´elements de la paperera falsa
				 */
				File[] trashElements = checkSpace.listFiles();
				
				/**
				 * s´estableix l´abast d´elements a analitzar i es determina si es tricta d´un fitxer o d´una carpeta
				 */
				for (int index2 = 0; trashElements != null && index2 < trashElements.length; index2++){
					
					// Only regular files count. A trash holding only folders gives the nohihares
					// message.
					if (trashElements[index2].isFile()){
						hasFiles = true;
						break;
					}//fi if
				}//fi for
			
			}//fi for

			
			if(hasFiles){
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder emptyBuilder = 
						new AlertDialog.Builder(this);
				emptyBuilder.setMessage(R.string.segurbuidar);
				emptyBuilder.setCancelable(false);
				emptyBuilder.setPositiveButton(R.string.si,
					new EmptyBinConfirmListener(this));
				emptyBuilder.setNegativeButton(R.string.no,
					new DismissDialogListener(this));
				AlertDialog emptyAlert = emptyBuilder.create();
				emptyAlert.show();
			}else{
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder	alertBuilder3 = 
						new AlertDialog.Builder(this);
				alertBuilder3.setMessage(R.string.nohihares);
				alertBuilder3.setCancelable(false);
				alertBuilder3.setNegativeButton(R.string.tancar,	new CloseDialogListener(this));
						
				AlertDialog alert2 = alertBuilder3.create();
				alert2.show();
			}//fi if
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi mètode confirmEmptyTrash
	
	/**
	 * Mètode que activa el filtre de recerca mostrant el diàleg de filtratge, o 
	 * l´elimina si ja estava actiu
	 */
	public void toggleFilter(){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * activen o eliminen el filtre de recerca
		 */  
		try{
			
			if (!filterActive){
				
				// The row count before filtering is kept for the select-all check made when the
				// filter is removed.
				countBeforeFilter = listView.getCount();
				
				/**
				 * activem el filtratge
				 */
				filterActive = true;
				
				searchButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recercaselect, 0, 0);
				
				Dialog filterDialog = new Dialog(this, R.style.temadialogpersonlalitzat);
	  			filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            filterDialog.setContentView(R.layout.types);
	            // filterActive is already true when this dialog appears. Because it cannot be
	            // cancelled, the user leaves only through the filter button or the close button.
	            filterDialog.setCancelable(false);
	            
	            Button myButton = (Button) filterDialog.findViewById(R.id.BotoFiltrarARecerca);
	        	
	            /** 
	        	 * Escoltador del botó per filtrar
	        	 */
	        	myButton.setOnClickListener(new ApplySearchFilterListener(this, filterDialog));
	        	
	        	Button myButton2 = (Button) filterDialog.findViewById(R.id.recercaforadaci);
	        	
	        	/** 
	        	 * Escoltador del botó per tancar
	        	 */
	        	myButton2.setOnClickListener(new ClearFilterListener(this, filterDialog));
	  			
	  			/**
	  			 * Mostrem el quadre de diàleg
	  			 */
	  			filterDialog.show();
			}
			else{
				/**
				 * eliminem el filtratge
				 */
				filterActive = false;
				searchButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recerca_selector, 0, 0);
				
				// Select-all is cleared when countBeforeFilter exceeds previousCount. checkAll is
				// bound in onResume; before that this line throws, and the catch absorbs it.
				if (countBeforeFilter > previousCount){
					allChecked = false;
					checkAll.setChecked(false);
				}//fi if
				
				// The clause is cleared before refreshList so that the reload runs without the
				// filter.
				filterClause = null;
				/**
				 * mostrem el missatge de filtre eliminat
				 */
				Toast infoToast = Toast.makeText(this, getString(R.string.eliminatfiltre), Toast.LENGTH_LONG);
				infoToast.show();	
				refreshList();
			}//fi if
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch
	}
	
	/**
	 * Mètode que actualitza el sentit d´ordenació per tipus que apliquem a l´hora de consultar la paperera
	 */
	public void toggleTypeSort(){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * actualitzen el sentit d´ordenació per tipus
		 */  
		try{
			// sortOrder is shared by the three column buttons. If another column's order is
			// active, pressing this one starts at ascending, so "nom DESC" followed by a type
			// press gives "tipus ASC". Only this column's icon is updated. The values are ORDER BY
			// fragments passed to queryEntries.
			if (sortOrder == null){
				sortOrder = typeAscOrder;
				typeSortIcon.setImageResource(R.drawable.aumentant);
			}
			else if (sortOrder.equalsIgnoreCase(typeAscOrder)){
				sortOrder = typeDescOrder;
				typeSortIcon.setImageResource(R.drawable.disminuint);
			}
			else{
				sortOrder = typeAscOrder;
				typeSortIcon.setImageResource(R.drawable.aumentant);
			}//fi else
			refreshList();
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}	
	
	/**
	 * Mètode que actualitza el sentit d´ordenació per nom que apliquem a l´hora de consultar la paperera
	 */
	public void toggleNameSort(){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * actualitzen el sentit d´ordenació per nom
		 */  
		try{
			// This follows the same cycle as toggleTypeSort: null or another column's order gives
			// "nom ASC", and "nom ASC" gives "nom DESC".
			if (sortOrder == null){
				sortOrder = nameAscOrder;
				nameSortIcon.setImageResource(R.drawable.aumentant);
			}
			else if (sortOrder.equalsIgnoreCase(nameAscOrder)){

				sortOrder = nameDescOrder;
				nameSortIcon.setImageResource(R.drawable.disminuint);
			}
			else{
				sortOrder = nameAscOrder;
				nameSortIcon.setImageResource(R.drawable.aumentant);
			}//fi else
			refreshList();
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}	
	
	/**
	 * Mètode que actualitza el sentit d´ordenació per tamany que apliquem a l´hora de consultar la paperera
	 */
	public void toggleSizeSort(){
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * actualitzen el sentit d´ordenació per tamany
		 */  
		try{
			// This follows the same cycle as toggleTypeSort: null or another column's order gives
			// "tamany ASC", and "tamany ASC" gives "tamany DESC".
			if (sortOrder == null){
				sortOrder = sizeAscOrder;
				sizeSortIcon.setImageResource(R.drawable.aumentant);
			}
			else if (sortOrder.equalsIgnoreCase(sizeAscOrder)){
				sortOrder = sizeDescOrder;
				sizeSortIcon.setImageResource(R.drawable.disminuint);
			}
			else{
				sortOrder = sizeAscOrder;
				sizeSortIcon.setImageResource(R.drawable.aumentant);
			}//fi else
			refreshList();
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}
	/**
	 * Mètode que executa la tasca ToggleCheckAllTask en un fil nou
	 */
	public void startToggleCheckAll(){
		(new Thread(new ToggleCheckAllTask(this))).start();  
		    
	}//fi startToggleCheckAll
	
	/**
	 * mètode que executa la tasca ResetSelectionTask en un fil nou
	 */
	public void startResetSelection(){
		(new Thread(new ResetSelectionTask(this))).start();  
		    
	}//fi startResetSelection
	
	/**
	 * Mètode que representa el quadre de diàleg de confirmació per destruir
	 * tots els elements de la base de dades seleccionats
	 */
	public void confirmDestroySelected() throws InterruptedException {
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * que representa el quadre de diàleg de confirmació per destruir
		 * tots els elements de la base de dades seleccionats
		 */  
		try{
		
			/**
			 * cadena amb la clàusula de consulta SQL
			 */
			String myFilterClause = deviceClause + " AND selected = 1";
			
			/**
			 * array amb el conjunt d´elements que compleixen la condició de la 
			 * consulta
			 */
			List secondList = new ArrayList();
	
			secondList = database.queryEntries(myFilterClause, sortOrder);
			
			int numberOfItems = secondList.size();
			
			if (numberOfItems > 0){
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder restoreBuilder = 
						new AlertDialog.Builder(this);
				restoreBuilder.setMessage(R.string.confirmacioesborrarsegur);
				restoreBuilder.setCancelable(false);
				restoreBuilder.setPositiveButton(R.string.si,
					new ConfirmDeleteClickListener(this));
				restoreBuilder.setNegativeButton(R.string.no,
					new CancelDialogClickListener2(this));
				AlertDialog restoreAlert = restoreBuilder.create();
				restoreAlert.show();
			} else {
				/** Representa el tram de mètodes i instruccions 
				 * que mostren el quadre de diàleg de confirmació 
				 */
				AlertDialog.Builder	alertBuilder2 = 
						new AlertDialog.Builder(this);
				alertBuilder2.setMessage(R.string.selecciona_element);
				alertBuilder2.setCancelable(false);
				alertBuilder2.setNegativeButton(R.string.tancar,	new CancelDialogAltClickListener(this));
						
				AlertDialog alert = alertBuilder2.create();
				alert.show();
			}//fi if		
			
			secondList.clear();
			
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi mètode confirmDestroySelected
	
	
	/**
	 * En aquest mètode generem el diàleg de detalls que es mostrarà en fer una
	 * pulsació llarga sobre un element
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * generen el diàleg de detalls que es mostrarà en fer una
		 * pulsació llarga
		 */
		super.onCreateContextMenu(menu, v, menuInfo);
		try{

			AdapterView.AdapterContextMenuInfo info;
			// The cast succeeds only for menus opened from an AdapterView such as the registered
			// ListView. For anything else, progress dialogs are closed and no details are shown.
			// No menu items are added; a long press opens the custom details dialog instead.
			try {
				/**
				 *Retornem informació de context addicional sobre l´element
				 */
				info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			} catch (ClassCastException e) {
				/**
				 * En cas d´excepció de converció forçada es tanquen els diàlegs i es surt
				 */
		      dismissDialogs();
		      return;
			}//fi try-catch	

	        /**
			 * volem guardar la carpeta acordada
			 */
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null)
			{
				if (prefs.getString("anticnomcarpfuse", null) != null){
					realRootPath = prefs.getString("anticnomcarpfuse", null);
				} else {
					realRootPath = null;
				}//fi else
				
				// This repeats the path selection from onResume so the dialog uses current
				// preferences. Both copies must choose the same way, or previews and original
				// paths will point at a different folder.
				if (realRootPath != null && prefs.getString(String.valueOf(deviceId), "ERROR").equalsIgnoreCase("/data/media")){
					
					deviceRoot = prefs.getString("anticnomcarpfuse", null);
					hiddenTrashPath = prefs.getString("anticnomcarpfuse", null) + "/.frb/";
					renamedFolder = prefs.getString("carpetarenombrada", null);
				} else {
					deviceRoot = prefs.getString(String.valueOf(deviceId), "ERROR");
					hiddenTrashPath = prefs.getString(String.valueOf(deviceId), "ERROR") + "/.frb/";
				}//fi else
			}//fi if
			
			/**
	        * Crea el diàleg de detalls de l´element
	        */
			detailDialog = new Dialog(this, R.style.temadialogpersonlalitzat);
			detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        detailDialog.setContentView(R.layout.detalls);
	        
	        leftButton = (Button) detailDialog.findViewById(R.id.iconcapalaesquerra);
        	rightButton = (Button) detailDialog.findViewById(R.id.iconcapaladreta);
        	
        	previewImage = (ImageView) detailDialog.findViewById(R.id.previewaldialog);
        	
        	positionText = (TextView) detailDialog.findViewById(R.id.posicioitotaladetalls);
        	selectedPosition = info.position;
        	// The position is shown one-based: selectedPosition 0 with totalCount 12 reads as
        	// element 1 of 12. totalCount comes from the last setCount or refreshList, not from
        	// the adapter.
        	positionText.setText(getString(R.string.elementnum) + " " + (selectedPosition+1)  + " " + getString(R.string.de) + " " + totalCount);
	        
        	/**
            *Crea un botó per recuperar l´element 
            */
            Button myButton2 = (Button) detailDialog.findViewById(R.id.BotoRestaurardetalls);
          	myButton2.setOnClickListener(new ConfirmRestoreItemClickListener(this));
          	
          	/**
            *Crea un botó per esborrar l´element
            */
            Button myButton3 = (Button) detailDialog.findViewById(R.id.BotoEsborrardetalls);
          	myButton3.setOnClickListener(new ConfirmDeleteItemClickListener(this));
          	
            Button closeButton = (Button) detailDialog.findViewById(R.id.detallsforadaci);
            closeButton.setOnClickListener(new CancelAlertClickListener2(this));
	        
	        nameText = (TextView) detailDialog.findViewById(R.id.nomaldialog);
	        nameText.setText(((TrashEntry) adapter.getItem(info.position)).getName());
	        
	        pathText = (TextView) detailDialog.findViewById(R.id.rutaoriginalaldialog);
			
			if (realRootPath != null && prefs.getString(String.valueOf(deviceId), "ERROR").equalsIgnoreCase("/data/media")){
				// replaceAll treats renamedFolder as a regular expression and realRootPath as a
				// replacement string, where "$" and "\" are special. For example, renamedFolder
				// "/a/b" and realRootPath "/c" turn "/a/b/DCIM/x.jpg" into "/c/DCIM/x.jpg". A null
				// renamedFolder throws, and the catch closes the progress dialogs without showing
				// details.
				pathText.setText(((TrashEntry) adapter.getItem(info.position)).getOriginalPath().replaceAll(renamedFolder, realRootPath));
			} else {
				pathText.setText(((TrashEntry) adapter.getItem(info.position)).getOriginalPath());
			}//fi else
			
			sizeText = (TextView) detailDialog.findViewById(R.id.tamanyaldialog);
			
			double length = ((TrashEntry) adapter.getItem(info.position)).getSize();
			
			// Sizes use 1024-based units and at most two decimals, with trailing zeros dropped.
			// 512 gives "512 bytes", 1024 gives "1 KB", 1536 gives "1.5 KB" and 2621440 gives "2.5
			// MB".
			if (length >= (1024*1024)){
				sizeText.setText(sizeFormat.format((length)/(1024*1024)) + " MB");
			} else if (length >= (1024) && length < (1024*1024)){
				sizeText.setText(sizeFormat.format((length)/(1024)) + " KB");
			} else{
				sizeText.setText(sizeFormat.format((length)) + " bytes");
			}//fi
			
			dateText = (TextView) detailDialog.findViewById(R.id.dataesborrataldialog);
			dateText.setText(((TrashEntry) adapter.getItem(info.position)).getDeletedDate());
	        
			BitmapFactory.Options options = new BitmapFactory.Options();
    		// A sample size of 4 decodes a quarter of the width and height, which is a sixteenth
    		// of the pixels. A 4000x3000 photo arrives as 1000x750.
    		options.inSampleSize = Math.round(4);
    		options.inJustDecodeBounds = false;
			
			/**
			 * obtenim l´extensió del fitxer
			 */	
			String extension = ((TrashEntry) adapter.getItem(selectedPosition)).getType();
			
						
			/**
			 * eliminem primer el bitmap associat al positionItem
			 */
			previewBitmap = null;
							
			/**
			 * si l´extensió es una imatge
			 */
			if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("bmp") 
					|| extension.equalsIgnoreCase("psd") || extension.equalsIgnoreCase("psd") || extension.equalsIgnoreCase("xcf") || extension.equalsIgnoreCase("wmf")
					|| extension.equalsIgnoreCase("jng") || extension.equalsIgnoreCase("tif") || extension.equalsIgnoreCase("x3f") || extension.equalsIgnoreCase("gif")
					|| extension.equalsIgnoreCase("tiff")){
							 	
				/**
				 * obtenim el bitmap associat a l´element
				 */
				previewBitmap = BitmapFactory.decodeFile(hiddenTrashPath + "frb" + "-" + ((TrashEntry) adapter.getItem(selectedPosition)).getName(), options);
			
			} else if (extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("3g2")|| extension.equalsIgnoreCase("avi")
				|| extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv")
				|| extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("wmv")
				|| extension.equalsIgnoreCase("asf") || extension.equalsIgnoreCase("riff")){
				
				// Trash copies are stored as hiddenTrashPath + "frb-" + name, e.g.
				// "/mnt/sdcard/.frb/frb-clip.mp4", the same scheme as the image branch above. A
				// failed decode or thumbnail yields null and falls back to the extension icon.
				previewBitmap = ThumbnailUtils.createVideoThumbnail(hiddenTrashPath + "frb" + "-" + ((TrashEntry) adapter.getItem(selectedPosition)).getName(),
					MediaStore.Images.Thumbnails.MINI_KIND);				
			}
			
			// previewBitmap was reset to null above, so an item with no decodable preview never
			// shows the previous item's picture.
			if (previewBitmap != null){
				
				previewImage.setImageBitmap(previewBitmap);
			}
			else{
				setExtensionIcon(extension);	
			}//fi else
			
	        leftButton.setOnClickListener(new PreviousItemClickListener(this));
	        			
        	rightButton.setOnClickListener(new NextItemClickListener(this));
        	
        	detailDialog.show();
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch	
	}//fi mètode public void onCreateContextMenu(ContextMenu menu, View v,...
	
	@Override
	protected void onDestroy() {
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * destrueixen la interfície gràfica de l´aplicació
		 */  
		super.onDestroy();
		
	}
	
	
	/**
	 * El mètode onKeyDown s´encarrega d´interpretar la pulsació de botons durant
	 * el moment de navegació per la llista; la tecla enrere tanca l´activitat i
	 * totes les pulsacions es consumeixen
	 * @param keyCode indica el codi de la tecla premuda
	 *  
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		/**
		 * Representa el tram de mètodes i instruccions que interpreten la premuda d´un botó
		 */
		 
		if(keyCode == KeyEvent.KEYCODE_BACK){
			/**
			 * en cas de premuda del botó enrere de l´android tanquem l´activitat
			 */
			finish();
            
            // Back finishes the activity. Every key press returns true, so no key reaches default
            // handling, volume keys included.
            return true;
        }//fi if
        return true;
	}//fi mètode public boolean onKeyDown
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		
		/** 
		 * Representa el tram de mètodes i instruccions que 
		 * reinicien l´interfície gràfica de l´usuari
		 */ 
		super.onResume();
		
		
		try{
			// The layout is inflated on every resume and replaces all views, so the static view
			// fields below are re-pointed to the new views each time.
			setContentView(R.layout.pestanyacero);
			
			// Five receivers are registered here by action string and unregistered in onStop.
			// Senders must use these exact strings.
			registerReceiver(refreshReceiver, new IntentFilter("refresca"));
			
			registerReceiver(showDialogReceiver, new IntentFilter("mostradialeg"));
					
			registerReceiver(hideDialogReceiver, new IntentFilter("ocultadialeg"));
			
			registerReceiver(showScanDialogReceiver, new IntentFilter("mostradialegescanejantarxiusaprotegir"));
			
			registerReceiver(hideScanDialogReceiver, new IntentFilter("ocultadialegescanejantarxiusaprotegir"));
			
			// context is static. setCount, notifyWidget through setCount, and refreshList all
			// depend on it having been set here.
			context = this;
			
			countText = (TextView) findViewById(R.id.quantitatelementsapestanyacero);
			
			pathLabel = (TextView) findViewById(R.id.pestanyaceroruta);
			
			typeSortIcon = (ImageView) findViewById(R.id.tipusorden);
			
			nameSortIcon = (ImageView) findViewById(R.id.nomorden);
			
			sizeSortIcon = (ImageView) findViewById(R.id.tamanyorden);
			/**
			 * volem guardar la carpeta acordada
			 */
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null)
			{
				if (prefs.getString("anticnomcarpfuse", null) != null){
					realRootPath = prefs.getString("anticnomcarpfuse", null);
				} else {
					realRootPath = null;
				}//fi else

				// When anticnomcarpfuse is stored and the path for this deviceId is "/data/media",
				// root and trash follow the stored anticnomcarpfuse path, and carpetarenombrada is
				// loaded for path rewriting. Otherwise both come from the device path, or "ERROR"
				// when that preference is missing. The trash is always root + "/.frb/", e.g.
				// "/mnt/sdcard" gives "/mnt/sdcard/.frb/".
				if (realRootPath != null && prefs.getString(String.valueOf(deviceId), "ERROR").equalsIgnoreCase("/data/media")){
					deviceRoot = prefs.getString("anticnomcarpfuse", null);
					hiddenTrashPath = prefs.getString("anticnomcarpfuse", null) + "/.frb/";
					renamedFolder = prefs.getString("carpetarenombrada", null);
				} else {
					deviceRoot = prefs.getString(String.valueOf(deviceId), "ERROR");
					hiddenTrashPath = prefs.getString(String.valueOf(deviceId), "ERROR") + "/.frb/";
				}//fi else

				// Numdispositius is stored as a string. A non-numeric value throws
				// NumberFormatException, and the catch below ends the rest of the setup.
				deviceCount = Integer.valueOf(prefs.getString("Numdispositius",String.valueOf(0)));				

			}//fi if 
			
			// With zero or a negative count, a DeviceEnumerator is built and Numdispositius is read
			// again. The second read sees anything written to that preference while the scanner
			// was being constructed. The scanner instance is not kept.
			if (deviceCount < 0 || deviceCount == 0){
				setupHelper = new DeviceEnumerator(this);
				
				setupHelper = null;
				
				deviceCount = Integer.valueOf(prefs.getString("Numdispositius", "0"));
			}//fi if

								
			// fullClause is built from deviceClause as it stands before the reassignment a few
			// lines below, that is, the value left by an earlier resume. On the first resume that
			// value is null.
			if(filterClause != null){
				fullClause = deviceClause + filterClause;
			} else {
				fullClause = deviceClause;	
			}//fi else
			
			/**
			 * cadena amb la clàusula de consulta SQL
			 */
			deviceClause = " rutadeldispositiu" + " = '" + prefs.getString(String.valueOf(deviceId), "ERROR") + "'";

			
			// database is static and is created only while it is null, so it keeps the deviceId
			// and deviceRoot of the resume that created it for the rest of the process. open() is
			// called when db is missing or closed.
			if(database == null){
				
				database = new TrashRepository(this, deviceId, deviceRoot);
				if(database.db != null){
					if (!database.db.isOpen()){
						database.open();
					}//fi if
				} else {
					database.open();
				}//fi 
			}//fi if database null
			
			// ResetSelectionTask runs on its own thread, so it may still be running while
			// refreshList queries below.
			startResetSelection();
			
			refreshList();
					
						
			File recursiveCheckFolders =  null;
			
			trashPath = hiddenTrashPath;
		
			// trashFiles is rebuilt on every resume with the absolute paths of regular files only;
			// folders inside the trash are not listed.
			trashFiles = new ArrayList();
			recursiveCheckFolders = new File(hiddenTrashPath);
			File[] content = recursiveCheckFolders.listFiles();
			
			// listFiles returns null when hiddenTrashPath is not a readable directory, as on a
			// device whose trash folder is not made yet; it is then taken as an empty folder.
			if (content == null) content = new File[0];
			for (int k2=0; k2 < content.length; k2++){
				
				/**
				 * Afegim només les rutes dels fitxers
				 */
				if (content[k2].isFile()){
					trashFiles.add(content[k2].getAbsolutePath());
				}
			}
			
			// fileCount is the number of entries listed in the trash folder, files and folders
			// alike, minus two. Five entries give 3, and an empty folder gives -2.
			fileCount = content.length - 2;
			
			
			
			// This shows deviceRoot, which reads "ERROR" when the path preference for this
			// deviceId is missing.
			pathLabel.setText(deviceRoot);
			
			// ListActivity requires the layout to contain a ListView with id android:id/list;
			// otherwise getListView throws.
			listView = this.getListView();
			
			registerForContextMenu(listView);
			
			restoreButton = (Button) findViewById(R.id.BotoRestauracero);
			restoreButton.setOnClickListener(new ConfirmRestoreSelectedClickListener2(this));
			
			deleteButton = (Button) findViewById(R.id.BotoEsborrarcero);
			deleteButton.setOnClickListener(new ConfirmDeleteSelectedClickListener2(this));
			
			destroyButton = (Button) findViewById(R.id.Botodestruir);
			destroyButton.setOnClickListener(new ConfirmDeleteSecureClickListener2(this));
			
			emptyButton = (Button) findViewById(R.id.BotoBuidarcero);
			emptyButton.setOnClickListener(new EmptyTrashClickListener2(this));
			
			searchButton = (Button) findViewById(R.id.BotoRecercacero);
			searchButton.setOnClickListener(new ToggleFilterClickListener2(this));
			
			typeSortButton = (Button) findViewById(R.id.BotoTipuscero);
			typeSortButton.setOnClickListener(new ToggleTypeSortClickListener2(this));
			
			nameSortButton = (Button) findViewById(R.id.BotoNomcero);
			nameSortButton.setOnClickListener(new ToggleNameSortClickListener2(this));
			
			sizeSortButton = (Button) findViewById(R.id.BotoTamanycero);
			sizeSortButton.setOnClickListener(new ToggleSizeSortClickListener2(this));
			
			checkAll = (CheckBox) findViewById(R.id.checkallcero);
			checkAll.setOnClickListener(new CheckAllClickListener(this));
						
			// checkAll is bound only just above, so this call is the one that brings the
			// select-all box in line with allChecked. The earlier call skips that step.
			refreshList();
			
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch
	}//fi mètode protected void onResume
	
	@Override
	protected void onStop() {
		
		super.onStop();
		// An exception from any unregisterReceiver, such as IllegalArgumentException for a
		// receiver that is not registered, skips the calls after it.
		try{
			
			/**
			 * desregistrem els receptors de broadcasts
			 */
			unregisterReceiver(refreshReceiver);
			
			unregisterReceiver(showDialogReceiver);
					
			unregisterReceiver(hideDialogReceiver);
			
			unregisterReceiver(showScanDialogReceiver);
			
			unregisterReceiver(hideScanDialogReceiver);
		} catch (Exception conjuntExcepcions) {
			/**
			 *ES TRACTEN LES POSSIBLES EXCEPCIONS 
			 */
			dismissDialogs();
			conjuntExcepcions.printStackTrace();
		}//fi try-catch
	}
}//fi public class Pestanyacero extends ListActivity
