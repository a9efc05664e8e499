/*
 * Takes one TrashRepository through its row life cycle on a temporary device. It inserts two rows,
 * queries them in name order, marks one and then all as selected, deletes one, and purges rows
 * whose kept copy is gone. Only a.jpg has a copy, .frb/frb-a.jpg, so the purge removes the b.txt
 * row.
 */
package com.obradex.androidrecyclebinpro.papelera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;


import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrashRepositoryTest {

    @Test
    public void keepsSelectsDeletesAndPurgesRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File device = Files.createTempDirectory("device").toFile();
        new File(device, ".frb/.databases").mkdirs();
        new File(device, ".frb/frb-a.jpg").createNewFile();
        // Device 0 in the preferences points at the temporary folder, matching the index 0 given
        // to the repository.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("0", device.getPath()).commit();

        TrashRepository repository = new TrashRepository(context, 0, device.getPath());
        repository.insertEntry("b.txt", 20, "txt", "2026-12-01_10:00:00", device + "/docs/", device.getPath(), 0);
        repository.insertEntry("a.jpg", 10, "jpg", "2026-12-02_10:00:00", device + "/pics/", device.getPath(), 0);
        // The first insert has created the database file under the device's .frb/.databases.
        assertTrue(new File(device, ".frb/.databases/.esborrats.db").exists());

        String clause = "rutadeldispositiu = '" + device.getPath() + "'";
        // Ordered by nom ascending, a.jpg comes before b.txt.
        List rows = repository.queryEntries(clause, "nom ASC");
        assertEquals(2, rows.size());
        TrashEntry first = (TrashEntry) rows.get(0);
        assertEquals("a.jpg", first.getName());
        assertEquals("jpg", first.getType());
        assertEquals(device + "/pics/", first.getOriginalPath());
        assertEquals("2026-12-02_10:00:00", first.getDeletedDate());
        assertEquals(10, first.getSize());

        repository.setSelected(first.getId(), 1);
        assertEquals(1, repository.queryEntries("selected = 1", null).size());
        repository.setAllSelected(1);
        assertEquals(2, repository.queryEntries("selected = 1", null).size());

        repository.deleteEntry(first);
        // After deleteEntry only b.txt remains for this device, counted through the raw cursor.
        assertEquals(1, repository.queryCursor(clause, null).getCount());

        // a.jpg goes back in so both names exist; purgeMissingFiles then drops b.txt, which has no
        // frb-b.txt in .frb, and keeps a.jpg.
        repository.insertEntry("a.jpg", 10, "jpg", "2026-12-02_10:00:00", device + "/pics/", device.getPath(), 0);
        repository.purgeMissingFiles(null, null, 0);
        List left = repository.queryEntries(clause, null);
        assertEquals(1, left.size());
        assertEquals("a.jpg", ((TrashEntry) left.get(0)).getName());
    }
}
