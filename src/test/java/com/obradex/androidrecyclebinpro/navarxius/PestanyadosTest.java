/*
 * Robolectric tests that drive the Pestanyados trash tab through its real layout and check the
 * database, the files on disk, the list adapter and the broadcasts it sends. setUp registers three
 * device folders in the default preferences, points the tab and a TrashRepository at the third,
 * resets the activity's static state, and makes the service look started and running. Each test
 * seeds rows and their trashed copies before it starts the activity. It then presses buttons or
 * confirms dialogs, and waits on the counting handler and the adapter before asserting. Worker
 * threads post back to the main looper, so nothing changes until waitFor or press idles that
 * looper.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;
import com.obradex.androidrecyclebinpro.papelera.Servici1;
import com.obradex.androidrecyclebinpro.papelera.TrashEntry;
import com.obradex.androidrecyclebinpro.papelera.TrashRepository;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PestanyadosTest {

    /**
     * Action the tests look for among sent broadcasts to tell that the widget was told the data
     * changed.
     */
    static final String WIDGET = "com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT";

    Application app;
    /**
     * Folder of the third device, the one both the tab and repo work on.
     */
    File root;
    /**
     * SQL condition that limits repo queries to rows of this device; namesInDb appends to it.
     */
    String clause;
    TrashRepository repo;
    Pestanyados activity;
    /**
     * Number of messages the tab's handler has received; it only grows, and waiters compare it to
     * a value read before an action.
     */
    int uiMessages;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each device folder gets .frb/.databases up front, so every device already has a trash
        // folder when the tab opens.
        File[] roots = new File[3];
        for (int i = 0; i < 3; i++) {
            roots[i] = Files.createTempDirectory("tab2dev" + i).toFile();
            new File(roots[i], ".frb/.databases").mkdirs();
        }
        // Preference key "2" is the device the tab shows;
        // deviceWithoutTrashFolderYetStillWiresPathAndButtons swaps it to check exactly that.
        root = roots[2];
        // Clearing first keeps flags written by an earlier test, such as the delete flags checked
        // later, from leaking in.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear()
                .putString("0", roots[0].getPath()).putString("1", roots[1].getPath())
                .putString("2", root.getPath()).putString("Numdispositius", "3").commit();
        clause = "rutadeldispositiu = '" + root.getPath() + "'";
        // Index 2 and root match preference key "2", so repo rows are the ones the tab lists.
        repo = new TrashRepository(app, 2, root.getPath());
        repo.open();
        // The app's state lives in static fields: start each test as a fresh process would.
        Pestanyados.database = null;
        Pestanyados.selectAllBox = null;
        Pestanyados.allSelected = Pestanyados.filterActive = Pestanyados.emptyFound = false;
        Pestanyados.baseQuery = Pestanyados.sortOrder = Pestanyados.filterSuffix = Pestanyados.activeQuery = null;
        Pestanyados.loadingDialog = Pestanyados.secondaryDialog = null;
        Pestanyados.selectedPosition = -1;
        Pestanyados.deviceCount = 0;
        // Counts the "list changed" messages the workers send when they are done.
        Pestanyados.uiHandler = new RefreshCountHandler2() {
            @Override
            public void handleMessage(Message msg) {
                // Counted before the real handling runs, on the main looper, so the count changes
                // only while waitFor or press idles it.
                uiMessages++;
                super.handleMessage(msg);
            }
        };
        // What the service does on start: its context, its data folder with the .service helper.
        File base = Files.createTempDirectory("tab2base").toFile();
        File service = new File(base, ".service");
        // The helper is copied into base as .service, replacing any earlier copy, and marked
        // executable so the secure delete can run it.
        Files.copy(new File("stubs/assets/service.png").toPath(), service.toPath(), StandardCopyOption.REPLACE_EXISTING);
        service.setExecutable(true);
        Servici1.baseDir = base.getPath() + "/";
        Servici1.appContext = app;
        // Cleared so no device stores cached by an earlier test carry over.
        Servici1.deviceStores = null;
        // A RunningServiceInfo naming Servici1 is registered with the shadow ActivityManager, so
        // code that lists running services finds it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app.getPackageName(), app.getPackageName() + ".papelera.Servici1");
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /**
     * Inserts one row for this device with original folder root/docs/ and writes the matching
     * trashed copy. size / 10 gives the last digit of the deletion stamp, so 20 gives 2, which the
     * row and detail tests expect; this only holds for sizes from 10 to 99.
     */
    void seed(String name, long size, String type) throws Exception {
        repo.insertEntry(name, size, type, "2026-12-0" + size / 10 + "_10:00:00", root + "/docs/", root.getPath(), 0);
        // The copy holds "bytes of " plus the name, so restore tests can check the restored file's
        // content.
        Files.write(new File(root, ".frb/frb-" + name).toPath(), ("bytes of " + name).getBytes());
    }

    /**
     * Three orders differ here: by name a, b, c; by size c (10), b (20), a (30); by type doc, pdf,
     * txt gives c, a, b.
     */
    void seedThree() throws Exception {
        seed("a.pdf", 30, "pdf");
        seed("b.txt", 20, "txt");
        seed("c.doc", 10, "doc");
    }

    /**
     * Idles the main looper and sleeps 20 ms, up to 500 times, about ten seconds, so worker
     * threads can finish and post back. A last idle runs before the check, and a condition that
     * never holds fails with "timed out".
     */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the tab and waits for its list and for the start-up selection reset. */
    void start(int rows) throws InterruptedException {
        activity = Robolectric.buildActivity(Pestanyados.class).setup().get();
        // Waits for at least one handler message and an adapter holding exactly rows entries, so
        // start(0) suits an empty bin.
        waitFor(() -> uiMessages >= 1 && Pestanyados.adapter != null && Pestanyados.adapter.getCount() == rows);
        // Rows exist as child views only after layout, and row() and tick() need them.
        layout();
    }

    /**
     * A fixed 480 by 2000 layout, tall enough that all seeded rows are laid out at once, so
     * getChildAt finds any position.
     */
    void layout() {
        Pestanyados.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        Pestanyados.listView.layout(0, 0, 480, 2000);
    }

    /** Presses a button of the tab's real layout. */
    void press(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, so the dialog it opens is the latest one when the
        // test reads it.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * messagesBefore must be read before the action. A worker that finishes first would otherwise
     * leave no new message and time out. After the message it also waits until the adapter matches
     * itemList, then lays the rows out again.
     */
    void waitForList(int messagesBefore) throws InterruptedException {
        waitFor(() -> uiMessages > messagesBefore);
        waitFor(() -> Pestanyados.adapter.getCount() == Pestanyados.itemList.size());
        layout();
    }

    /**
     * Casts the latest shown dialog, so it assumes the most recent dialog is an AlertDialog.
     */
    AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String alertMessage() {
        return shadowOf(latestAlert()).getMessage().toString();
    }

    void confirm() {
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Names in the order the adapter shows them, not database order.
     */
    List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Pestanyados.adapter.getCount(); i++) names.add(Pestanyados.adapter.getItem(i).getName());
        return names;
    }

    /**
     * extra is appended straight after clause, so it must start with " AND" or be empty; results
     * are always sorted by nom ascending.
     */
    List<String> namesInDb(String extra) {
        List<String> names = new ArrayList<>();
        for (Object e : repo.queryEntries(clause + extra, "nom ASC")) names.add(((TrashEntry) e).getName());
        return names;
    }

    View row(int position) {
        // Turns an adapter position into a child index by subtracting the first visible position.
        return Pestanyados.listView.getChildAt(position - Pestanyados.listView.getFirstVisiblePosition());
    }

    void tick(int position) {
        // Clicks the row's own checkbox; the tests expect this to write the selected column at
        // once, without a worker.
        row(position).findViewById(R.id.bcheckdos).performClick();
    }

    boolean copyExists(String name) {
        return new File(root, ".frb/frb-" + name).exists();
    }

    /**
     * Checks every broadcast sent since the last clear, so tests clear them just before the action
     * they check.
     */
    boolean widgetAsked() {
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (WIDGET.equals(i.getAction())) return true;
        return false;
    }

    @Test
    public void listShowsDeletedFilesCountAndDevicePath() throws Exception {
        seedThree();
        start(3);
        assertEquals("3", ((TextView) activity.findViewById(R.id.quantitatelementsapestanyados)).getText().toString());
        assertEquals(root.getPath(), ((TextView) activity.findViewById(R.id.pestanyadosruta)).getText().toString());
        // b.txt is found by name because start() fixes no sort order.
        int b = names().indexOf("b.txt");
        View row = row(b);
        assertEquals("b.txt", ((TextView) row.findViewById(R.id.nomdos)).getText().toString());
        assertEquals(root + "/docs/", ((TextView) row.findViewById(R.id.rutaoriginaldos)).getText().toString());
        assertEquals("2026-12-02_10:00:00", ((TextView) row.findViewById(R.id.dataesborratdos)).getText().toString());
        // Size 20 is shown as "20 bytes", and the txt type picks the tipustxt icon.
        assertEquals("20 bytes", ((TextView) row.findViewById(R.id.tamanydos)).getText().toString());
        ImageView icon = row.findViewById(R.id.iconlistdos);
        assertEquals(R.drawable.tipustxt, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tickingRowsAndCheckAllSelectInTheBin() throws Exception {
        seedThree();
        start(3);
        int a = names().indexOf("a.pdf");
        tick(a);
        // Ticking changes the database right away; only the checkall button goes through a worker,
        // hence waitForList there.
        assertEquals(Collections.singletonList("a.pdf"), namesInDb(" AND selected = 1"));
        assertTrue(((CheckBox) row(a).findViewById(R.id.bcheckdos)).isChecked());
        tick(a);
        assertTrue(namesInDb(" AND selected = 1").isEmpty());

        int before = uiMessages;
        press(R.id.checkalldos);
        waitForList(before);
        assertEquals(3, namesInDb(" AND selected = 1").size());
        assertTrue(Pestanyados.allSelected);
        before = uiMessages;
        // A second press of checkall clears every selection and unchecks selectAllBox.
        press(R.id.checkalldos);
        waitForList(before);
        assertTrue(namesInDb(" AND selected = 1").isEmpty());
        assertFalse(Pestanyados.selectAllBox.isChecked());
    }

    @Test
    public void tickAfterSortKeepsTheSortedList() throws Exception {
        seedThree();
        start(3);
        // Two presses of the name button give descending order, so position 0 is c.doc.
        press(R.id.BotoNomdos);
        press(R.id.BotoNomdos);
        waitFor(() -> names().equals(List.of("c.doc", "b.txt", "a.pdf")));
        layout();
        tick(0);
        // Ticking must leave the backing records in their sorted order, not reload them in another
        // one.
        assertEquals(List.of("c.doc", "b.txt", "a.pdf"), recordNames());
        assertEquals(Collections.singletonList("c.doc"), namesInDb(" AND selected = 1"));
    }

    /**
     * Reads the records behind the adapter from the static FileListAdapter2.items.
     */
    List<String> recordNames() {
        List<String> names = new ArrayList<>();
        for (Object r : FileListAdapter2.items) names.add(((FileRecord2) r).getName());
        return names;
    }

    @Test
    public void restoreSelectedPutsFilesBack() throws Exception {
        seedThree();
        start(3);
        // b.txt and c.doc are selected, so a.pdf must survive untouched.
        tick(names().indexOf("b.txt"));
        tick(names().indexOf("c.doc"));
        shadowOf(app).clearBroadcastIntents();
        press(R.id.BotoRestaurados);
        assertEquals(app.getString(R.string.confirmaciorestaurar), alertMessage());
        int before = uiMessages;
        confirm();
        waitForList(before);
        // The restored file must land at the row's original folder with the copy's exact content.
        assertEquals("bytes of b.txt", new String(Files.readAllBytes(new File(root, "docs/b.txt").toPath())));
        assertTrue(new File(root, "docs/c.doc").exists());
        assertFalse(copyExists("b.txt") || copyExists("c.doc"));
        assertTrue(copyExists("a.pdf"));
        assertEquals(List.of("a.pdf"), namesInDb(""));
        assertEquals(List.of("a.pdf"), names());
        // Counter falls from 3 to 1 after two restores.
        assertEquals("1", Pestanyados.countView.getText().toString());
        assertTrue(widgetAsked());
    }

    @Test
    public void actionsOnNothingSelectedAskToSelectAnItem() throws Exception {
        seedThree();
        start(3);
        // The same "select an item" alert answers restore, delete and secure delete with nothing
        // ticked. Each alert is dismissed with its negative button, and every row stays.
        for (int id : new int[] {R.id.BotoRestaurados, R.id.BotoEsborrardos, R.id.Botodestruir}) {
            press(id);
            assertEquals(app.getString(R.string.selecciona_element), alertMessage());
            latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        assertEquals(3, namesInDb("").size());
    }

    @Test
    public void deviceWithoutTrashFolderYetStillWiresPathAndButtons() throws Exception {
        seedThree();
        start(3);
        // The fresh folder has no .frb, so the second activity opens on a device with no trash
        // folder or database.
        File fresh = Files.createTempDirectory("fresh").toFile();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("2", fresh.getPath()).commit();
        activity = Robolectric.buildActivity(Pestanyados.class).setup().get();
        // No rows to wait for here, so a single idle is enough before reading the path.
        shadowOf(getMainLooper()).idle();
        assertEquals(fresh.getPath(), ((TextView) activity.findViewById(R.id.pestanyadosruta)).getText().toString());
        press(R.id.BotoRestaurados);
        assertEquals(app.getString(R.string.selecciona_element), alertMessage());
    }

    @Test
    public void deleteSelectedRemovesRowsAndCopies() throws Exception {
        seedThree();
        start(3);
        tick(names().indexOf("a.pdf"));
        shadowOf(app).clearBroadcastIntents();
        press(R.id.BotoEsborrardos);
        assertEquals(app.getString(R.string.confirmacioesborrar), alertMessage());
        int before = uiMessages;
        confirm();
        waitForList(before);
        assertFalse(copyExists("a.pdf"));
        // Deleting removes the trashed copy and never recreates the file at its original path.
        assertFalse(new File(root, "docs/a.pdf").exists());
        assertEquals(List.of("b.txt", "c.doc"), namesInDb(""));
        assertEquals(2, Pestanyados.adapter.getCount());
        assertTrue(widgetAsked());
    }

    @Test
    public void secureDeleteWipesCopiesWithTheServiceHelper() throws Exception {
        seedThree();
        start(3);
        tick(names().indexOf("b.txt"));
        tick(names().indexOf("a.pdf"));
        shadowOf(app).clearBroadcastIntents();
        // Secure delete runs the .service helper placed in setUp; afterwards the esborratsegur
        // preference must read false.
        press(R.id.Botodestruir);
        assertEquals(app.getString(R.string.confirmacioesborrarsegur), alertMessage());
        int before = uiMessages;
        confirm();
        waitForList(before);
        assertFalse(copyExists("a.pdf") || copyExists("b.txt"));
        assertEquals(List.of("c.doc"), namesInDb(""));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("esborratsegur", true));
        assertTrue(widgetAsked());
    }

    @Test
    public void emptyBinEmptiesIt() throws Exception {
        seedThree();
        start(3);
        shadowOf(app).clearBroadcastIntents();
        press(R.id.BotoBuidardos);
        assertEquals(app.getString(R.string.segurbuidar), alertMessage());
        int before = uiMessages;
        confirm();
        waitForList(before);
        assertTrue(namesInDb("").isEmpty());
        assertEquals(0, Pestanyados.adapter.getCount());
        assertFalse(copyExists("a.pdf") || copyExists("b.txt") || copyExists("c.doc"));
        // Emptying removes every row and copy but keeps the .frb/.databases folder. The
        // estembuidantlapapelerasansera flag must be false when done.
        assertTrue(new File(root, ".frb/.databases").isDirectory());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("estembuidantlapapelerasansera", true));
        assertTrue(widgetAsked());
    }

    @Test
    public void emptyBinWithNothingInItSaysSo() throws Exception {
        // No seed, so the bin is empty and emptying only shows the nohihares alert.
        start(0);
        press(R.id.BotoBuidardos);
        assertEquals(app.getString(R.string.nohihares), alertMessage());
    }

    @Test
    public void searchNarrowsTheListAndSecondPressRemovesIt() throws Exception {
        seedThree();
        start(3);
        press(R.id.BotoRecercados);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.caixetadefiltrat)).setText("b.t");
        search.findViewById(R.id.BotoFiltrarARecerca).performClick();
        waitFor(() -> names().equals(List.of("b.txt")));
        assertFalse(search.isShowing());
        assertEquals("1", Pestanyados.countView.getText().toString());

        // With a filter active, the search button drops the filter and shows a toast instead of
        // the dialog.
        press(R.id.BotoRecercados);
        assertEquals(app.getString(R.string.eliminatfiltre), ShadowToast.getTextOfLatestToast());
        waitFor(() -> names().size() == 3);
    }

    @Test
    public void searchWithAnEmptyWordAsksForOneAndCloseKeepsTheList() throws Exception {
        seedThree();
        start(3);
        press(R.id.BotoRecercados);
        Dialog search = ShadowDialog.getLatestDialog();
        // Filtering with an empty box shows a toast and keeps the dialog open; closing it leaves
        // filterActive false and all rows listed.
        search.findViewById(R.id.BotoFiltrarARecerca).performClick();
        assertEquals(app.getString(R.string.escriuparaula), ShadowToast.getTextOfLatestToast());
        assertTrue(search.isShowing());
        search.findViewById(R.id.recercaforadaci).performClick();
        assertFalse(search.isShowing());
        assertFalse(Pestanyados.filterActive);
        waitFor(() -> names().size() == 3);
    }

    @Test
    public void sortByTypeNameAndSizeAscendingThenDescending() throws Exception {
        seedThree();
        start(3);
        // Each pair presses one button twice: the first press sorts ascending, the second flips
        // it. Type goes doc, pdf, txt, then back; size goes 10, 20, 30, then back. The last press
        // leaves sortOrder at "tamany DESC".
        Object[][] steps = {
                {R.id.BotoTipusdos, List.of("c.doc", "a.pdf", "b.txt")},
                {R.id.BotoTipusdos, List.of("b.txt", "a.pdf", "c.doc")},
                {R.id.BotoNomdos, List.of("a.pdf", "b.txt", "c.doc")},
                {R.id.BotoNomdos, List.of("c.doc", "b.txt", "a.pdf")},
                {R.id.BotoTamanydos, List.of("c.doc", "b.txt", "a.pdf")},
                {R.id.BotoTamanydos, List.of("a.pdf", "b.txt", "c.doc")}};
        for (Object[] step : steps) {
            press((Integer) step[0]);
            waitFor(() -> names().equals(step[1]));
        }
        assertEquals("tamany DESC", Pestanyados.sortOrder);
    }

    @Test
    public void sortStillListsRowsOnceTrashFolderIsGone() throws Exception {
        seedThree();
        start(3);
        // Renaming .frb removes the copies and the databases folder, yet sorting must still list
        // and draw the rows.
        assertTrue(new File(root, ".frb").renameTo(new File(root, "gone")));
        press(R.id.BotoNomdos);
        waitFor(() -> names().equals(List.of("a.pdf", "b.txt", "c.doc")));
        layout();
        assertEquals("a.pdf", ((TextView) row(0).findViewById(R.id.nomdos)).getText().toString());
    }

    void longPress(int position) {
        // Opening the row's context menu is what opens the tab's details dialog.
        row(position).showContextMenu();
    }

    TextView detail(int id) {
        return (TextView) Pestanyados.detailsDialog.findViewById(id);
    }

    @Test
    public void detailsDialogShowsAndStepsThroughEntries() throws Exception {
        seedThree();
        start(3);
        press(R.id.BotoNomdos);
        waitFor(() -> names().equals(List.of("a.pdf", "b.txt", "c.doc")));
        layout();
        // After the name sort, position 1 is b.txt; the position text counts from 1, giving "Item
        // 2 of 3".
        longPress(1);
        assertTrue(Pestanyados.detailsDialog.isShowing());
        assertEquals("b.txt", detail(R.id.nomaldialog).getText().toString());
        assertEquals(root + "/docs/", detail(R.id.rutaoriginalaldialog).getText().toString());
        assertEquals("20 bytes", detail(R.id.tamanyaldialog).getText().toString());
        assertEquals("2026-12-02_10:00:00", detail(R.id.dataesborrataldialog).getText().toString());
        assertEquals("Item 2 of 3", detail(R.id.posicioitotaladetalls).getText().toString());

        Pestanyados.detailsDialog.findViewById(R.id.iconcapaladreta).performClick();
        assertEquals("c.doc", detail(R.id.nomaldialog).getText().toString());
        assertEquals("10 bytes", detail(R.id.tamanyaldialog).getText().toString());
        // A right press on the last entry stays on c.doc.
        Pestanyados.detailsDialog.findViewById(R.id.iconcapaladreta).performClick();
        assertEquals("c.doc", detail(R.id.nomaldialog).getText().toString());
        Pestanyados.detailsDialog.findViewById(R.id.iconcapalaesquerra).performClick();
        Pestanyados.detailsDialog.findViewById(R.id.iconcapalaesquerra).performClick();
        assertEquals("a.pdf", detail(R.id.nomaldialog).getText().toString());
        assertEquals("Item 1 of 3", detail(R.id.posicioitotaladetalls).getText().toString());
        // A left press on the first entry stays put and hides the left arrow.
        Pestanyados.detailsDialog.findViewById(R.id.iconcapalaesquerra).performClick();
        assertEquals(View.INVISIBLE, Pestanyados.detailsDialog.findViewById(R.id.iconcapalaesquerra).getVisibility());

        Pestanyados.detailsDialog.findViewById(R.id.detallsforadaci).performClick();
        assertFalse(Pestanyados.detailsDialog.isShowing());
    }

    @Test
    public void detailsDialogRestoresOne() throws Exception {
        seedThree();
        start(3);
        int b = names().indexOf("b.txt");
        longPress(b);
        shadowOf(app).clearBroadcastIntents();
        Pestanyados.detailsDialog.findViewById(R.id.BotoRestaurardetalls).performClick();
        assertEquals(app.getString(R.string.confirmaciorestaurardetalls), alertMessage());
        int before = uiMessages;
        confirm();
        waitForList(before);
        assertEquals("bytes of b.txt", new String(Files.readAllBytes(new File(root, "docs/b.txt").toPath())));
        assertFalse(copyExists("b.txt"));
        assertEquals(List.of("a.pdf", "c.doc"), namesInDb(""));
        assertTrue(widgetAsked());
    }

    @Test
    public void detailsDialogDeletesOne() throws Exception {
        seedThree();
        start(3);
        int c = names().indexOf("c.doc");
        longPress(c);
        shadowOf(app).clearBroadcastIntents();
        Pestanyados.detailsDialog.findViewById(R.id.BotoEsborrardetalls).performClick();
        assertEquals(app.getString(R.string.confirmacioesborrardetalls), alertMessage());
        confirm();
        // Waits on the copy, the rows and the widget broadcast together rather than on a handler
        // message.
        waitFor(() -> !copyExists("c.doc") && namesInDb("").size() == 2 && widgetAsked());
        assertEquals(List.of("a.pdf", "b.txt"), namesInDb(""));
        assertFalse(new File(root, "docs/c.doc").exists());
    }

    @Test
    public void serviceBroadcastsReloadAndShowHideTheirDialogs() throws Exception {
        seedThree();
        start(3);
        // d.txt is added behind the tab's back; only the "refresca" broadcast makes the list show
        // four rows.
        seed("d.txt", 40, "txt");
        app.sendBroadcast(new Intent("refresca"));
        waitFor(() -> names().size() == 4);
        assertEquals("4", Pestanyados.countView.getText().toString());

        // The loading dialog's message must include the path sent in the "rutamesnom" extra, and
        // "ocultadialeg" sets the field back to null.
        app.sendBroadcast(new Intent("mostradialeg").putExtra("rutamesnom", "/x/y.txt"));
        waitFor(() -> Pestanyados.loadingDialog != null && Pestanyados.loadingDialog.isShowing());
        assertTrue(shadowOf(Pestanyados.loadingDialog).getMessage().toString().contains("/x/y.txt"));
        app.sendBroadcast(new Intent("ocultadialeg"));
        waitFor(() -> Pestanyados.loadingDialog == null);

        app.sendBroadcast(new Intent("mostradialegescanejantarxiusaprotegir"));
        waitFor(() -> Pestanyados.secondaryDialog != null && Pestanyados.secondaryDialog.isShowing());
        // The reference is kept so the test can check that the dialog was dismissed, not merely
        // dropped from the field.
        Dialog scan = Pestanyados.secondaryDialog;
        app.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        waitFor(() -> Pestanyados.secondaryDialog == null);
        assertFalse(scan.isShowing());
    }
}
