/*
 * Robolectric tests for Pestanyacero, the tab that lists device 0's recycled files and restores,
 * deletes, destroys, searches and sorts them. setUp points device 0 at a temp root, resets the
 * static state of Pestanyacero and Servici1, and opens a TrashRepository on the same device as
 * seed. Tests therefore insert rows directly and read them back. Each recycled file is a database
 * row plus a copy named frb-<name> in .frb. start seeds two files and waits until the static
 * adapter holds every row. The work runs off the main thread, so assertions go through waitFor,
 * which idles the looper while polling.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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
public class PestanyaceroTest {

    /**
     * This is the broadcast action the tab is expected to send after changing the bin so the
     * widget redraws. assertWidgetAsked looks for it.
     */
    private static final String WIDGET = "com.obradex.androidrecyclebinpro.papeleraw.WidgetProvider.BASEDADES_CAMBIAT";

    private Application app;
    private File root;
    private TrashRepository seed;
    private Pestanyacero tab;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = Files.createTempDirectory("tab0").toFile();
        new File(root, ".frb/.databases").mkdirs();
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear()
                .putString("0", root.getPath()).putString("Numdispositius", "1").commit();
        // Pestanyacero keeps its list, filter, sort and dialogs in static fields that persist
        // between tests in the same class loader. Each one is cleared here so a stale adapter, an
        // active filter or a leftover dialog can't affect the next test.
        Pestanyacero.database = null;
        Pestanyacero.adapter = null;
        Pestanyacero.filterActive = false;
        Pestanyacero.filterClause = null;
        Pestanyacero.sortOrder = null;
        Pestanyacero.allChecked = false;
        Pestanyacero.hasFiles = false;
        Pestanyacero.scanDialog = null;
        Pestanyacero.workDialog = null;
        Servici1.deviceStores = null;
        // seed uses device index 0 and root as its device path, the same pair the activity reads
        // from preferences.
        seed = new TrashRepository(app, 0, root.getPath());
        seed.open();
    }

    @After
    public void tearDown() {
        Servici1.baseDir = null;
        Servici1.appContext = null;
        Servici1.deviceStores = null;
    }

    private void put(String name, String content, String date) throws Exception {
        // The extension is everything after the last dot, so "a.pdf" gives "pdf". A name without a
        // dot gives lastIndexOf -1, then substring(0), which is the whole name.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        // The recorded size is the content length, so "bravo bravo" is stored as 11 and "alpha" as
        // 5. The original folder is root/docs/, which is never created here.
        seed.insertEntry(name, content.length(), ext, date, root + "/docs/", root.getPath(), 0);
        // The copy is written as .frb/frb-<name>, the file that restore moves back and delete
        // removes.
        Files.write(new File(root, ".frb/frb-" + name).toPath(), content.getBytes());
    }

    private void putPicture() throws Exception {
        // The recorded size of 100 is just a value in the row, and a real 64×64 RGB PNG is written
        // as the copy so the tab can decode a thumbnail.
        seed.insertEntry("c.png", 100, "png", "2026-12-03_12:00:00", root + "/pics/", root.getPath(), 0);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", new File(root, ".frb/frb-c.png"));
    }

    private void start() throws Exception {
        put("b.txt", "bravo bravo", "2026-12-01_10:00:00");
        put("a.pdf", "alpha", "2026-12-02_11:00:00");
        // The expected count comes from the repository, not a fixed 2, so rows added before start,
        // such as putPicture's, are waited for too.
        int count = rows().size();
        tab = Robolectric.buildActivity(Pestanyacero.class).setup().get();
        // The load is done once the static listView shows the static adapter and that adapter
        // holds every seeded row.
        waitFor(() -> Pestanyacero.listView != null && Pestanyacero.listView.getAdapter() == Pestanyacero.adapter
                && Pestanyacero.adapter != null && Pestanyacero.adapter.getCount() == count);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are up to 200 tries 50 ms apart, about 10 s, and each try idles the main looper so
        // posted UI updates run before the next check.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private List rows() {
        // This selects every row whose rutadeldispositiu column equals root's path, which is every
        // entry of this device.
        return seed.queryEntries("rutadeldispositiu = '" + root.getPath() + "'", null);
    }

    private void press(int id) {
        // Idling after the click lets dialogs and handler messages posted by the click appear
        // before the test reads them.
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This presses the positive button of the newest alert, accepting the confirmation the last
     * press opened.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private View row(int position) {
        android.widget.ListView list = Pestanyacero.listView;
        // The list is measured and laid out at 480×800 on each call so it has current child views
        // even after a reload has replaced the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    @Test
    public void listShowsDeletedFilesCountAndDevicePath() throws Exception {
        putPicture();
        start();
        // Rows follow insertion order when no sort is chosen, so putPicture first gives c.png,
        // b.txt, a.pdf. Row 0's thumbnail arrives later as a BitmapDrawable and is awaited first.
        waitFor(() -> ((ImageView) row(0).findViewById(R.id.iconlistcero)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals("3", ((TextView) tab.findViewById(R.id.quantitatelementsapestanyacero)).getText().toString());
        assertEquals(root.getPath(), ((TextView) tab.findViewById(R.id.pestanyaceroruta)).getText().toString());
        View first = row(1);
        assertEquals("b.txt", ((TextView) first.findViewById(R.id.nomcero)).getText().toString());
        assertEquals(root + "/docs/", ((TextView) first.findViewById(R.id.rutaoriginalcero)).getText().toString());
        assertEquals("2026-12-01_10:00:00", ((TextView) first.findViewById(R.id.dataesborratcero)).getText().toString());
        // 11 bytes is the length of "bravo bravo", and sizes this small are shown as a byte count.
        assertEquals("11 bytes", ((TextView) first.findViewById(R.id.tamanycero)).getText().toString());
        // A .txt entry gets the tipustxt icon, checked by resource id.
        assertEquals(R.drawable.tipustxt, shadowOf(((ImageView) first.findViewById(R.id.iconlistcero)).getDrawable()).getCreatedFromResId());
    }

    private void assertWidgetAsked() {
        boolean asked = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Every broadcast sent so far counts, so callers clear broadcasts just before acting
            // to be sure the one found came from the action under test.
            asked |= WIDGET.equals(i.getAction());
        }
        assertTrue("widget redraw asked", asked);
    }

    private void tick(int position) {
        View r = row(position);
        ((CheckBox) r.findViewById(R.id.bcheckcero)).performClick();
    }

    private String firstName() {
        // FileListAdapter.items is the static list of FileRecord rows in display order, so index 0
        // is the top row.
        return ((FileRecord) FileListAdapter.items.get(0)).getPath();
    }

    @Test
    public void tickSelectsRowAndCheckAllTogglesEveryRow() throws Exception {
        start();
        // Row 1 is a.pdf, the second row inserted. Ticking writes selected = 1 to the database at
        // once, without a background task.
        tick(1);
        assertEquals(1, seed.queryEntries("selected = 1", null).size());
        assertEquals("a.pdf", ((TrashEntry) seed.queryEntries("selected = 1", null).get(0)).getName());
        press(R.id.checkallcero);
        // Check-all runs in the background behind scanDialog. The first pass is done when both
        // rows are selected and the field is null again.
        waitFor(() -> seed.queryEntries("selected = 1", null).size() == 2 && Pestanyacero.scanDialog == null);
        assertTrue(Pestanyacero.checkAll.isChecked());
        // The row checkbox changes only after the list reloads, so it is awaited separately from
        // the toolbar checkbox.
        waitFor(() -> ((CheckBox) row(0).findViewById(R.id.bcheckcero)).isChecked());
        press(R.id.checkallcero);
        // On the second pass scanDialog is expected to stay set but hidden, unlike the first pass
        // where it becomes null. A null here would throw inside the wait.
        waitFor(() -> seed.queryEntries("selected = 1", null).isEmpty() && !Pestanyacero.scanDialog.isShowing());
        assertFalse(Pestanyacero.checkAll.isChecked());
    }

    @Test
    public void restoreSelectedPutsFileBackAndDropsRowAndCopy() throws Exception {
        start();
        tick(1);
        // Clearing broadcasts now leaves only the ones caused by this restore for
        // assertWidgetAsked.
        shadowOf(app).clearBroadcastIntents();
        press(R.id.BotoRestauracero);
        confirm();
        // Restore writes the copy back under the recorded original folder, root/docs/, which
        // doesn't exist until then.
        File restored = new File(root, "docs/a.pdf");
        // The wait covers the restored file, the database row count and the adapter together,
        // because each is updated at a different moment.
        waitFor(() -> restored.exists() && rows().size() == 1 && Pestanyacero.adapter.getCount() == 1);
        assertEquals("alpha", new String(Files.readAllBytes(restored.toPath())));
        assertFalse(new File(root, ".frb/frb-a.pdf").exists());
        assertEquals("b.txt", ((TrashEntry) rows().get(0)).getName());
        assertWidgetAsked();
    }

    @Test
    public void actionsWithNothingSelectedAskToSelectAnItem() throws Exception {
        start();
        // Restore, delete and secure delete each answer an empty selection with the same
        // selecciona_element alert instead of a confirmation.
        for (int id : new int[] {R.id.BotoRestauracero, R.id.BotoEsborrarcero, R.id.Botodestruir}) {
            press(id);
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.selecciona_element), shadowOf(alert).getMessage().toString());
            // The negative button only closes the alert. The final row count of 2 shows that none
            // of the three presses changed the bin.
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(alert.isShowing());
        }
        assertEquals(2, rows().size());
    }

    @Test
    public void deviceWithoutTrashFolderYetStillWiresPathAndButtons() throws Exception {
        start();
        // Device 0 is pointed at a new folder with no .frb after the first start, so the second
        // activity reads a device whose trash folder doesn't exist yet.
        File fresh = Files.createTempDirectory("fresh").toFile();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("0", fresh.getPath()).commit();
        tab = Robolectric.buildActivity(Pestanyacero.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fresh.getPath(), ((TextView) tab.findViewById(R.id.pestanyaceroruta)).getText().toString());
        press(R.id.BotoRestauracero);
        assertEquals(app.getString(R.string.selecciona_element),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void deleteSelectedRemovesRowsAndCopies() throws Exception {
        start();
        // Ticking rows 0 and 1 selects both seeded entries.
        tick(0);
        tick(1);
        shadowOf(app).clearBroadcastIntents();
        press(R.id.BotoEsborrarcero);
        confirm();
        waitFor(() -> rows().isEmpty() && Pestanyacero.adapter.getCount() == 0);
        assertFalse(new File(root, ".frb/frb-a.pdf").exists());
        assertFalse(new File(root, ".frb/frb-b.txt").exists());
        // Delete drops the rows and the copies without writing anything back to docs, unlike
        // restore.
        assertFalse(new File(root, "docs/a.pdf").exists());
        assertWidgetAsked();
    }

    @Test
    public void secureDeleteWipesCopiesWithServiceHelper() throws Exception {
        // as the service does on start: its helper `.service` (the shred stand-in) in its folder
        File base = Files.createTempDirectory("base").toFile();
        // The helper is named .service and sits in Servici1.baseDir. It is copied from
        // stubs/assets/service.png and marked executable so it can be started as a process.
        File helper = new File(base, ".service");
        Files.copy(new File("stubs/assets/service.png").toPath(), helper.toPath());
        helper.setExecutable(true);
        // baseDir is built with a trailing slash, so the helper's path is baseDir plus its name.
        Servici1.baseDir = base.getPath() + "/";
        start();
        // Only row 0, b.txt, is ticked, so a.pdf's copy must survive the destroy.
        tick(0);
        shadowOf(app).clearBroadcastIntents();
        press(R.id.Botodestruir);
        confirm();
        // esborratsegur must read false once the destroy ends. Because the default passed to
        // getBoolean is true, a key that was never written keeps the wait failing.
        waitFor(() -> rows().size() == 1 && Pestanyacero.adapter.getCount() == 1
                && !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("esborratsegur", true));
        assertFalse(new File(root, ".frb/frb-b.txt").exists());
        assertTrue(new File(root, ".frb/frb-a.pdf").exists());
        assertWidgetAsked();
    }

    @Test
    public void emptyBinEmptiesItAndThenSaysNothingToEmpty() throws Exception {
        Servici1.appContext = app; // set by the service on start; the task opens the bin through it
        start();
        shadowOf(app).clearBroadcastIntents();
        press(R.id.BotoBuidarcero);
        confirm();
        waitFor(() -> rows().isEmpty() && Pestanyacero.adapter.getCount() == 0
                && !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("estembuidantlapapelerasansera", true));
        // After emptying, .frb holds a single entry, the .databases folder created in setUp,
        // because every frb- copy is gone.
        assertEquals(1, new File(root, ".frb").listFiles().length);
        assertWidgetAsked();
        // A second press on the now empty bin shows the nohihares alert instead of a confirmation.
        press(R.id.BotoBuidarcero);
        assertEquals(app.getString(R.string.nohihares),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void searchNarrowsListEmptyWordToastsSecondPressClears() throws Exception {
        start();
        press(R.id.BotoRecercacero);
        Dialog search = ShadowDialog.getLatestDialog();
        // Filtering with an empty box only shows the escriuparaula toast and leaves the dialog
        // open.
        search.findViewById(R.id.BotoFiltrarARecerca).performClick();
        assertEquals(app.getString(R.string.escriuparaula), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.caixetadefiltrat)).setText("pdf");
        search.findViewById(R.id.BotoFiltrarARecerca).performClick();
        // The word pdf leaves only a.pdf in the list, and the counter follows it to 1.
        waitFor(() -> Pestanyacero.adapter.getCount() == 1);
        assertEquals("a.pdf", firstName());
        assertEquals("1", ((TextView) tab.findViewById(R.id.quantitatelementsapestanyacero)).getText().toString());
        // While a filter is active, the search button clears it and shows the eliminatfiltre toast
        // instead of opening the dialog.
        press(R.id.BotoRecercacero);
        assertEquals(app.getString(R.string.eliminatfiltre), ShadowToast.getTextOfLatestToast());
        waitFor(() -> Pestanyacero.adapter.getCount() == 2);
        press(R.id.BotoRecercacero);
        // recercaforadaci closes the search dialog without filtering, so filterActive stays false.
        ShadowDialog.getLatestDialog().findViewById(R.id.recercaforadaci).performClick();
        assertFalse(Pestanyacero.filterActive);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sortByTypeNameAndSizeAscendingThenDescending() throws Exception {
        start();
        // Each pair holds a sort button and the image that shows the direction of its sort.
        int[][] cases = {{R.id.BotoTipuscero, R.id.tipusorden}, {R.id.BotoNomcero, R.id.nomorden},
                {R.id.BotoTamanycero, R.id.tamanyorden}};
        for (int[] c : cases) {
            // The first press sorts ascending with a.pdf first and the aumentant arrow, and the
            // second press flips to descending with b.txt first and disminuint. The data suits all
            // three sorts: pdf before txt, a before b, and 5 bytes ("alpha") before 11 bytes
            // ("bravo bravo").
            press(c[0]);
            waitFor(() -> "a.pdf".equals(Pestanyacero.adapter.getItem(0).getName()));
            assertEquals(R.drawable.aumentant, shadowOf(((ImageView) tab.findViewById(c[1])).getDrawable()).getCreatedFromResId());
            press(c[0]);
            waitFor(() -> "b.txt".equals(Pestanyacero.adapter.getItem(0).getName()));
            assertEquals(R.drawable.disminuint, shadowOf(((ImageView) tab.findViewById(c[1])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sortStillListsRowsOnceTrashFolderIsGone() throws Exception {
        start();
        // Moving .frb away takes the copies and the .databases folder with it. The sort must still
        // list and reorder the rows.
        assertTrue(new File(root, ".frb").renameTo(new File(root, "gone")));
        press(R.id.BotoNomcero);
        waitFor(() -> "a.pdf".equals(Pestanyacero.adapter.getItem(0).getName()));
        assertEquals("a.pdf", ((TextView) row(0).findViewById(R.id.nomcero)).getText().toString());
    }

    @Test
    public void tickKeepsActiveSortAndFilter() throws Exception {
        start();
        press(R.id.BotoNomcero);
        waitFor(() -> "a.pdf".equals(Pestanyacero.adapter.getItem(0).getName()));
        // Ticking must keep the name sort, so a.pdf stays first and both rows remain.
        tick(1);
        assertEquals("a.pdf", firstName());
        assertEquals(2, FileListAdapter.items.size());
        press(R.id.BotoRecercacero);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.caixetadefiltrat)).setText("pdf");
        search.findViewById(R.id.BotoFiltrarARecerca).performClick();
        waitFor(() -> Pestanyacero.adapter.getCount() == 1);
        // Under the pdf filter, ticking the only visible row must keep the list filtered to that
        // one row.
        tick(0);
        assertEquals(1, FileListAdapter.items.size());
        assertEquals("a.pdf", firstName());
    }

    private Dialog longPress(int position) {
        View r = row(position);
        // Opening the row's context menu goes the same way as a long press, which the tab answers
        // by showing the static detailDialog.
        Pestanyacero.listView.showContextMenuForChild(r);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Pestanyacero.detailDialog.isShowing());
        return Pestanyacero.detailDialog;
    }

    private String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowsEntryAndStepsPreviousNextAndCloses() throws Exception {
        start();
        putPicture();
        // refresca makes the tab reload from the database, so the picture inserted after start
        // appears as the third row.
        app.sendBroadcast(new Intent("refresca"));
        waitFor(() -> Pestanyacero.adapter.getCount() == 3);
        Dialog d = longPress(0);
        assertEquals("b.txt", text(d, R.id.nomaldialog));
        assertEquals(root + "/docs/", text(d, R.id.rutaoriginalaldialog));
        assertEquals("11 bytes", text(d, R.id.tamanyaldialog));
        assertEquals("2026-12-01_10:00:00", text(d, R.id.dataesborrataldialog));
        // The position text is 1-based, so row 0 reads "Item 1 of 3".
        assertEquals("Item 1 of 3", text(d, R.id.posicioitotaladetalls));
        // Entries that aren't images get a large type icon, here tipustxt512, in the preview.
        assertEquals(R.drawable.tipustxt512, shadowOf(((ImageView) d.findViewById(R.id.previewaldialog)).getDrawable()).getCreatedFromResId());
        // The right arrow steps to the next row in list order.
        d.findViewById(R.id.iconcapaladreta).performClick();
        assertEquals("a.pdf", text(d, R.id.nomaldialog));
        assertEquals("Item 2 of 3", text(d, R.id.posicioitotaladetalls));
        d.findViewById(R.id.iconcapaladreta).performClick();
        assertEquals("c.png", text(d, R.id.nomaldialog));
        assertEquals(root + "/pics/", text(d, R.id.rutaoriginalaldialog));
        // The 64-pixel PNG is shown through previewBitmap at a width of 16, a quarter of its size.
        assertEquals(16, Pestanyacero.previewBitmap.getWidth());
        d.findViewById(R.id.iconcapaladreta).performClick();
        // On the last row the next arrow is hidden. The click stays on c.png, so stepping left
        // then lands on a.pdf.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.iconcapaladreta).getVisibility());
        d.findViewById(R.id.iconcapalaesquerra).performClick();
        assertEquals("a.pdf", text(d, R.id.nomaldialog));
        assertEquals(R.drawable.tipuspdf512, shadowOf(((ImageView) d.findViewById(R.id.previewaldialog)).getDrawable()).getCreatedFromResId());
        d.findViewById(R.id.detallsforadaci).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void detailsRestoreOneAndDeleteOneStepBack() throws Exception {
        // With this extra row inserted first, the order is c.txt, b.txt, a.pdf, so row 2 is a.pdf.
        put("c.txt", "charlie", "2026-11-30_09:00:00");
        start();
        Dialog d = longPress(2);
        shadowOf(app).clearBroadcastIntents();
        d.findViewById(R.id.BotoRestaurardetalls).performClick();
        confirm();
        File restored = new File(root, "docs/a.pdf");
        waitFor(() -> restored.exists() && rows().size() == 2 && Pestanyacero.adapter.getCount() == 2);
        assertEquals("alpha", new String(Files.readAllBytes(restored.toPath())));
        assertFalse(new File(root, ".frb/frb-a.pdf").exists());
        // After restoring the last row, the dialog steps back one to b.txt rather than closing.
        assertEquals("b.txt", text(d, R.id.nomaldialog));
        assertEquals("2026-12-01_10:00:00", text(d, R.id.dataesborrataldialog));
        assertWidgetAsked();
        shadowOf(app).clearBroadcastIntents();
        d.findViewById(R.id.BotoEsborrardetalls).performClick();
        confirm();
        waitFor(() -> rows().size() == 1 && !new File(root, ".frb/frb-b.txt").exists());
        // Deleting b.txt steps back again to c.txt, now the only row, and nothing is written back
        // to docs.
        assertEquals("c.txt", text(d, R.id.nomaldialog));
        assertEquals("2026-11-30_09:00:00", text(d, R.id.dataesborrataldialog));
        assertFalse(new File(root, "docs/b.txt").exists());
        assertWidgetAsked();
        d.findViewById(R.id.BotoEsborrardetalls).performClick();
        confirm();
        // Deleting the last remaining entry closes the dialog, since there is no row left to show.
        waitFor(() -> rows().isEmpty() && !Pestanyacero.detailDialog.isShowing());
    }

    @Test
    public void serviceBroadcastsReloadAndShowHideProgress() throws Exception {
        start();
        // A row inserted directly into the database appears only after the refresca broadcast.
        put("c.txt", "charlie", "2026-12-03_12:00:00");
        app.sendBroadcast(new Intent("refresca"));
        waitFor(() -> Pestanyacero.adapter.getCount() == 3);
        assertEquals("3", ((TextView) tab.findViewById(R.id.quantitatelementsapestanyacero)).getText().toString());
        // mostradialeg shows scanDialog with the rutamesnom extra in its message, and ocultadialeg
        // dismisses it and sets the field back to null.
        app.sendBroadcast(new Intent("mostradialeg").putExtra("rutamesnom", "/x/y.txt"));
        waitFor(() -> Pestanyacero.scanDialog != null && Pestanyacero.scanDialog.isShowing());
        assertTrue(shadowOf(Pestanyacero.scanDialog).getMessage().toString().contains("/x/y.txt"));
        app.sendBroadcast(new Intent("ocultadialeg"));
        waitFor(() -> Pestanyacero.scanDialog == null);
        // The second pair of actions drives workDialog the same way: shown on the first and nulled
        // on the second.
        app.sendBroadcast(new Intent("mostradialegescanejantarxiusaprotegir"));
        waitFor(() -> Pestanyacero.workDialog != null && Pestanyacero.workDialog.isShowing());
        app.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        waitFor(() -> Pestanyacero.workDialog == null);
    }
}
