/*
 * Drives the Pestanyaun activity under Robolectric on a two-device setup and checks its list,
 * selection, sorting, search, restore, delete, secure delete, empty and details dialog against a
 * TrashRepository and files in temporary folders. setUp points device 1 at root, clears the
 * activity's and Servici1's statics and makes ActivityManager report Servici1 as running. It also
 * seeds a.txt and b.pdf with their frb- copies, and leaveServiceAlone clears Servici1's statics
 * again after each test. open builds the activity, waits until its static adapter holds the
 * expected rows, then clears recorded broadcasts so widgetAsked only sees those from the action
 * under test. Results are read from the repository, the files and the static adapter, polling with
 * waitFor because the work ends asynchronously.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PestanyaunTest {
    /**
     * Action broadcast after the bin changes; tests treat it as the sign that an action has
     * finished.
     */
    private static final String WIDGET = "com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT";
    private Application app;
    private File root;
    private TrashRepository repo;
    private Pestanyaun tab;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = Files.createTempDirectory("tab1").toFile();
        // other becomes device 0 with an empty trash folder; root becomes device 1, the bin this
        // tab lists.
        File other = Files.createTempDirectory("tab1other").toFile();
        new File(root, ".frb/.databases").mkdirs();
        new File(other, ".frb/.databases").mkdirs();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("0", other.getPath()).putString("1", root.getPath())
                .putString("Numdispositius", "2").commit();
        // Pestanyaun's state is static and outlives each activity, so every field is reset, with a
        // new currentItems list, before the test builds one.
        Pestanyaun.trashDb = null;
        Pestanyaun.adapter = null;
        Pestanyaun.checkAll = null;
        Pestanyaun.searchFilter = null;
        Pestanyaun.filterActive = false;
        Pestanyaun.sortOrder = null;
        Pestanyaun.allChecked = false;
        Pestanyaun.hasFiles = false;
        Pestanyaun.deviceCount = 0;
        Pestanyaun.scanDialog = null;
        Pestanyaun.deleteDialog = null;
        Pestanyaun.currentItems = new ArrayList();
        Servici1.deviceStores = null;
        Servici1.appContext = app;
        // The service runs, as Arrel starts it.
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(app, Servici1.class);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(service));
        // Index 1 and root are the values the preferences give device 1, so the tab lists what
        // this repository holds.
        repo = new TrashRepository(app, 1, root.getPath());
        seed("a.txt", "aaaa", "2026-12-01_10:00:00", "docs");
        // 2560 bytes is exactly 2.5 × 1024, so the size label reads 2.5 KB, while a.txt's 4 bytes
        // show as plain bytes.
        seed("b.pdf", "b".repeat(2560), "2026-12-02_11:00:00", "pics");
    }

    @After
    public void leaveServiceAlone() {
        // Without this, Servici1's statics would carry this test's context and base folder into
        // later tests.
        Servici1.appContext = null;
        Servici1.deviceStores = null;
        Servici1.baseDir = null;
    }

    private void seed(String name, String body, String date, String folder) throws Exception {
        // The extension is the text after the last dot; for a name without a dot, lastIndexOf
        // gives -1 and the whole name would be used.
        repo.insertEntry(name, body.length(), name.substring(name.lastIndexOf('.') + 1), date,
                root + "/" + folder + "/", root.getPath(), 0);
        // The copy goes in .frb, named frb- plus the original name, beside .databases.
        Files.write(new File(root, ".frb/frb-" + name).toPath(), body.getBytes());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sleeps before each idle for up to 200 rounds, about ten seconds, and fails with "timed
        // out"; unlike the other test class it does not settle afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private void open(int rows) throws InterruptedException {
        tab = Robolectric.buildActivity(Pestanyaun.class).setup().get();
        // All three checks together mean the first load is done: the static adapter exists, holds
        // the expected rows and is the one the ListView uses.
        waitFor(() -> Pestanyaun.adapter != null && Pestanyaun.adapter.getCount() == rows
                && tab.getListView().getAdapter() == Pestanyaun.adapter);
        // Clearing here means widgetAsked only sees broadcasts sent after the activity opened.
        shadowOf(app).clearBroadcastIntents();
    }

    private void press(int id) {
        tab.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String latestAlert() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Pestanyaun.adapter.getCount(); i++) {
            names.add(Pestanyaun.adapter.getItem(i).getName());
        }
        return names;
    }

    private View row(int position) {
        // Idles first so the list has laid out its children before one is fetched by position.
        shadowOf(getMainLooper()).idle();
        return tab.getListView().getChildAt(position);
    }

    private void tick(int position) {
        row(position).findViewById(R.id.bcheckun).performClick();
    }

    private void checkAll() throws InterruptedException {
        press(R.id.checkallun);
        // Done when every row is selected in the repository and busy() is false; the broadcasts
        // from check-all are then cleared so the next action's widget check starts fresh.
        waitFor(() -> selectedRows() == Pestanyaun.adapter.getCount() && !busy());
        shadowOf(app).clearBroadcastIntents();
    }

    private static boolean busy() {
        // A null dialog counts as not busy, the same as one that is hidden.
        return Pestanyaun.scanDialog != null && Pestanyaun.scanDialog.isShowing();
    }

    private static String detail(int id) {
        return ((TextView) Pestanyaun.detailsDialog.findViewById(id)).getText().toString();
    }

    private static void inDetails(int id) {
        Pestanyaun.detailsDialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int selectedRows() {
        return repo.queryEntries("selected = 1", null).size();
    }

    private boolean widgetAsked() {
        // Returns on the first match; because open and checkAll clear the record, a match means an
        // action after them sent the widget broadcast.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (WIDGET.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private File copy(String name) {
        return new File(root, ".frb/frb-" + name);
    }

    @Test
    public void listShowsDeletedFilesCountAndPath() throws Exception {
        open(2);
        assertEquals("2", ((TextView) tab.findViewById(R.id.quantitatelementsapestanyaun)).getText().toString());
        assertEquals(root.getPath(), ((TextView) tab.findViewById(R.id.pestanyaunruta)).getText().toString());
        View first = row(0);
        assertEquals("a.txt", text(first, R.id.nomun));
        assertEquals(root + "/docs/", text(first, R.id.rutaoriginalun));
        assertEquals("2026-12-01_10:00:00", text(first, R.id.dataesborratun));
        assertEquals("4 bytes", text(first, R.id.tamanyun));
        assertEquals(R.drawable.tipustxt, shadowOf(((ImageView) first.findViewById(R.id.iconlistun)).getDrawable()).getCreatedFromResId());
        View second = row(1);
        assertEquals("b.pdf", text(second, R.id.nomun));
        assertEquals("2.5 KB", text(second, R.id.tamanyun));
        assertEquals(R.drawable.tipuspdf, shadowOf(((ImageView) second.findViewById(R.id.iconlistun)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tickingRowsAndCheckAllSelect() throws Exception {
        open(2);
        // Position 1 is b.pdf, and the selection lands in the repository's selected column.
        tick(1);
        assertEquals("b.pdf", ((TrashEntry) repo.queryEntries("selected = 1", null).get(0)).getName());
        assertEquals(1, selectedRows());
        checkAll();
        assertTrue(((CheckBox) tab.findViewById(R.id.checkallun)).isChecked());
        // A second press clears every selection and unchecks the box.
        press(R.id.checkallun);
        waitFor(() -> selectedRows() == 0 && !busy());
        assertFalse(((CheckBox) tab.findViewById(R.id.checkallun)).isChecked());
    }

    @Test
    public void tickKeepsRowsInSortOrder() throws Exception {
        open(2);
        // Each sort button sorts ascending on its first press and descending on the next, so two
        // presses give b.pdf then a.txt.
        press(R.id.BotoNomun);
        press(R.id.BotoNomun);
        waitFor(() -> names().equals(List.of("b.pdf", "a.txt")));
        tick(0);
        // A fresh view from the list's adapter shows the ticked row still first and checked, so
        // the tick did not reload the rows in another order.
        View first = tab.getListView().getAdapter().getView(0, null, tab.getListView());
        assertEquals("b.pdf", text(first, R.id.nomun));
        assertTrue(((CheckBox) first.findViewById(R.id.bcheckun)).isChecked());
    }

    @Test
    public void restoreSelectedPutsFilesBack() throws Exception {
        open(2);
        // Both rows are selected, so the restore should leave the list empty.
        checkAll();
        press(R.id.BotoRestauraun);
        assertEquals(tab.getString(R.string.confirmaciorestaurar), latestAlert());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> widgetAsked() && Pestanyaun.adapter.getCount() == 0);
        assertEquals("aaaa", new String(Files.readAllBytes(new File(root, "docs/a.txt").toPath())));
        // Each file returns to its own original folder: docs for a.txt and pics for b.pdf.
        assertEquals(2560, new File(root, "pics/b.pdf").length());
        assertFalse(copy("a.txt").exists() || copy("b.pdf").exists());
        assertEquals(0, repo.queryEntries(null, null).size());
    }

    @Test
    public void actionsOnNothingSelectedAskToSelect() throws Exception {
        open(2);
        // With nothing ticked each action answers with the select prompt, and the negative button
        // leaves the database and both copies as they were.
        for (int button : new int[] {R.id.BotoRestauraun, R.id.BotoEsborrarun, R.id.Botodestruir}) {
            press(button);
            assertEquals(tab.getString(R.string.selecciona_element), latestAlert());
            answer(DialogInterface.BUTTON_NEGATIVE);
        }
        assertEquals(2, repo.queryEntries(null, null).size());
        assertTrue(copy("a.txt").exists() && copy("b.pdf").exists());
    }

    @Test
    public void deviceWithoutTrashFolderYetStillWiresPathAndButtons() throws Exception {
        open(2);
        File fresh = Files.createTempDirectory("fresh").toFile();
        // Device 1 now points at a folder without .frb; the new activity must still show that path
        // and wire the restore button.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("1", fresh.getPath()).commit();
        tab = Robolectric.buildActivity(Pestanyaun.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(fresh.getPath(), ((TextView) tab.findViewById(R.id.pestanyaunruta)).getText().toString());
        press(R.id.BotoRestauraun);
        assertEquals(tab.getString(R.string.selecciona_element), latestAlert());
    }

    @Test
    public void deleteSelectedRemovesRowsAndCopies() throws Exception {
        open(2);
        tick(0);
        press(R.id.BotoEsborrarun);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> widgetAsked() && Pestanyaun.adapter.getCount() == 1);
        assertFalse(copy("a.txt").exists());
        assertTrue(copy("b.pdf").exists());
        assertEquals(List.of("b.pdf"), names());
        // Deleting removes the copy and does not put the file back in docs.
        assertFalse(new File(root, "docs/a.txt").exists());
    }

    @Test
    public void secureDeleteWipesCopiesWithServiceHelper() throws Exception {
        // Puts an executable copy of the stub helper at .service in a fresh base folder named by
        // Servici1.baseDir; REPLACE_EXISTING lets the copy overwrite a file already there.
        File base = Files.createTempDirectory("tab1base").toFile();
        Servici1.baseDir = base + "/";
        File helper = new File(base, ".service");
        Files.copy(new File("stubs/assets/service.png").toPath(), helper.toPath(), StandardCopyOption.REPLACE_EXISTING);
        helper.setExecutable(true);
        open(2);
        tick(1);
        press(R.id.Botodestruir);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> widgetAsked() && Pestanyaun.adapter.getCount() == 1);
        assertFalse(copy("b.pdf").exists());
        assertTrue(copy("a.txt").exists());
        assertEquals(List.of("a.txt"), names());
        // The default passed is true, so this passes only if the activity stored esborratsegur as
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("esborratsegur", true));
    }

    @Test
    public void emptyBinEmptiesItThenSaysNothingToEmpty() throws Exception {
        open(2);
        press(R.id.BotoBuidarun);
        assertEquals(tab.getString(R.string.segurbuidar), latestAlert());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Also waits for scanDialog to be null, so emptying has dismissed its dialog before the
        // files are checked.
        waitFor(() -> widgetAsked() && Pestanyaun.adapter.getCount() == 0 && Pestanyaun.scanDialog == null);
        assertFalse(copy("a.txt").exists() || copy("b.pdf").exists());
        assertEquals(0, repo.queryEntries(null, null).size());
        // As with esborratsegur, the true default means this flag must have been stored as false
        // once emptying finished.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("estembuidantlapapelerasansera", true));
        press(R.id.BotoBuidarun);
        assertEquals(tab.getString(R.string.nohihares), latestAlert());
    }

    @Test
    public void searchNarrowsListAndSecondPressRemovesFilter() throws Exception {
        open(2);
        press(R.id.BotoRecercaun);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.caixetadefiltrat)).setText("txt");
        search.findViewById(R.id.BotoFiltrarARecerca).performClick();
        waitFor(() -> names().equals(List.of("a.txt")));
        assertFalse(search.isShowing());
        press(R.id.BotoRecercaun);
        // With a filter active the button removes it with a toast instead of opening the dialog.
        assertEquals(tab.getString(R.string.eliminatfiltre), ShadowToast.getTextOfLatestToast());
        waitFor(() -> Pestanyaun.adapter.getCount() == 2);
    }

    @Test
    public void searchWithoutWordAsksForOneAndCloseClearsFilter() throws Exception {
        open(2);
        press(R.id.BotoRecercaun);
        Dialog search = ShadowDialog.getLatestDialog();
        // An empty box keeps the dialog open and shows a toast asking for a word.
        search.findViewById(R.id.BotoFiltrarARecerca).performClick();
        assertEquals(tab.getString(R.string.escriuparaula), ShadowToast.getTextOfLatestToast());
        assertTrue(search.isShowing());
        // The close button dismisses the dialog and also clears the filter state, so both rows
        // come back.
        search.findViewById(R.id.recercaforadaci).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(search.isShowing());
        assertFalse(Pestanyaun.filterActive);
        assertNull(Pestanyaun.searchFilter);
        waitFor(() -> Pestanyaun.adapter.getCount() == 2);
    }

    @Test
    public void sortButtonsOrderAscendingThenDescending() throws Exception {
        open(2);
        // Each pair is a button and the expected order, 0 for b.pdf first and 1 for a.txt first:
        // type compares pdf with txt, name compares the names, and size compares 4 with 2560
        // bytes.
        int[][] presses = {{R.id.BotoTipusun, 0}, {R.id.BotoTipusun, 1}, {R.id.BotoNomun, 1}, {R.id.BotoNomun, 0},
                {R.id.BotoTamanyun, 1}, {R.id.BotoTamanyun, 0}};
        for (int[] step : presses) {
            press(step[0]);
            List<String> expected = step[1] == 0 ? List.of("b.pdf", "a.txt") : List.of("a.txt", "b.pdf");
            waitFor(() -> names().equals(expected));
        }
        // After the second size press the size order icon shows the descending drawable.
        assertEquals(R.drawable.disminuint, shadowOf(((ImageView) tab.findViewById(R.id.tamanyorden)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sortStillListsRowsOnceTrashFolderIsGone() throws Exception {
        open(2);
        assertTrue(new File(root, ".frb").renameTo(new File(root, "gone")));
        // Keeping the old adapter lets the wait tell a reload after the sort apart from the
        // adapter built at open.
        Object before = Pestanyaun.adapter;
        press(R.id.BotoNomun);
        waitFor(() -> Pestanyaun.adapter != before && Pestanyaun.adapter.getCount() == 2);
        // The laid-out first row must match the new adapter's first item.
        assertEquals(names().get(0), text(row(0), R.id.nomun));
    }

    @Test
    public void detailsDialogStepsClosesDeletesAndRestores() throws Exception {
        open(2);
        // A long press on a laid-out row opens the details dialog on that entry.
        row(0).performLongClick();
        assertTrue(Pestanyaun.detailsDialog.isShowing());
        assertEquals("a.txt", detail(R.id.nomaldialog));
        assertEquals(root + "/docs/", detail(R.id.rutaoriginalaldialog));
        assertEquals("4 bytes", detail(R.id.tamanyaldialog));
        assertEquals("2026-12-01_10:00:00", detail(R.id.dataesborrataldialog));
        // The arrows step to the next and previous entries, and the position label counts from 1.
        inDetails(R.id.iconcapaladreta);
        assertEquals("b.pdf", detail(R.id.nomaldialog));
        assertEquals("2.5 KB", detail(R.id.tamanyaldialog));
        assertEquals("Item 2 of 2", detail(R.id.posicioitotaladetalls));
        inDetails(R.id.iconcapalaesquerra);
        assertEquals("a.txt", detail(R.id.nomaldialog));
        inDetails(R.id.detallsforadaci);
        assertFalse(Pestanyaun.detailsDialog.isShowing());

        // Opens the dialog again on b.pdf and deletes it, then restores a.txt, the entry the
        // dialog moves to.
        row(1).performLongClick();
        inDetails(R.id.BotoEsborrardetalls);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> widgetAsked() && !copy("b.pdf").exists() && repo.queryEntries(null, null).size() == 1);
        // After the delete, the dialog shows the remaining entry instead of closing.
        assertEquals("a.txt", detail(R.id.nomaldialog));
        // Cleared so that the wait sees the restore's own widget broadcast, not the delete's.
        shadowOf(app).clearBroadcastIntents();
        inDetails(R.id.BotoRestaurardetalls);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> widgetAsked() && new File(root, "docs/a.txt").exists() && Pestanyaun.adapter.getCount() == 0);
        assertFalse(copy("a.txt").exists());
        // With no entries left after the restore, the dialog closes.
        assertFalse(Pestanyaun.detailsDialog.isShowing());
    }

    @Test
    public void serviceBroadcastsReloadAndShowHideDialogs() throws Exception {
        open(2);
        // An entry added after open shows up only once the refresca broadcast reloads the list and
        // the count label.
        seed("c.txt", "cc", "2026-12-03_12:00:00", "docs");
        app.sendBroadcast(new Intent("refresca"));
        waitFor(() -> Pestanyaun.adapter.getCount() == 3
                && "3".equals(((TextView) tab.findViewById(R.id.quantitatelementsapestanyaun)).getText().toString()));
        // mostradialeg shows scanDialog with the rutamesnom path in its message, and ocultadialeg
        // dismisses it and sets the field to null; the second pair of actions does the same for
        // deleteDialog.
        app.sendBroadcast(new Intent("mostradialeg").putExtra("rutamesnom", "/sd/x.jpg"));
        waitFor(() -> Pestanyaun.scanDialog != null && Pestanyaun.scanDialog.isShowing());
        assertTrue(shadowOf(Pestanyaun.scanDialog).getMessage().toString().contains("/sd/x.jpg"));
        app.sendBroadcast(new Intent("ocultadialeg"));
        waitFor(() -> Pestanyaun.scanDialog == null);
        app.sendBroadcast(new Intent("mostradialegescanejantarxiusaprotegir"));
        waitFor(() -> Pestanyaun.deleteDialog != null && Pestanyaun.deleteDialog.isShowing());
        app.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        waitFor(() -> Pestanyaun.deleteDialog == null);
    }
}
