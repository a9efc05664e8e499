/*
 * Drives the Pestanyatres activity under Robolectric against a real TrashRepository and temporary
 * folders, checking its list, selection, restore, delete, secure delete, empty, search, sort,
 * details dialog and broadcast handling. setUp sets up four devices in the default preferences,
 * with the fourth at root. It also clears the activity's and Servici1's static state and opens a
 * repository for that same index and path. Each test seeds rows with their frb- copies, builds the
 * activity, and clicks its views. It then uses settle or waitFor to let work finish and post back
 * to the main looper before asserting on the database, the files and the views.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PestanyatresTest {
    Context ctx;
    /**
     * root stands for the fourth device's storage; frb is its trash folder, which holds .databases
     * and the frb- copies of deleted files.
     */
    File root, frb;
    TrashRepository seed;
    Pestanyatres tab;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        root = Files.createTempDirectory("tab3").toFile();
        frb = new File(root, ".frb");
        new File(frb, ".databases").mkdirs();
        // Keys "0" to "3" are device paths and Numdispositius is their count; only "3" is root,
        // which has .frb/.databases, while the other three are bare temp folders unless a test
        // adds that folder to them.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putString("0", Files.createTempDirectory("dev0").toString())
                .putString("1", Files.createTempDirectory("dev1").toString())
                .putString("2", Files.createTempDirectory("dev2").toString())
                .putString("3", root.getPath()).putString("Numdispositius", "4").commit();
        // These statics outlive each activity and each test in the same JVM, so values left by an
        // earlier test are cleared first; Servici1 gets the test context and no device stores.
        Pestanyatres.database = null;
        Pestanyatres.extraFilter = null;
        Pestanyatres.filterActive = false;
        Pestanyatres.allChecked = false;
        Pestanyatres.ordre = null;
        Pestanyatres.hasFilesLeft = false;
        Pestanyatres.selectAllBox = null;
        Servici1.deviceStores = null;
        Servici1.appContext = ctx;
        // Index 3 and root are the values the preferences give the fourth device, so the rows
        // inserted here are the ones the tab lists.
        seed = new TrashRepository(ctx, 3, root.getPath());
        seed.open();
    }

    void put(String name, String ext, String date, String bytes) throws Exception {
        // The stored size is the string's char count, which equals the byte count for the ASCII
        // bodies used here; the original folder is root/docs/, so a restore is expected to land at
        // root/docs/name.
        seed.insertEntry(name, bytes.length(), ext, date, root + "/docs/", root.getPath(), 0);
        Files.write(new File(frb, "frb-" + name).toPath(), bytes.getBytes());
    }

    void seedTwo() throws Exception {
        // b.txt is inserted first with the earlier date and shows at position 0 when unsorted; its
        // 13 characters against a.pdf's 2 also give distinct sizes for the size sort.
        put("b.txt", "txt", "2026-12-01_10:00:00", "bee text here");
        put("a.pdf", "pdf", "2026-12-02_11:00:00", "aa");
    }

    void start() {
        // setup() runs create, start and resume; settle then lets the first load finish before any
        // view is read.
        tab = Robolectric.buildActivity(Pestanyatres.class).setup().get();
        settle();
    }

    /** Runs the main looper until the app's threads have gone quiet. */
    void settle() {
        // A fixed five rounds of idle plus a 50 ms sleep, then a final idle, so work that another
        // thread posts late still runs; about 250 ms in total.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds, then asserts the condition so a
        // timeout fails the test; the settle afterwards drains anything posted after the condition
        // turned true.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        assertTrue(done.call());
        settle();
    }

    static void sleep(long ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    ListView list() {
        return (ListView) tab.findViewById(android.R.id.list);
    }

    View row(int i) {
        // Asks the adapter for a fresh view with no recycled one, so the text reflects the
        // adapter's current data even if the laid-out child has not been redrawn.
        ListView l = list();
        return l.getAdapter().getView(i, null, l);
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    void press(int id) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog alert() {
        // Only the most recent dialog is read, so callers check it right after the click that
        // opens it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String alertText() {
        return shadowOf(alert()).getMessage().toString();
    }

    int rows() {
        return seed.queryEntries(null, null).size();
    }

    String str(int id) {
        return ctx.getString(id);
    }

    List<TrashEntry> entries() {
        return seed.queryEntries(null, null);
    }

    /** Every action that changes the bin asks the widget to redraw. */
    boolean widgetAsked() {
        boolean asked = false;
        // Scans every broadcast sent since the test began and nothing here clears the record, so
        // once any action in a test has sent the widget action, later checks in that test stay
        // true.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            asked |= "com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT".equals(i.getAction());
        return asked;
    }

    void tick(int position) {
        // Clicks the checkbox in the laid-out child at that position, the view the list actually
        // shows, then settles so the saved selection is in place.
        View box = list().getChildAt(position).findViewById(R.id.bchecktres);
        box.performClick();
        settle();
    }

    void confirm() {
        // Presses the positive button of the latest alert; the work it starts may finish later, so
        // callers follow with waitFor.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String shown(int position) {
        return text(row(position), R.id.nomtres);
    }

    String count() {
        return text(tab.getWindow().getDecorView(), R.id.quantitatelementsapestanyatres);
    }

    @Test
    public void listShowsDeletedFilesCountAndPath() throws Exception {
        seedTwo();
        start();
        assertEquals(root.getPath(), text(tab.getWindow().getDecorView(), R.id.pestanyatresruta));
        assertEquals("2", text(tab.getWindow().getDecorView(), R.id.quantitatelementsapestanyatres));
        assertEquals(2, list().getAdapter().getCount());
        View r = row(0);
        assertEquals("b.txt", text(r, R.id.nomtres));
        assertEquals(root + "/docs/", text(r, R.id.rutaoriginaltres));
        assertEquals("2026-12-01_10:00:00", text(r, R.id.dataesborrattres));
        // 13 is the character count of "bee text here" as stored by put, shown with a bytes unit.
        assertEquals("13 bytes", text(r, R.id.tamanytres));
        // The drawable is chosen from the entry's txt extension.
        assertEquals(R.drawable.tipustxt,
                shadowOf(((android.widget.ImageView) r.findViewById(R.id.iconlisttres)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tickSelectsRowAndCheckAllTogglesEveryRow() throws Exception {
        seedTwo();
        start();
        tick(0);
        // The tick is saved to the repository's selected column, so the check reads the database
        // rather than the checkbox.
        assertEquals(1, seed.queryEntries("selected = 1", null).size());
        assertEquals("b.txt", ((TrashEntry) seed.queryEntries("selected = 1", null).get(0)).getName());
        press(R.id.checkalltres);
        // Check-all finishes asynchronously, so the test polls until both rows are selected before
        // reading allChecked.
        waitFor(() -> seed.queryEntries("selected = 1", null).size() == 2);
        assertTrue(Pestanyatres.allChecked);
        press(R.id.checkalltres);
        waitFor(() -> seed.queryEntries("selected = 1", null).isEmpty());
        assertFalse(Pestanyatres.allChecked);
    }

    @Test
    public void tickKeepsTheSortedOrderOfTheRows() throws Exception {
        seedTwo();
        start();
        // The first name press sorts ascending, putting a.pdf ahead of b.txt, the reverse of
        // insertion order.
        press(R.id.BotoNomtres);
        settle();
        assertEquals("a.pdf", shown(0));
        tick(0);
        // Ticking must not reload the list in insertion order, which would move b.txt back to the
        // top.
        assertEquals("a.pdf", shown(0));
    }

    @Test
    public void restoreSelectedPutsFilesBack() throws Exception {
        seedTwo();
        start();
        // Position 0 is b.txt in the unsorted order.
        tick(0);
        press(R.id.BotoRestauratres);
        confirm();
        File back = new File(root, "docs/b.txt");
        // Waits on three effects together: the row removed, the file back in its original folder
        // root/docs/, and the widget broadcast.
        waitFor(() -> rows() == 1 && back.exists() && widgetAsked());
        assertEquals("bee text here", new String(Files.readAllBytes(back.toPath())));
        assertFalse(new File(frb, "frb-b.txt").exists());
        assertEquals("a.pdf", entries().get(0).getName());
        // The count label drops from 2 to 1 once the list reloads.
        assertEquals("1", count());
    }

    @Test
    public void actionsOnSelectionWithNothingSelectedAskToSelect() throws Exception {
        seedTwo();
        start();
        // Restore, delete and secure delete share one guard: with no row ticked each shows the
        // select prompt, and the negative button closes it without touching the bin.
        for (int id : new int[] {R.id.BotoRestauratres, R.id.BotoEsborrartres, R.id.Botodestruir}) {
            press(id);
            assertEquals(str(R.string.selecciona_element), alertText());
            alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        assertEquals(2, rows());
    }

    @Test
    public void deviceWithoutTrashFolderYetStillWiresPathAndButtons() throws Exception {
        seedTwo();
        start();
        File fresh = Files.createTempDirectory("fresh").toFile();
        // Moves device 3 to a folder with no .frb and builds a second activity, which must still
        // show the new path and wire its buttons.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("3", fresh.getPath()).commit();
        start();
        assertEquals(fresh.getPath(), text(tab.getWindow().getDecorView(), R.id.pestanyatresruta));
        press(R.id.BotoRestauratres);
        assertEquals(str(R.string.selecciona_element), alertText());
    }

    @Test
    public void deleteSelectedRemovesRowsAndCopies() throws Exception {
        seedTwo();
        start();
        // Ticks both rows, so the delete should remove every entry.
        tick(0);
        tick(1);
        press(R.id.BotoEsborrartres);
        assertEquals(str(R.string.confirmacioesborrar), alertText());
        confirm();
        waitFor(() -> rows() == 0 && widgetAsked());
        assertFalse(new File(frb, "frb-b.txt").exists());
        assertFalse(new File(frb, "frb-a.pdf").exists());
        // A delete must not restore: nothing may appear in the original folder.
        assertFalse(new File(root, "docs/b.txt").exists());
        assertEquals("0", count());
    }

    /** The service's secure-delete helper, copied out where the tabs look for it. */
    void wipeHelper() throws Exception {
        File base = Files.createTempDirectory("base").toFile();
        File helper = new File(base, ".service");
        // Reads the helper from the stubs folder relative to the working directory and marks it
        // executable; copying without REPLACE_EXISTING works because base is a new temp folder.
        Files.copy(new File("stubs/assets/service.png").toPath(), helper.toPath());
        helper.setExecutable(true);
        // setUp does not reset baseDir, so the value set here carries over to later tests in this
        // class.
        Servici1.baseDir = base + "/";
    }

    @Test
    public void secureDeleteWipesCopiesWithTheServiceHelper() throws Exception {
        wipeHelper();
        seedTwo();
        start();
        // Position 1 is a.pdf, so only its row and copy should go while b.txt's copy stays.
        tick(1);
        press(R.id.Botodestruir);
        assertEquals(str(R.string.confirmacioesborrarsegur), alertText());
        confirm();
        waitFor(() -> rows() == 1 && !new File(frb, "frb-a.pdf").exists() && widgetAsked());
        assertTrue(new File(frb, "frb-b.txt").exists());
    }

    @Test
    public void secureDeleteWipesANameWithASpace() throws Exception {
        wipeHelper();
        // A name containing a space checks that the wipe still reaches the file as one name.
        put("c d.txt", "txt", "2026-12-01_10:00:00", "sea dee");
        start();
        tick(0);
        press(R.id.Botodestruir);
        confirm();
        waitFor(() -> rows() == 0 && !new File(frb, "frb-c d.txt").exists());
    }

    @Test
    public void emptyBinEmptiesItThenSaysNothingToEmpty() throws Exception {
        // Gives devices 0 to 2 a .frb/.databases folder as well, so every configured device has
        // one when the bin is emptied.
        for (int i = 0; i < 3; i++)
            new File(PreferenceManager.getDefaultSharedPreferences(ctx).getString("" + i, null), ".frb/.databases").mkdirs();
        seedTwo();
        start();
        press(R.id.BotoBuidartres);
        assertEquals(str(R.string.segurbuidar), alertText());
        confirm();
        waitFor(() -> rows() == 0 && !new File(frb, "frb-b.txt").exists() && widgetAsked());
        assertFalse(new File(frb, "frb-a.pdf").exists());
        // With nothing left, a second press reports that there is nothing to empty instead of
        // asking to confirm.
        press(R.id.BotoBuidartres);
        assertEquals(str(R.string.nohihares), alertText());
    }

    @Test
    public void emptyBinOnFiveDevicesLeavesThisTabOnItsOwnBin() throws Exception {
        // Adds a fifth device, so emptying covers more devices than setUp configured; afterwards
        // the tab must still act on its own bin at root.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putString("4", Files.createTempDirectory("dev4").toString()).putString("Numdispositius", "5").commit();
        for (int i = 0; i < 5; i++)
            new File(PreferenceManager.getDefaultSharedPreferences(ctx).getString("" + i, null), ".frb/.databases").mkdirs();
        seedTwo();
        start();
        press(R.id.BotoBuidartres);
        confirm();
        waitFor(() -> rows() == 0 && widgetAsked());
        // An entry seeded after emptying, followed by the refresca broadcast, checks that the
        // reload and a later delete still use device 3's repository.
        put("c.txt", "txt", "2026-12-03_12:00:00", "c");
        ctx.sendBroadcast(new Intent("refresca"));
        settle();
        tick(0);
        press(R.id.BotoEsborrartres);
        confirm();
        waitFor(() -> rows() == 0 && !new File(frb, "frb-c.txt").exists());
    }

    @Test
    public void searchNarrowsTheListAndSecondPressRemovesIt() throws Exception {
        seedTwo();
        start();
        press(R.id.BotoRecercatres);
        Dialog d = ShadowDialog.getLatestDialog();
        // Filtering with an empty box shows a toast and leaves the dialog open.
        d.findViewById(R.id.BotoFiltrarARecerca).performClick();
        assertEquals(str(R.string.escriuparaula), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((android.widget.EditText) d.findViewById(R.id.caixetadefiltrat)).setText("a.p");
        d.findViewById(R.id.BotoFiltrarARecerca).performClick();
        settle();
        assertFalse(d.isShowing());
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("a.pdf", shown(0));
        assertEquals("1", count());
        // A press while a filter is active removes it at once with a toast instead of opening the
        // dialog.
        press(R.id.BotoRecercatres);
        settle();
        assertEquals(str(R.string.eliminatfiltre), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("2", count());
        press(R.id.BotoRecercatres);
        d = ShadowDialog.getLatestDialog();
        // With no filter active the press opens the dialog again; its close button dismisses it
        // and leaves filterActive false.
        d.findViewById(R.id.recercaforadaci).performClick();
        settle();
        assertFalse(d.isShowing() || Pestanyatres.filterActive);
        assertEquals(2, list().getAdapter().getCount());
    }

    @Test
    public void sortsByTypeNameAndSizeUpThenDown() throws Exception {
        seedTwo();
        // A third entry of 1 byte makes each sort give a distinct order: by type apk, pdf, txt; by
        // name a, b, c; by size 1, 2 and 13 bytes.
        put("c.apk", "apk", "2026-12-03_12:00:00", "c");
        start();
        int[][] cases = {{R.id.BotoTipustres}, {R.id.BotoNomtres}, {R.id.BotoTamanytres}};
        String[][] orders = {{"c.apk", "a.pdf", "b.txt"}, {"a.pdf", "b.txt", "c.apk"}, {"c.apk", "a.pdf", "b.txt"}};
        for (int k = 0; k < 3; k++) {
            press(cases[k][0]);
            settle();
            for (int i = 0; i < 3; i++) assertEquals(orders[k][i], shown(i));
            // A second press on the same button reverses the order, checked by reading the
            // expected array backwards.
            press(cases[k][0]);
            settle();
            for (int i = 0; i < 3; i++) assertEquals(orders[k][2 - i], shown(i));
        }
    }

    @Test
    public void sortStillListsRowsOnceTrashFolderIsGone() throws Exception {
        seedTwo();
        start();
        // Renaming .frb away removes the trash folder from under the open activity; sorting must
        // still list the rows.
        assertTrue(frb.renameTo(new File(root, "gone")));
        press(R.id.BotoNomtres);
        settle();
        assertEquals("a.pdf", shown(0));
    }

    void longPress(int position) {
        // A long press on a laid-out row opens the details dialog, which the activity keeps in its
        // static dialog field.
        list().getChildAt(position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String inDialog(int id) {
        return ((TextView) Pestanyatres.dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsDialogShowsAndStepsThroughEntries() throws Exception {
        seedTwo();
        start();
        longPress(0);
        assertTrue(Pestanyatres.dialog.isShowing());
        assertEquals("b.txt", inDialog(R.id.nomaldialog));
        assertEquals(root + "/docs/", inDialog(R.id.rutaoriginalaldialog));
        assertEquals("13 bytes", inDialog(R.id.tamanyaldialog));
        assertEquals("2026-12-01_10:00:00", inDialog(R.id.dataesborrataldialog));
        // The position label counts from 1 over all entries in the list.
        assertEquals("Item 1 of 2", inDialog(R.id.posicioitotaladetalls));
        // The right arrow steps to the next entry and the left arrow steps back.
        Pestanyatres.dialog.findViewById(R.id.iconcapaladreta).performClick();
        assertEquals("a.pdf", inDialog(R.id.nomaldialog));
        assertEquals("Item 2 of 2", inDialog(R.id.posicioitotaladetalls));
        Pestanyatres.dialog.findViewById(R.id.iconcapalaesquerra).performClick();
        assertEquals("b.txt", inDialog(R.id.nomaldialog));
        Pestanyatres.dialog.findViewById(R.id.detallsforadaci).performClick();
        assertFalse(Pestanyatres.dialog.isShowing());
    }

    @Test
    public void detailsDialogRestoresOne() throws Exception {
        seedTwo();
        start();
        // Position 1 is a.pdf; after it is restored the dialog moves on to b.txt, the only entry
        // left.
        longPress(1);
        Pestanyatres.dialog.findViewById(R.id.BotoRestaurardetalls).performClick();
        assertEquals(str(R.string.confirmaciorestaurardetalls), alertText());
        confirm();
        File back = new File(root, "docs/a.pdf");
        waitFor(() -> rows() == 1 && back.exists() && widgetAsked());
        assertEquals("aa", new String(Files.readAllBytes(back.toPath())));
        assertFalse(new File(frb, "frb-a.pdf").exists());
        assertEquals("b.txt", inDialog(R.id.nomaldialog));
    }

    @Test
    public void detailsDialogDeletesOne() throws Exception {
        seedTwo();
        start();
        longPress(0);
        Pestanyatres.dialog.findViewById(R.id.BotoEsborrardetalls).performClick();
        assertEquals(str(R.string.confirmacioesborrardetalls), alertText());
        confirm();
        waitFor(() -> rows() == 1 && !new File(frb, "frb-b.txt").exists() && widgetAsked());
        assertEquals("a.pdf", entries().get(0).getName());
        // Unlike the restore, this delete leaves the dialog closed.
        assertFalse(Pestanyatres.dialog.isShowing());
    }

    @Test
    public void serviceBroadcastsReloadAndShowHideProgress() throws Exception {
        seedTwo();
        start();
        put("c.apk", "apk", "2026-12-03_12:00:00", "c");
        // refresca makes the tab reload from the repository and pick up c.apk, which was inserted
        // after start.
        ctx.sendBroadcast(new Intent("refresca"));
        settle();
        assertEquals("3", count());
        assertEquals(3, list().getAdapter().getCount());
        // mostradialeg shows a progress dialog whose message is the menejantlarxiu string, a
        // newline, the rutamesnom extra and three dots; ocultadialeg dismisses it and the field
        // returns to null.
        ctx.sendBroadcast(new Intent("mostradialeg").putExtra("rutamesnom", "/x/y.jpg"));
        waitFor(() -> Pestanyatres.progressDialog != null && Pestanyatres.progressDialog.isShowing());
        assertEquals(str(R.string.menejantlarxiu) + "\n/x/y.jpg...",
                shadowOf(Pestanyatres.progressDialog).getMessage().toString());
        ctx.sendBroadcast(new Intent("ocultadialeg"));
        waitFor(() -> Pestanyatres.progressDialog == null);
        // The second pair of actions drives cleaningDialog the same way.
        ctx.sendBroadcast(new Intent("mostradialegescanejantarxiusaprotegir"));
        waitFor(() -> Pestanyatres.cleaningDialog != null && Pestanyatres.cleaningDialog.isShowing());
        ctx.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        waitFor(() -> Pestanyatres.cleaningDialog == null);
    }
}
