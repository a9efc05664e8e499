/*
 * Drives the Arrel activity through Robolectric and checks that it always ends the same way: it
 * finishes itself, starts Servici1 and opens Llistat, whether or not a device is already stored in
 * the default preferences. startAndWaitForTheTabs is the shared path for both tests. It clears the
 * static progress dialog, builds the activity, pumps the main looper until the activity finishes,
 * then checks the started service and activity. Each test afterwards checks only what ended up in
 * the preferences.
 */
package com.obradex.androidrecyclebinpro.papelera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obradex.androidrecyclebinpro.navarxius.Llistat;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Behind the licence gate, Arrel finds the storage if needed, starts the service and opens the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ArrelTest {

    private static Arrel startAndWaitForTheTabs() throws InterruptedException {
        // Cleared first so the later isShowing check sees the dialog this launch created, not one
        // left in the static field by an earlier test.
        Arrel.progressDialog = null;
        Arrel arrel = Robolectric.buildActivity(Arrel.class).setup().get();
        // Arrel finishes only after work posted back to the main thread, so the loop idles the
        // looper every 50 ms for up to ten seconds; the idle after the loop drains anything posted
        // as it finished.
        for (long end = System.currentTimeMillis() + 10000; !arrel.isFinishing()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(arrel.isFinishing());
        assertFalse(Arrel.progressDialog.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Servici1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent next = shadowOf(arrel).getNextStartedActivity();
        assertEquals(Llistat.class.getName(), next.getComponent().getClassName());
        return arrel;
    }

    @Test
    public void withNoStoredDeviceDetectsTheStorageThenStartsTheServiceAndTheTabs() throws Exception {
        startAndWaitForTheTabs();
        android.content.SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // With nothing stored, detection records one device, under index "0", at the Robolectric
        // emulated storage path.
        assertEquals("1", prefs.getString("Numdispositius", null));
        assertEquals("/mnt/sdcard", prefs.getString("0", null));
    }

    @Test
    public void withDevicesStoredGoesStraightToTheServiceStart() throws Exception {
        // A real temporary folder is stored as device 0, and the later check shows Arrel kept it
        // instead of replacing it with a detected path.
        String device = Files.createTempDirectory("arreldevice").toString();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("0", device).putString("Numdispositius", "1").commit();
        startAndWaitForTheTabs();
        assertEquals(device, PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("0", null));
    }
}
