/*
 * Exercises the broadcast receivers declared in the manifest by resolving them through the package
 * manager and calling onReceive directly. It then checks their effects on preferences, files, sent
 * broadcasts and started services. setUp stores one temporary device and fills Servici1's static
 * maps and extension lists, which the receivers use as if a service were running. serviceRuns
 * makes the ActivityManager report Servici1 as running, and sent scans the broadcasts recorded so
 * far. These statics are shared within the run, so every test starts from the state setUp
 * rebuilds.
 */
package com.obradex.androidrecyclebinpro.papelera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The receivers the manifest registers, sent the broadcasts they are registered for. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private Application app;
    private SharedPreferences prefs;
    private File device;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        device = Files.createTempDirectory("receivers").toFile();
        // Device 0 is the temporary folder and Numdispositius is 1, so receivers that walk the
        // stored devices see exactly this one.
        prefs.edit().putString("0", device.getPath()).putString("Numdispositius", "1").commit();
        // what a running service holds: its context, maps of the kept-open files, extension lists
        Servici1.appContext = app;
        // Fresh raw maps replace whatever an earlier test left in Servici1's statics; the scan
        // test reads sizeMap back after indexing.
        Servici1.fdMap = new HashMap();
        Servici1.sizeMap = new HashMap();
        Servici1.pidMap = new HashMap();
        Servici1.entryMap = new HashMap();
        Servici1.openApks = new ArrayList<ApkInfo>();
        // The service is only built, without onCreate, so that its extension lists are filled
        // before any broadcast arrives.
        Robolectric.buildService(Servici1.class).get().initExtensionLists();
    }

    /** Delivers the broadcast to the receivers the manifest registers for it, as the system does. */
    private void send(Intent intent) throws Exception {
        // Asks the package manager which receivers the manifest declares for this intent, creates
        // each by reflection and calls onReceive, then idles the main looper so work they posted
        // runs before the assertions.
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void serviceRuns() {
        // A RunningServiceInfo naming Servici1 is installed on the ActivityManager shadow, so
        // receivers that look for it among running services find it.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, Servici1.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
    }

    private boolean sent(String action) {
        // Covers every broadcast the application has sent since the list was last cleared.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) return true;
        }
        return false;
    }

    @Test
    public void mountOrUnmountResetsTheDevicesClosesTheListAndRestartsTheService() throws Exception {
        // Mount and unmount must give the same result, so the device entry is stored again and the
        // recorded broadcasts are cleared before each one.
        for (String action : new String[] {Intent.ACTION_MEDIA_MOUNTED, Intent.ACTION_MEDIA_UNMOUNTED}) {
            prefs.edit().putString("0", device.getPath()).putString("Numdispositius", "1").commit();
            shadowOf(app).clearBroadcastIntents();
            send(new Intent(action, Uri.parse("file:///mnt/sdcard")));
            // After either broadcast, device 0 is gone, the count reads "0", "tancarllistat" has
            // been sent and Servici1 has been started again.
            assertNull(action, prefs.getString("0", null));
            assertEquals(action, "0", prefs.getString("Numdispositius", null));
            assertTrue(action, sent("tancarllistat"));
            assertEquals(action, Servici1.class.getName(),
                    shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void mediaScanRenamesAMarkedFileAndHasTheServiceIndexAnother() throws Exception {
        serviceRuns();
        // A name with ffrrbb before the extension is renamed on scan with that marker removed, so
        // photoffrrbb.jpg becomes photo.jpg.
        File marked = new File(device, "photoffrrbb.jpg");
        Files.write(marked.toPath(), "img".getBytes());
        send(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + marked)));
        assertFalse(marked.exists());
        assertTrue(new File(device, "photo.jpg").exists());

        // The space is percent-encoded by Uri.fromFile, so this checks the receiver still reaches
        // the file; the service then records it as indexed with its 5-byte size from "music".
        File other = new File(device, "voice memo.amr");
        Files.write(other.toPath(), "music".getBytes());
        send(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(other)));
        assertTrue(Servici1.isIndexed(device + "/", "voice memo.amr"));
        assertEquals(5L, Servici1.sizeMap.get(other.getPath()));
    }

    @Test
    public void bootResetsTheDeviceCountAndRestartsTheService() throws Exception {
        // The external storage state is set to mounted before boot is sent; the receiver then
        // zeroes Numdispositius, stops Servici1 and starts it again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("0", prefs.getString("Numdispositius", null));
        assertEquals(Servici1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(Servici1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    void addLauncher(String packageName, File apk) {
        // Registers a launcher ResolveInfo whose application has the given package name and APK
        // path, so queries for launcher activities return it.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.applicationInfo = new ApplicationInfo();
        launcher.activityInfo.applicationInfo.packageName = packageName;
        launcher.activityInfo.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    @Test
    public void removedAppIsKeptFromItsOpenApkAndDroppedWhenReplaced() throws Exception {
        byte[] bytes = "PK apk bytes\nmore".getBytes();
        File apk = new File(Files.createTempDirectory("apps").toFile(), "gone-1.apk");
        Files.write(apk.toPath(), bytes);
        // another app whose package name contains the removed one's, listed first
        File proApk = new File(apk.getParentFile(), "gonepro-1.apk");
        Files.write(proApk.toPath(), "PK pro".getBytes());
        addLauncher("com.example.gone.pro", proApk);
        addLauncher("com.example.gone", apk);
        // the service keeps every launcher app's APK open
        Servici1 service = Robolectric.buildService(Servici1.class).create().get();
        // launchLauncherThread opens each launcher APK on mThread; joining it for up to ten
        // seconds makes openApks complete before it is checked.
        service.launchLauncherThread();
        service.mThread.join(10000);
        boolean held = false;
        for (ApkInfo info : Servici1.openApks) held |= info.getPackageName().equals("com.example.gone");
        assertTrue(held);

        // The APK is deleted before removal is broadcast, so the kept bytes can only come from the
        // file the service holds open.
        apk.delete();
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        File kept = new File(device, ".frb/apps/gone-1.apk");
        // The copy into the device's .frb/apps happens off the main thread, so the test polls
        // until the copy reaches the original length or ten seconds pass.
        for (long end = System.currentTimeMillis() + 10000; kept.length() < bytes.length
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(bytes, Files.readAllBytes(kept.toPath()));
        assertFalse(new File(device, ".frb/apps/gonepro-1.apk").exists());

        // A replace broadcast for the same package deletes the kept copy.
        send(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.gone")));
        assertFalse(kept.exists());
    }
}
