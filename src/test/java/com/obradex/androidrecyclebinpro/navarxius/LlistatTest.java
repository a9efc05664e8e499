/*
 * Robolectric tests for the Llistat activity, which builds one tab per device path read from
 * default shared preferences, plus an apps tab. setUp writes a one-device configuration pointing
 * at a fresh temp directory. start picks the form factor by setting the telephony phone type
 * before building the activity: GSM gives a phone and NONE gives a tablet. The tests then check
 * orientation, layout, tabs, dialogs and the intents that are started. Every click idles the main
 * looper, so dialogs and launches are in place before the assertions run.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class LlistatTest {
    Application app;
    File root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = Files.createTempDirectory("llistat").toFile();
        // Numdispositius holds the device count, and the keys "0", "1" and so on hold each
        // device's path. The preferences are cleared first so devices from an earlier test don't
        // leak in.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().putString("Numdispositius", "1")
            .putString("0", root.getPath()).commit();
        // Resetting ShadowDialog stops getLatestDialog from returning a dialog left by an earlier
        // test.
        ShadowDialog.reset();
    }

    Llistat start(int phoneType) {
        // The phone type is set before the activity is built, so the activity already sees it
        // during setup, where the tests expect orientation and layout to be chosen.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(phoneType);
        return Robolectric.buildActivity(Llistat.class).setup().get();
    }

    Llistat phone() { return start(TelephonyManager.PHONE_TYPE_GSM); }
    Llistat tablet() { return start(TelephonyManager.PHONE_TYPE_NONE); }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs everything the click posted, such as showing dialogs or
        // starting activities, before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and checks that the address of the string resource was opened. */
    static void assertOpens(Activity a, View root, int id, int address) {
        click(root, id);
        // getNextStartedActivity consumes the intent, so each call checks exactly the one launch
        // caused by its own click.
        Intent i = shadowOf(a).getNextStartedActivity();
        String url = a.getString(address);
        // Addresses starting with mailto: are expected with ACTION_SENDTO and all others with
        // ACTION_VIEW, and the data string must equal the resource text exactly.
        assertEquals(url.startsWith("mailto:") ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    static void assertSharesTheApp(Activity a) {
        // Sharing is expected as a chooser whose EXTRA_INTENT is an ACTION_SEND intent, not as a
        // bare send.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a.getString(R.string.asumptecompartit), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the share blurb, a blank line, then the store link resource.
        assertEquals(a.getString(R.string.coscompartit) + "\n\n" + a.getString(R.string.enllacbotiga),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static TabHost.TabSpec tab(Llistat a, String label) {
        // Tab specs are found by the tag "tab" plus their label, so a device tab is looked up by
        // its path, as in "tab" + root.getPath(). An unknown label gives null.
        return ((ShadowTabHost) shadowOf(a.getTabHost())).getSpecByTag("tab" + label);
    }

    static void assertTab(Llistat a, String label, int icon, Class<?> content) {
        View indicator = shadowOf(tab(a, label)).getIndicatorAsView();
        assertEquals(label, ((TextView) indicator.findViewById(R.id.title)).getText().toString());
        // The icon is compared by the resource id its drawable was created from, not by pixels.
        assertEquals(icon, shadowOf(((ImageView) indicator.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        // Each tab's content is an intent, checked by the class name of the component it launches.
        assertEquals(content.getName(), shadowOf(tab(a, label)).getContentAsIntent().getComponent().getClassName());
    }

    @Test
    public void phoneBuildsOneTabPerDevicePlusTheAppsTab() {
        // The second device path is never created on disk, so the test also shows that a tab is
        // built for a path that doesn't exist yet.
        String usb = root.getPath() + "/usbdisk";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Numdispositius", "2")
            .putString("1", usb).commit();
        Llistat a = phone();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertNotNull(a.findViewById(R.id.botomenu));
        // The phone layout has the menu button and no share button, and the tablet test checks the
        // reverse.
        assertNull(a.findViewById(R.id.share));
        // Device 0 gets Pestanyacero with tab_home, device 1 gets Pestanyaun with tab_homeusb, and
        // the apps tab uses PestanyaApp with tab_apks.
        assertTab(a, root.getPath(), R.drawable.tab_home, Pestanyacero.class);
        assertTab(a, usb, R.drawable.tab_homeusb, Pestanyaun.class);
        assertTab(a, "Uninstaled Apps", R.drawable.tab_apks, PestanyaApp.class);
        // texterestopetat stays INVISIBLE while at least one device is configured.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.texterestopetat).getVisibility());
    }

    @Test
    public void tabletUsesLandscapeAndTheTabletLayout() {
        Llistat a = tablet();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertNotNull(a.findViewById(R.id.share));
        assertNull(a.findViewById(R.id.botomenu));
        assertTab(a, root.getPath(), R.drawable.tab_home, Pestanyacero.class);
        assertTab(a, "Uninstaled Apps", R.drawable.tab_apks, PestanyaApp.class);
    }

    /** The device has no storage the scan accepts. */
    @Implements(className = "com.obradex.androidrecyclebinpro.papelera.DeviceEnumerator")
    public static class ShadowNoStorage {
        /**
         * This replaces the scan, so any rescan during startup writes a device count of 0 instead
         * of whatever the real method would store.
         */
        @Implementation
        public void scanMounts() {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Numdispositius", "0").commit();
        }
    }

    /**
     * instrumentedPackages lets Robolectric apply ShadowNoStorage to the class in the papelera
     * package.
     */
    @Test
    @Config(shadows = ShadowNoStorage.class, instrumentedPackages = "com.obradex.androidrecyclebinpro.papelera")
    public void noDeviceShowsTheEmptyMessageAndNoTabs() {
        // The count is 0 both in preferences and through the shadowed scan, so the activity has no
        // device to build a tab for.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Numdispositius", "0").commit();
        Llistat a = phone();
        assertEquals(View.VISIBLE, a.findViewById(R.id.texterestopetat).getVisibility());
        // With no devices even the apps tab is missing, so tab returns null.
        assertNull(tab(a, "Uninstaled Apps"));
    }

    @Test
    public void closeBroadcastFinishesIt() {
        Llistat a = phone();
        assertFalse(a.isFinishing());
        // The activity finishes on the tancarllistat action. Broadcasts are delivered on the main
        // looper, so it must idle before isFinishing can change.
        app.sendBroadcast(new Intent("tancarllistat"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpDialogOpensItsLinksAndCloses() {
        // Phone and tablet open the same help dialog from helpicon, so the same checks run on one
        // instance of each.
        for (Llistat a : new Llistat[] { phone(), tablet() }) {
            click(a.getWindow().getDecorView(), R.id.helpicon);
            Dialog help = ShadowDialog.getLatestDialog();
            View v = help.getWindow().getDecorView();
            assertOpens(a, v, R.id.HoWToRooticon, R.string.enllacroot);
            assertOpens(a, v, R.id.hexamobrecovery, R.string.enllacrecovery);
            // tajudeforadaci dismisses the help dialog.
            click(v, R.id.tajudeforadaci);
            assertFalse(help.isShowing());
        }
    }

    /** Checks the about dialog that was just opened: EULA page, links, close. */
    static void checkAboutDialog(Llistat a) {
        Dialog about = ShadowDialog.getLatestDialog();
        View v = about.getWindow().getDecorView();
        // The EULA opens as a second dialog, so getLatestDialog now returns it, while v still
        // refers to the about dialog's views.
        click(v, R.id.eula);
        Dialog eula = ShadowDialog.getLatestDialog();
        assertTrue(eula.isShowing());
        // The EULA title is the app name and the versio resource joined by one space.
        assertEquals(a.getString(R.string.app_name) + " " + a.getString(R.string.versio), shadowOf(eula).getTitle());
        WebView page = (WebView) eula.findViewById(R.id.eulaid);
        // The EULA WebView loads heula.html from the app's assets. getLastLoadedUrl only records
        // the URL, so tabletAboutButtonOpensTheAboutDialog also opens the asset to prove it
        // exists.
        assertEquals("file:///android_asset/heula.html", shadowOf(page).getLastLoadedUrl());
        // The links are clicked on the about dialog, which stays usable while the EULA dialog is
        // open.
        assertOpens(a, v, R.id.imagegoogleplus, R.string.enllacgoogleplus);
        assertOpens(a, v, R.id.imagefacebook, R.string.enllacfacebook);
        assertOpens(a, v, R.id.imagetwitter, R.string.enllactwitter);
        assertOpens(a, v, R.id.imageyoutube, R.string.enllacyoutube);
        assertOpens(a, v, R.id.Aboutmail, R.string.enllacemail);
        // AboutCloseButton dismisses only the about dialog, which is checked next.
        click(v, R.id.AboutCloseButton);
        assertFalse(about.isShowing());
    }

    @Test
    public void tabletAboutButtonOpensTheAboutDialog() throws Exception {
        Llistat a = tablet();
        click(a.getWindow().getDecorView(), R.id.about);
        checkAboutDialog(a);
        assertNotNull(a.getAssets().open("heula.html"));
    }

    @Test
    public void tabletShareAndLinkButtons() {
        Llistat a = tablet();
        View v = a.getWindow().getDecorView();
        click(v, R.id.share);
        assertSharesTheApp(a);
        // The ratings button opens the store link, the same resource the phone menu uses for
        // rating and for more apps.
        assertOpens(a, v, R.id.botoratings, R.string.enllacbotiga);
        assertOpens(a, v, R.id.botogoogleplus, R.string.enllacgoogleplus);
        assertOpens(a, v, R.id.caralibro, R.string.enllacfacebook);
        assertOpens(a, v, R.id.botopardal, R.string.enllactwitter);
        assertOpens(a, v, R.id.botoyoutube, R.string.enllacyoutube);
        assertOpens(a, v, R.id.botoemail, R.string.enllacemail);
        assertOpens(a, v, R.id.botowww, R.string.enllacwww);
        assertOpens(a, v, R.id.botorss, R.string.enllacrss);
    }

    @Test
    public void phoneMenuEntriesDoTheirJobs() {
        Llistat a = phone();
        // On a phone, sharing and the links live in a menu dialog opened from botomenu rather than
        // on the main layout.
        click(a.getWindow().getDecorView(), R.id.botomenu);
        Dialog menu = ShadowDialog.getLatestDialog();
        View v = menu.getWindow().getDecorView();
        assertTrue(menu.isShowing());
        // Both the share icon and its label text share the app, and each click must produce its
        // own chooser.
        click(v, R.id.botocomparteix);
        assertSharesTheApp(a);
        click(v, R.id.textecomparteix);
        assertSharesTheApp(a);
        assertOpens(a, v, R.id.textemesaplicacions, R.string.enllacbotiga);
        assertOpens(a, v, R.id.votambotonet, R.string.enllacbotiga);
        assertOpens(a, v, R.id.googlepusbotonet, R.string.enllacgoogleplus);
        assertOpens(a, v, R.id.caralibrobotonet, R.string.enllacfacebook);
        assertOpens(a, v, R.id.pardalbotonet, R.string.enllactwitter);
        assertOpens(a, v, R.id.yotubebotonet, R.string.enllacyoutube);
        assertOpens(a, v, R.id.emiliobotonet, R.string.enllacemail);
        assertOpens(a, v, R.id.wwwbotonet, R.string.enllacwww);
        assertOpens(a, v, R.id.rssbotonet, R.string.enllacrss);
        // The about entry in the phone menu leads to the same about dialog the tablet opens from
        // its button.
        click(v, R.id.texteabout);
        checkAboutDialog(a);
    }
}
