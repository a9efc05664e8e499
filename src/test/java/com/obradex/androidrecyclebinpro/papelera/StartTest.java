/*
 * Launches the activity the manifest lists for the main launcher intent, checks that it is
 * LicenseCheck and that it shows the unlicensed dialog, and follows each dialog button. launch
 * resolves the launcher through the package manager, builds the activity, idles the looper and
 * returns the latest dialog. The first test also draws the dialog into a PNG and checks that Buy
 * opens the app's store page. The second checks that Quit starts nothing.
 */
package com.obradex.androidrecyclebinpro.papelera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The README's start command: the launcher, behind which the licence stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Starts the app's launcher activity, as named by the manifest, and returns its dialog. */
    private static AlertDialog launch(LicenseCheck[] started) {
        // setPackage limits the query to this app, so get(0) is its own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(LicenseCheck.class.getName(), name);
        // The activity goes back through the one-element array because the helper's return value
        // is the dialog.
        started[0] = Robolectric.buildActivity(LicenseCheck.class, launcher).setup().get();
        // Idling runs work posted during setup, so the dialog is shown before the latest one is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherShowsTheUnlicensedDialogAndBuyOpensTheStorePage() throws Exception {
        LicenseCheck[] activity = new LicenseCheck[1];
        AlertDialog dialog = launch(activity);
        assertTrue(dialog.isShowing());
        // Title, message and button labels are printed as a text view of the screen before they
        // are checked.
        String title = String.valueOf(shadowOf(dialog).getTitle());
        String message = String.valueOf(shadowOf(dialog).getMessage());
        String buy = String.valueOf(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        String quit = String.valueOf(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        System.out.println("Screen: " + title + "\n  " + message + "\n  [" + buy + "] [" + quit + "]");
        assertEquals("Application not licensed", title);
        assertEquals("Buy", buy);
        assertEquals("Quit", quit);

        // Measured at exactly 480 pixels wide with unbounded height and laid out at that size, so
        // the bitmap matches the dialog's natural height; native graphics mode makes drawing
        // produce real pixels.
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves under target in the working directory, which must already
        // exist for FileOutputStream to open it.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        // Buy must start a VIEW intent for this package's store page and finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obradex.androidrecyclebinpro", store.getDataString());
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void quitFinishesWithoutStartingAnything() {
        LicenseCheck[] activity = new LicenseCheck[1];
        // Quit finishes the activity and starts nothing, so the next started activity is null.
        launch(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity[0].isFinishing());
        assertNull(shadowOf(activity[0]).getNextStartedActivity());
    }
}
