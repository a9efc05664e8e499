/*
 * Runs Servici1 once against the Robolectric emulated storage and a second device nested inside
 * it. The test writes files, deletes them and waits for the service's background watchers to
 * react. waitFor polls a condition while idling the main looper and fails after 45 seconds. row
 * reads a TrashEntry for a name and device through TrashRepository, and refreshed looks for the
 * "refresca" broadcast. Every name carries a per-run token, so the finally block removes only what
 * this run made from storage shared with other tests.
 */
package com.obradex.androidrecyclebinpro.papelera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service on the emulated storage, with a nested device. One service start, because
 * its watchers and file holders live as long as the process.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiciTest {
    private static final String SDCARD = "/mnt/sdcard";

    private interface Check {
        boolean ok() throws Exception;
    }

    /**
     * The condition is checked before each pause, so one already true returns at once; the looper
     * is idled every 100 ms so main-thread work the service posts can run.
     */
    private static void waitFor(String what, Check check) throws Exception {
        for (long end = System.currentTimeMillis() + 45000; !check.ok(); Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out: " + what);
        }
    }

    private static File write(File dir, String name, String text) throws Exception {
        // Creates or truncates the file with the text's bytes and returns it as a File.
        return Files.write(new File(dir, name).toPath(), text.getBytes()).toFile();
    }

    /** The row of a name kept from the given device (its folder is the column rutadeldispositiu). */
    private static TrashEntry row(TrashRepository bin, String device, String name) {
        // The selection is built by concatenation, so names and paths passed here must hold no
        // single quote; returns null when no row matches.
        List rows = bin.queryEntries("nom = '" + name + "' AND rutadeldispositiu = '" + device + "'", null);
        return rows.isEmpty() ? null : (TrashEntry) rows.get(0);
    }

    private static boolean refreshed(Application app) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("refresca".equals(i.getAction())) return true;
        return false;
    }

    @Test
    public void keepsDeletedFilesOfListedExtensionsAndDropsRowsOfRemovedCopies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // nanoTime makes the token unique per run, since the emulated storage and its database
        // keep what earlier runs left.
        String tok = "svc" + System.nanoTime();
        File dir = new File(SDCARD, tok);
        File nested = new File(dir, "nested");
        File frb = new File(SDCARD, ".frb");
        // Both devices need .frb/.databases before the service starts, because the nested device
        // keeps its own bin and database.
        new File(frb, ".databases").mkdirs();
        new File(nested, ".frb/.databases").mkdirs();
        try {
            File a = write(dir, "a-" + tok + ".jpg", "aaa");
            File spaced = write(dir, "my photo-" + tok + ".png", "bbbb");
            File unlisted = write(dir, "x-" + tok + ".zzz", "zz");
            File inNested = write(nested, "n-" + tok + ".jpg", "nnn");
            // The kept copy for the row inserted below: the row's name is old-<token>.jpg and its
            // copy in .frb is that name prefixed with frb-.
            File oldCopy = write(frb, "frb-old-" + tok + ".jpg", "old");
            TrashRepository bin = new TrashRepository(app, 0, SDCARD);
            bin.insertEntry("old-" + tok + ".jpg", 3, "jpg", "2026-01-01_10:00", dir + "/", SDCARD, 0);
            // Device 1 lies inside device 0, so a file in nested must be kept only in nested's own
            // .frb, which the final assertions check both ways.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("0", SDCARD)
                    .putString("1", nested.getPath()).putString("Numdispositius", "2").commit();

            Servici1.indexedCount = 0; // the service's count of files it opened itself, kept across starts
            // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1 after onCreate.
            Robolectric.buildService(Servici1.class).create().startCommand(0, 1);
            // pidMap gains a path once the service holds that file open, so waiting for all three
            // keeps the deletions below from coming first.
            waitFor("files held open", () -> Servici1.pidMap != null && Servici1.pidMap.containsKey(a.getPath())
                    && Servici1.pidMap.containsKey(spaced.getPath()) && Servici1.pidMap.containsKey(inNested.getPath()));
            // the watchers are up once a file created in each folder gets indexed
            int[] n = {0};
            // Each poll writes a new file in each folder and checks the one from the previous
            // poll, so success proves a watcher saw a file created while it ran; if the second
            // poll succeeds, n is 2 and late1 and probe1 were found.
            waitFor("watchers", () -> {
                n[0]++;
                write(dir, "late" + n[0] + "-" + tok + ".jpg", "late");
                write(nested, "probe" + n[0] + ".txt", "p");
                return n[0] > 1 && Servici1.isIndexed(dir + "/", "late" + (n[0] - 1) + "-" + tok + ".jpg")
                        && Servici1.isIndexed(nested + "/", "probe" + (n[0] - 1) + ".txt");
            });
            // late was written after start, so its deletion tests keeping a file the service did
            // not open at startup.
            File late = new File(dir, "late" + (n[0] - 1) + "-" + tok + ".jpg");

            // removing a kept copy drops its row
            shadowOf(app).clearBroadcastIntents();
            // Deleting the kept copy makes the service drop the matching row and send refresca;
            // broadcasts were cleared just before, so an older refresca cannot satisfy the wait.
            oldCopy.delete();
            waitFor("old row dropped", () -> row(bin, SDCARD, "old-" + tok + ".jpg") == null && refreshed(app));

            TrashRepository nestedBin = new TrashRepository(app, 1, nested.getPath());
            nestedBin.open();
            // All five are deleted at once; rows are expected for the four .jpg and .png files,
            // while the .zzz file must leave no copy.
            for (File f : new File[] {inNested, unlisted, a, spaced, late}) f.delete();
            waitFor("row of " + inNested, () -> row(nestedBin, nested.getPath(), inNested.getName()) != null);
            for (File f : new File[] {a, spaced, late})
                waitFor("row of " + f, () -> row(bin, SDCARD, f.getName()) != null);
            TrashEntry kept = row(bin, SDCARD, a.getName());
            // The row holds the 3-byte size of "aaa", the extension as type, a
            // year-month-day_hour:minute date and the folder with a trailing slash.
            assertEquals(3, kept.getSize());
            assertEquals("jpg", kept.getType());
            assertTrue(kept.getDeletedDate(), kept.getDeletedDate().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d"));
            assertEquals(dir + "/", kept.getOriginalPath());
            // Each copy holds the original content under frb- plus the original name, in the bin
            // of the device that held the file.
            assertArrayEquals("aaa".getBytes(), Files.readAllBytes(new File(frb, "frb-" + a.getName()).toPath()));
            assertArrayEquals("bbbb".getBytes(), Files.readAllBytes(new File(frb, "frb-" + spaced.getName()).toPath()));
            assertArrayEquals("late".getBytes(), Files.readAllBytes(new File(frb, "frb-" + late.getName()).toPath()));
            assertArrayEquals("nnn".getBytes(), Files.readAllBytes(new File(nested, ".frb/frb-" + inNested.getName()).toPath()));
            assertFalse(new File(frb, "frb-" + unlisted.getName()).exists());
            assertFalse(new File(frb, "frb-" + inNested.getName()).exists());
        } finally {
            // stop this process's watchers, then take away what the test made in the shared storage
            ProcessHandle.current().descendants().filter(p -> p.info().command().orElse("").endsWith("inotifywait"))
                    .forEach(ProcessHandle::destroy);
            Thread.sleep(200);
            new ProcessBuilder("rm", "-rf", dir.getPath()).start().waitFor();
            // Only entries naming the token are removed from the shared .frb, and only rows whose
            // nom contains it from its database.
            for (File f : frb.listFiles()) if (f.getName().contains(tok)) f.delete();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(SDCARD + "/.frb/.databases/.esborrats.db", null, SQLiteDatabase.OPEN_READWRITE);
            db.delete(TrashDatabaseHelper.tableName, "nom LIKE ?", new String[] {"%" + tok + "%"});
            db.close();
        }
    }
}
