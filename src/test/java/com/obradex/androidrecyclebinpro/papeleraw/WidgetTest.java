/*
 * Tests the home-screen widget and DialogWidgetActivity over two temporary devices stored in the
 * default preferences. The widget shows widget_root2 while any device's .frb holds a file and
 * widget_root otherwise. It redraws on the provider's BASEDADES_CAMBIAT broadcast or a date
 * change, and tapping it starts the dialog activity. On yes the dialog empties every device bin
 * through the repositories in Servici1.deviceStores, and still closes its progress when that list
 * is null. setUp clears the preferences and the dialog's static flags, and tearDown nulls
 * deviceStores, since these statics persist across tests.
 */
package com.obradex.androidrecyclebinpro.papeleraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    Application app;
    File dev0, dev1;
    ShadowAppWidgetManager widgets;
    DialogWidgetActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dev0 = Files.createTempDirectory("wdev0").toFile();
        dev1 = Files.createTempDirectory("wdev1").toFile();
        new File(dev0, ".frb/.databases").mkdirs();
        new File(dev1, ".frb/.databases").mkdirs();
        // clear() first removes keys earlier tests stored, such as anticnomcarpfuse, before the
        // two devices are stored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear()
                .putString("Numdispositius", "2").putString("0", dev0.getPath()).putString("1", dev1.getPath()).commit();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The dialog keeps its emptying flag and progress dialog in statics, so each test resets
        // them to false and null.
        DialogWidgetActivity.estembuidantlapapelera = false;
        DialogWidgetActivity.progres = null;
    }

    @After
    public void tearDown() {
        Servici1.deviceStores = null; // other tests fill it for their own devices
    }

    int rootOf(int id) {
        // The widget's state is read from the id of the root view the shadow inflated for its
        // current RemoteViews.
        return widgets.getViewFor(id).getId();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void widgetShowsWhetherAnyBinHoldsFilesAndTapOpensDialog() throws Exception {
        int id = widgets.createWidget(WidgetProvider.class, R.xml.widget_initial_layout);
        assertEquals(R.id.widget_root, rootOf(id));

        // A file in the second device's .frb alone is enough to switch to widget_root2 once the
        // provider is told to redraw.
        new File(dev1, ".frb/frb-a.txt").createNewFile();
        app.sendBroadcast(new Intent("com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT"));
        idle();
        assertEquals(R.id.widget_root2, rootOf(id));

        new File(dev1, ".frb/frb-a.txt").delete();
        // A date-change broadcast also makes the provider check the bins again.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle();
        assertEquals(R.id.widget_root, rootOf(id));

        // Clicking the root view fires its pending intent, which starts DialogWidgetActivity.
        widgets.getViewFor(id).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogWidgetActivity.class.getName(), started.getComponent().getClassName());
    }

    TrashRepository bin(File dev, int i) {
        TrashRepository r = new TrashRepository(app, i, dev.getPath());
        // One row for a.txt, so a device's bin has both a row and, once the test creates it, the
        // frb-a.txt copy.
        r.insertEntry("a.txt", 1, "txt", "2026-01-01_10:00:00", dev + "/docs/", dev.getPath(), 0);
        return r;
    }

    AlertDialog openDialog() {
        // setup takes the activity through resume, and idling lets it show its dialog before the
        // latest one is read.
        activity = Robolectric.buildActivity(DialogWidgetActivity.class).setup().get();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void yesEmptiesEveryDeviceBinAndRedrawsWidget() throws Exception {
        // The running service: created on the main thread (which loads the tab classes it holds)
        // and holding one repository per stored device.
        Robolectric.buildService(Servici1.class).create();
        // Setting deviceStores after create makes these two repositories the ones the dialog
        // empties.
        Servici1.deviceStores = new ArrayList<TrashRepository>();
        Servici1.deviceStores.add(bin(dev0, 0));
        Servici1.deviceStores.add(bin(dev1, 1));
        new File(dev0, ".frb/frb-a.txt").createNewFile();
        new File(dev1, ".frb/frb-a.txt").createNewFile();
        int id = widgets.createWidget(WidgetProvider.class, R.xml.widget_initial_layout);
        assertEquals(R.id.widget_root2, rootOf(id));

        AlertDialog d = openDialog();
        // Opening the dialog also starts Servici1.
        assertEquals(Servici1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(app.getString(R.string.segurbuidar), shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // estembuidantlapapelerasansera reads true until emptying ends, and a missing key also
        // counts as true, so the loop waits up to about ten seconds (100 rounds of 100 ms) for the
        // background work to store false.
        for (int i = 0; i < 100 && PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("estembuidantlapapelerasansera", true); i++) {
            idle();
            Thread.sleep(100);
        }
        idle();

        // Each bin loses its file but keeps its .databases folder, and both repositories end with
        // no rows.
        for (File dev : new File[] {dev0, dev1}) {
            assertFalse(new File(dev, ".frb/frb-a.txt").exists());
            assertTrue(new File(dev, ".frb/.databases").isDirectory());
        }
        assertEquals(0, Servici1.deviceStores.get(0).queryEntries(null, null).size());
        assertEquals(0, Servici1.deviceStores.get(1).queryEntries(null, null).size());
        assertEquals(R.id.widget_root, rootOf(id));
        // The emptying flag is reset and the progress dialog cleared before the activity finishes.
        assertFalse(DialogWidgetActivity.estembuidantlapapelera);
        assertTrue(DialogWidgetActivity.progres == null && activity.isFinishing());
    }

    @Test
    public void noLeavesFilesAndRows() throws Exception {
        TrashRepository r = bin(dev0, 0);
        new File(dev0, ".frb/frb-a.txt").createNewFile();
        AlertDialog d = openDialog();
        // No leaves both the kept copy and its row in place and finishes the activity.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(new File(dev0, ".frb/frb-a.txt").exists());
        assertEquals(1, r.queryEntries(null, null).size());
        assertTrue(!d.isShowing() && activity.isFinishing());
    }

    @Test
    public void aDeviceWithNoBinYetLeavesTheOthersChecked() throws Exception {
        // Device 0 now points at a fresh folder with no .frb, yet the file in device 1's bin must
        // still switch the widget and bring the confirm message.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("0", Files.createTempDirectory("wnew").toString()).commit();
        new File(dev1, ".frb/frb-a.txt").createNewFile();
        int id = widgets.createWidget(WidgetProvider.class, R.xml.widget_initial_layout);
        assertEquals(R.id.widget_root2, rootOf(id));
        assertEquals(app.getString(R.string.segurbuidar), shadowOf(openDialog()).getMessage());
    }

    @Test
    public void widgetReadsTheFuseFolderOnlyForDataMedia() throws Exception {
        File fuse = Files.createTempDirectory("wfuse").toFile();
        new File(fuse, ".frb").mkdirs();
        // For /data/media the folder stored under anticnomcarpfuse is read instead, and its .frb
        // is empty, so widget_root2 comes from device 1's file.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("0", "/data/media")
                .putString("anticnomcarpfuse", fuse.getPath()).commit();
        new File(dev1, ".frb/frb-a.txt").createNewFile();
        int id = widgets.createWidget(WidgetProvider.class, R.xml.widget_initial_layout);
        assertEquals(R.id.widget_root2, rootOf(id));
    }

    @Test
    public void yesBeforeTheServiceHoldsItsStoresStillClosesTheProgress() throws Exception {
        Servici1.deviceStores = null; // the service, just started, has not opened the devices' stores yet
        new File(dev0, ".frb/frb-a.txt").createNewFile();
        // Yes with no stores must still clear the wait flag and the progress dialog and finish the
        // activity.
        openDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("estembuidantlapapelerasansera", true); i++) {
            idle();
            Thread.sleep(100);
        }
        idle();
        assertTrue(DialogWidgetActivity.progres == null && activity.isFinishing());
    }

    @Test
    public void emptyBinSaysSoWithCloseButton() {
        // .frb holds only its .databases folder: subfolders are not files to empty.
        AlertDialog d = openDialog();
        // With no file in either bin the message is nohihares, the negative button reads tancar
        // and the positive one is hidden.
        assertEquals(app.getString(R.string.nohihares), shadowOf(d).getMessage());
        assertEquals(app.getString(R.string.tancar), d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(d.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!d.isShowing() && activity.isFinishing());
    }
}
