/*
 * Tab-based main screen that sizes itself to the device, reads a stored device count and
 * per-device paths from default shared preferences, and builds one tab per device plus a final tab
 * for uninstalled apps. onCreate measures the screen, registers a close broadcast receiver, picks
 * a tablet or phone layout by telephony type, wires its buttons to listener objects, then calls
 * setupTabs when the count is positive. When no count is stored yet, a DeviceEnumerator is
 * constructed and the count is read again. onDestroy unregisters the receiver that onCreate
 * registered.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.DeviceEnumerator;

import java.io.File;

public final class Llistat extends TabActivity {

	static File rootDir = null;
	public static Context appContext;
	public static TabSpec defaultTabSpec = null;

	/**
	 * Physical screen diagonal in inches, set in onCreate from pixel size over dpi; for example,
	 * 720x1280 pixels at 320 dpi gives sqrt(2.25² + 4²) ≈ 4.59.
	 */
	public static double screenDiagonal = 0;
	static Thread worker = null;


	Button helpButton = null;
	/**
	 * True when the telephony service reports no phone radio; this selects the landscape tablet
	 * layout and its extra link buttons.
	 */
	boolean isTablet = false;
	String tabPrefix = "tab";
	TabSpec tabSpec = null;
	Intent intent = null;
	ImageButton menuButton = null; 
	TelephonyManager telephonyManager = null;
	TextView emptyMessage = null;

	String deviceCountText = null;
	/**
	 * Parsed from the "Numdispositius" preference; a non-numeric value makes Integer.valueOf
	 * throw, which the surrounding catch blocks absorb.
	 */
	int deviceCount = 0;
	String devicePath = null;

	/**
	 * Device path with "/.frb/" appended, recomputed for each tab in setupTabs.
	 */
	String trashPath = null;

	DeviceEnumerator  deviceEnumerator = null;

	SharedPreferences prefs = null;

	String folderName= null;

	
	// Agafar una referencia respecte al nom de la Activity.
	String tag = "Llistat";

	// Preparar el receptor. Preparar una acció global que és la que es rebrà.
	private final static String intencioTancarLlistat = "tancarllistat";
	/**
	 * Registered in onCreate for the "tancarllistat" action and unregistered in onDestroy.
	 */
	private final BroadcastReceiver closeReceiver = new CloseReceiver(this);


	@SuppressLint({ "ResourceAsColor", "ResourceAsColor" })
	private void addTab(String label, int drawableId, Class<?> c) {
		// Habilitar el TabHost
		TabHost tabHost = getTabHost();

		// Crear una Intent, per a declarar l'Activity per Pestanya.
		Intent tabContentIntent = new Intent(this, c);
		// Preparar una nova pestanya
		TabSpec tabSpec = tabHost.newTabSpec(tabPrefix + label);

		// attachToRoot is false: the tab widget only supplies layout parameters, and the TabHost
		// attaches the indicator itself when the tab is added.
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator,
				getTabWidget(),
				false);

		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(label);

		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);


		tabSpec.setIndicator(tabIndicator);
		// The tab's content is the given Activity class, started by the TabHost through this
		// intent.
		tabSpec.setContent(tabContentIntent);

		// afegir la pestanya
		tabHost.addTab(tabSpec);
	}


	private void setupTabs() {

		// Any exception broadcasts the ACTION_EXCEPTION intent; tabs added before the failure
		// stay, and the final apps tab is not added.
		try{
			for(int i = 0; i < deviceCount; i++){

				//crear pestanya.
				if(prefs != null){
					// The "anticnomcarpfuse" path replaces a stored device path of "/data/media"
					// (case-insensitive); e.g. key "0" = "/data/media" with that preference set to
					// "/storage/emulated/0" gives trashPath "/storage/emulated/0/.frb/".
					if (prefs.getString("anticnomcarpfuse", null) != null) {
						folderName = prefs.getString("anticnomcarpfuse", null);
					} else {
						folderName= null;
					}

					if( folderName == null || !prefs.getString(String.valueOf(i), "ERROR").equalsIgnoreCase("/data/media") ){
						// Device paths are stored under the index as key ("0", "1", ...); a
						// missing key yields "ERROR".
						devicePath = prefs.getString(String.valueOf(i), "ERROR");
						trashPath = prefs.getString(String.valueOf(i), "ERROR") + "/.frb/";
					} else {
						devicePath = prefs.getString("anticnomcarpfuse", null);
						trashPath = prefs.getString("anticnomcarpfuse", null) + "/.frb/";
					}
					deviceCountText = prefs.getString("Numdispositius",String.valueOf(0));
					// The count is re-read on every pass, so the loop bound follows the value
					// currently stored.
					deviceCount = Integer.valueOf(deviceCountText);
					deviceCountText = null;
				}//Endif


				// Indexes 0 to 3 each map to their own tab activity class; indexes of 4 and above
				// get no tab.
				switch (i) {
				case 0: 
					// The pattern matches when "usb" appears anywhere in the path
					// (case-sensitive), which selects the USB icon instead of the home icon.
					if(devicePath.matches(".*usb.*")) {
						addTab(devicePath, R.drawable.tab_homeusb, Pestanyacero.class);
					} else {
						addTab(devicePath, R.drawable.tab_home, Pestanyacero.class);
					}
					break;
				case 1: 
					if(devicePath.matches(".*usb.*")){
						addTab(devicePath, R.drawable.tab_homeusb, Pestanyaun.class);
					} else {
						addTab(devicePath, R.drawable.tab_home, Pestanyaun.class);
					}
					break;

				case 2: 
					if(devicePath.matches(".*usb.*")){
						addTab(devicePath, R.drawable.tab_homeusb, Pestanyados.class);
					} else {
						addTab(devicePath, R.drawable.tab_home, Pestanyados.class);
					}
					break;
				case 3: 
					if(devicePath.matches(".*usb.*")){
						addTab(devicePath, R.drawable.tab_homeusb, Pestanyatres.class);
					} else {
						addTab(devicePath, R.drawable.tab_home, Pestanyatres.class);
					}
					break;

				default:
					break;
				}

			} // end_for

			// una ultima pestanya de apks.!!!!
			addTab("Uninstaled Apps", R.drawable.tab_apks, PestanyaApp.class);

		}catch(Exception e){sendBroadcast(new Intent("com.obradex.androidrecyclebinpro.papelera.Servici1.ACTION_EXCEPTION"));

		}// endtry

	}


	void showAboutDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with AboutParent from the activity's current content view as its
		// root.
		View layout = inflater.inflate(R.layout.about,(ViewGroup) findViewById(R.id.AboutParent));
		AlertDialog.Builder builder = new AlertDialog.Builder(Llistat.this).setView(layout);

		AlertDialog aboutDialog =builder.create();

		// The lookups below follow show(), which creates the dialog and installs its content view;
		// looking up views earlier can return null.
		aboutDialog.show();

		TextView eulaLink = (TextView) aboutDialog.findViewById(R.id.eula);
		eulaLink.setOnClickListener(new EulaClickListener(this));

		ImageButton googlePlus = (ImageButton) aboutDialog.findViewById(R.id.imagegoogleplus);
		googlePlus.setOnClickListener(
				new LinkClickListener(this, R.string.enllacgoogleplus)
				);


		ImageButton facebook = (ImageButton) aboutDialog.findViewById(R.id.imagefacebook);
		facebook.setOnClickListener(
				new LinkClickListener(this, R.string.enllacfacebook)
				);

		ImageButton twitter = (ImageButton) aboutDialog.findViewById(R.id.imagetwitter);
		twitter.setOnClickListener(
				new LinkClickListener(this, R.string.enllactwitter)
				);

		ImageButton youtube = (ImageButton) aboutDialog.findViewById(R.id.imageyoutube);
		youtube.setOnClickListener(
				new LinkClickListener(this, R.string.enllacyoutube)
				);

		ImageButton email = (ImageButton) aboutDialog.findViewById(R.id.Aboutmail);
		email.setOnClickListener(
				new LinkClickListener(this, R.string.enllacemail)
				);

		Button cancelarButton = (Button) aboutDialog.findViewById(R.id.AboutCloseButton);
		// The listener receives the dialog so it can act on this particular instance.
		cancelarButton.setOnClickListener(
				new CancelAlertClickListener(this, aboutDialog)
				);
	}



	/**
	 * Called from onResume on every resume; it currently does nothing.
	 */
	public void refresh() {
	}

	public void showHowToDialog() {
		try{
			final Dialog howTo = new Dialog(this, R.style.temadialogpersonlalitzat);
			// requestWindowFeature must run before setContentView, or Android throws.
			howTo.requestWindowFeature(Window.FEATURE_NO_TITLE);
			howTo.setContentView(R.layout.tajude);
			ImageButton rootButton = (ImageButton) howTo.findViewById(R.id.HoWToRooticon);
			rootButton.setOnClickListener(new LinkClickListener(this, R.string.enllacroot));
			ImageButton RecoveryButton=(ImageButton) howTo.findViewById(R.id.hexamobrecovery);
			RecoveryButton.setOnClickListener(new LinkClickListener(this, R.string.enllacrecovery));

			Button cancelarButton = (Button) howTo.findViewById(R.id.tajudeforadaci);
			cancelarButton.setOnClickListener(
					new CancelDialogClickListener(this,howTo)
					);
			// Any failure while building or showing the dialog is only printed, so no dialog
			// appears.
			howTo.show();

		}catch(Exception e){
			e.printStackTrace();
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);

		// Any exception during setup is swallowed, leaving the activity with whatever was set up
		// before the failure.
		try {
			// Detectar la mida de pantalla
			DisplayMetrics displayMetrics = new DisplayMetrics ();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// Pixels divided by dpi give inches per axis, and Pythagoras combines them into the
			// diagonal.
			screenDiagonal = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2));

			// registrarse a los mensajes de cierre
			registerReceiver(this.closeReceiver, new IntentFilter(intencioTancarLlistat));
			// detectar si es un telefono dispositivo tablet.
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

			int phoneType = telephonyManager.getPhoneType();

			// A device without a phone radio is treated as a tablet and locked to landscape; every
			// other device is locked to portrait.
			if (phoneType == TelephonyManager.PHONE_TYPE_NONE) { 
				isTablet = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
			}
			else // si no es tablet
			{
				isTablet = false;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
			}

			// This must precede the setContentView calls below, which is why the layout choice
			// comes after it.
			requestWindowFeature(Window.FEATURE_NO_TITLE);


			// Fill the global application context at initialization.
			appContext = getApplication().getApplicationContext();

			// The tablet layout carries the share, rating, social, web, RSS and about buttons,
			// while the phone layout puts these behind a single menu button.
			if(isTablet){
				setContentView(R.layout.contenedorpestanyestab);

				helpButton = (Button)findViewById(R.id.helpicon);
				helpButton.setOnClickListener(new TabletHelpButtonClickListener(
						this));
				ImageButton share = (ImageButton) findViewById(R.id.share);
				// Implementar escuchador
				share.setOnClickListener(
						new ShareClickListener(this)
						);
				
				
				ImageButton ratings = (ImageButton) findViewById(R.id.botoratings);
				// Implementar escuchador
				ratings.setOnClickListener(
						new LinkClickListener(this, R.string.enllacbotiga)
						);
				
				
				// Enllaç a Google plus
				ImageButton googlePlustab = (ImageButton) findViewById(R.id.botogoogleplus);
				googlePlustab.setOnClickListener(new LinkClickListener(this, R.string.enllacgoogleplus));

				// Enllaç a Facebook
				ImageButton facebookTab = (ImageButton) findViewById(R.id.caralibro);
				facebookTab.setOnClickListener(new LinkClickListener(this, R.string.enllacfacebook));

				// Enllaç a Twitter

				ImageButton twitterTab = (ImageButton) findViewById(R.id.botopardal);
				twitterTab.setOnClickListener(new LinkClickListener(this, R.string.enllactwitter));
				// Enllaç a Youtube

				ImageButton youtubeTab = (ImageButton) findViewById(R.id.botoyoutube);
				youtubeTab.setOnClickListener(new LinkClickListener(this, R.string.enllacyoutube));
				// Enllaç a mail

				ImageButton emailTab = (ImageButton) findViewById(R.id.botoemail);
				emailTab.setOnClickListener(new LinkClickListener(this, R.string.enllacemail));
				// Enllaç a www

				ImageButton wwwTab = (ImageButton) findViewById(R.id.botowww);
				wwwTab.setOnClickListener(new LinkClickListener(this, R.string.enllacwww));
				// Enllaç a RSS

				ImageButton rssTab = (ImageButton) findViewById(R.id.botorss);
				rssTab.setOnClickListener(new LinkClickListener(this, R.string.enllacrss));

				//About
				ImageButton dialegAbout = (ImageButton) findViewById(R.id.about);
				dialegAbout.setOnClickListener(
						new AboutButtonClickListener(this)
						);
				
				
				

			}else{
				// Portrait was already requested above for this branch; requesting it again has
				// the same effect.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
				setContentView(R.layout.contenedorpestanyes);
				helpButton = (Button)findViewById(R.id.helpicon);
				helpButton.setOnClickListener(new HelpButtonClickListener(
						this));

				// Acció per al botó de menú:
				menuButton = (ImageButton) findViewById(R.id.botomenu);
				menuButton.setOnClickListener(new MenuDialogClickListener(this));

			}

			// This message is shown only when no devices are known after the second count read.
			emptyMessage = (TextView) findViewById(R.id.texterestopetat);

			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if(prefs != null){
				deviceCountText = prefs.getString("Numdispositius",String.valueOf(0));
				deviceCount = Integer.valueOf(deviceCountText);
				deviceCountText = null;
			}
			// No devices stored yet: create the DeviceEnumerator, then read the count again.
			if(deviceCount <= 0){
				// The constructor is run for its side effects on preferences; the reference is
				// dropped at once and the count is read again, defaulting to "0".
				deviceEnumerator = new DeviceEnumerator(this);
				deviceEnumerator = null;
				deviceCount= Integer.valueOf(prefs.getString("Numdispositius", "0"));
			}

			// A positive count builds the tabs and hides the empty message; zero or less shows it
			// instead.
			if(deviceCount > 0){
				// configurems pestanyes
				setupTabs();
				emptyMessage.setVisibility(View.INVISIBLE);
			}else{
				emptyMessage.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy(){

		super.onDestroy();
		// This matches the registration in onCreate; the receiver must not stay registered after
		// the activity is destroyed.
		unregisterReceiver(this.closeReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
	
		
		
		super.onResume();

		try {
			// Exceptions from refresh are printed so they don't stop the resume.
			refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
