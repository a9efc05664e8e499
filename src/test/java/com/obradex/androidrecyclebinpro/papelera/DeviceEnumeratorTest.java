/*
 * Checks that constructing DeviceEnumerator alone records the Robolectric emulated storage as the
 * only device in the default preferences, and creates that device's .frb folder with a .databases
 * folder inside it.
 */
package com.obradex.androidrecyclebinpro.papelera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceEnumeratorTest {

    @Test
    public void findsTheEmulatedStorageAndMakesItsBin() {
        Context context = RuntimeEnvironment.getApplication();
        // The constructor does all the work; the instance is never kept.
        new DeviceEnumerator(context);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals("1", prefs.getString("Numdispositius", null));
        assertEquals("/mnt/sdcard", prefs.getString("0", null));
        assertTrue(new File("/mnt/sdcard/.frb").isDirectory());
        assertTrue(new File("/mnt/sdcard/.frb/.databases").isDirectory());
    }
}
