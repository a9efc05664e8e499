/*
 * Robolectric tests for PestanyaApp, the tab that lists APK files kept in device 0's .frb/apps
 * folder. setUp builds two real APKs there so that labels, icons and sizes come from parsing
 * actual packages. One is a copy of this build's resource package and the other is produced by
 * aapt from a minimal manifest. start builds the activity and populates the list's child views so
 * row can search them by label. waitFor polls the main looper because deletion and reloading
 * finish off the main thread.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PestanyaAppTest {
    Application app;
    File root, apps, alpha, beta;

    /** Device 0 keeps two recycled APKs: a copy of this build's own resource apk, and one built by aapt. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = Files.createTempDirectory("apps").toFile();
        // The apps folder sits under the device's .frb folder, which is where the tab looks for
        // recycled APKs.
        apps = new File(root, ".frb/apps");
        apps.mkdirs();
        alpha = new File(apps, "alpha.apk");
        beta = new File(apps, "beta.apk");
        // The relative path target/res/resources.ap_ resolves only when the tests run from the
        // module directory.
        Files.copy(Paths.get("target/res/resources.ap_"), alpha.toPath());
        File manifest = new File(root, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"org.example.beta\"><application android:label=\"Beta\"/></manifest>").getBytes());
        // aapt must be on the PATH and the framework resource apk must exist at that path. A
        // non-zero exit fails setUp before any test runs.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", beta.getPath()).inheritIO().start().waitFor());
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().putString("Numdispositius", "1")
            .putString("0", root.getPath()).commit();
        ShadowDialog.reset();
    }

    PestanyaApp start() {
        PestanyaApp a = Robolectric.buildActivity(PestanyaApp.class).setup().get();
        // populateItems creates the row views, so getChildCount and getChildAt work without a real
        // layout pass.
        shadowOf(a.getListView()).populateItems();
        return a;
    }

    static String count(PestanyaApp a) {
        return ((TextView) a.findViewById(R.id.quantitatelementsapestanyaapp)).getText().toString();
    }

    /** The row showing this label. */
    static View row(PestanyaApp a, String label) {
        ListView list = a.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (((TextView) r.findViewById(R.id.nomapp)).getText().toString().equals(label)) return r;
        }
        // A missing label fails the test at once with the label named, rather than returning null.
        throw new AssertionError("no row " + label);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are up to 200 tries 50 ms apart, about 10 s, and each try idles the main looper so
        // posted results get applied.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle and check after the loop lets a condition met during the final sleep still
        // pass, while a timeout fails here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void listsTheRecycledApksWithLabelIconAndSize() {
        PestanyaApp a = start();
        // count reads the counter text view, and the list must hold the same number of rows.
        assertEquals("2", count(a));
        assertEquals(2, a.getListView().getChildCount());
        View own = row(a, app.getString(R.string.app_name));
        // The large copied package is expected in KB formatted with at most two decimals. For
        // example, 2560 bytes would give 2560 / 1024.0 = 2.5, shown as "2.5 KB".
        String kb = new java.text.DecimalFormat("#.##").format(alpha.length() / 1024.0) + " KB";
        assertEquals(kb, ((TextView) own.findViewById(R.id.tamanyapp)).getText().toString());
        assertNotNull(((ImageView) own.findViewById(R.id.iconlistapp)).getDrawable());
        View other = row(a, "Beta");
        // The aapt-built APK is expected as a plain byte count followed by " bytes".
        assertEquals(beta.length() + " bytes", ((TextView) other.findViewById(R.id.tamanyapp)).getText().toString());
        assertNotNull(((ImageView) other.findViewById(R.id.iconlistapp)).getDrawable());
    }

    @Test
    public void missingAppsFolderIsCreatedAndListedEmpty() {
        alpha.delete();
        beta.delete();
        // Deleting the folder itself, not just its files, checks that start recreates the
        // directory.
        apps.delete();
        PestanyaApp a = start();
        assertTrue(apps.isDirectory());
        assertEquals("0", count(a));
    }

    @Test
    public void tappingAnApkOpensTheInstaller() {
        PestanyaApp a = start();
        ListView list = a.getListView();
        int pos = list.indexOfChild(row(a, "Beta"));
        // performItemClick calls the list's item click listener with the row's view, position and
        // id, as a tap would.
        list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.fromFile(beta), i.getData());
        // The installer intent carries a file: Uri and the APK MIME type.
        assertEquals("application/vnd.android.package-archive", i.getType());
    }

    @Test
    public void deleteRemovesTheTickedApksAndReloads() throws Exception {
        PestanyaApp a = start();
        // Only Beta's checkbox is ticked, so only beta.apk may be deleted.
        row(a, "Beta").findViewById(R.id.checkboxapp).performClick();
        a.findViewById(R.id.botoesborratapps).performClick();
        // The count drops to 1 only after the background delete and the reload have both finished.
        waitFor(() -> "1".equals(count(a)));
        assertFalse(beta.exists());
        assertTrue(alpha.exists());
        assertEquals(1, a.getListView().getAdapter().getCount());
        // The progress dialog is the first dialog shown. Its message names the file being deleted,
        // and it must be dismissed once the work ends.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertEquals(app.getString(R.string.esborrant) + " beta.apk...",
                shadowOf((ProgressDialog) progress).getMessage().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void deleteWithNothingTickedRemovesNothing() throws Exception {
        PestanyaApp a = start();
        ListAdapter before = a.getListView().getAdapter();
        a.findViewById(R.id.botoesborratapps).performClick();
        // With nothing ticked the tab still reloads, which shows up as a new adapter instance, so
        // the wait needs no count change.
        waitFor(() -> a.getListView().getAdapter() != before);
        assertTrue(alpha.exists());
        assertTrue(beta.exists());
        assertEquals("2", count(a));
        // An empty getShownDialogs means no progress dialog was ever shown, not merely that none
        // is still open.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
