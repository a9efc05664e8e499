/*
 * Reads and writes one device's trash table through TrashDatabaseHelper. open must be called
 * before queryEntries, queryCursor, setAllSelected, setSelected and deleteEntry, because they use
 * db as it is; insertEntry and purgeMissingFiles fetch db themselves. Every method catches and
 * prints its exceptions, so callers get an empty list, a null cursor or no change rather than an
 * exception.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrashRepository{

    // utiliado para el acceso a la base de datos
    public TrashDatabaseHelper dbHelper;
    /**
     * Null until open, insertEntry or purgeMissingFiles assigns it.
     */
    public SQLiteDatabase db;

    SharedPreferences prefs = null;
    DeviceEnumerator deviceInfo = null;
    Context context = null;
    // formato de fecha
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");

    // contenido de la base de datos
    private String[] columns = { "_id", "nom", "tamany", "tipus",
            "dataesborrat", "rutaoriginal", "rutadeldispositiu", "selected" };

    /**
     * posicio is handed to the helper, and context is kept for reading preferences in
     * purgeMissingFiles.
     */
    public TrashRepository(Context context, int posicio, String rutadipositiu) {
        dbHelper = new TrashDatabaseHelper(context, posicio, rutadipositiu);
        this.context=context;
    }

    /**
     * Convertidor de la información
     */
    public TrashEntry cursorToEntry(Cursor cursor) {
        // Relies on the order of the columns array, from index 0 (_id) to 7 (selected). If a
        // getter throws, the entry is returned with only the fields set before it.
        TrashEntry item = null;
        try {
            item = new TrashEntry();
            item.setId(cursor.getLong(0));
            item.setName(cursor.getString(1));
            item.setSize(cursor.getLong(2));
            item.setType(cursor.getString(3));
            item.setDeletedDate(cursor.getString(4));
            item.setOriginalPath(cursor.getString(5));
            item.setDevicePath(cursor.getString(6));
            item.setSelected(cursor.getInt(7));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Walks the cursor from the first row to after the last, converting each row. On an empty
     * result isAfterLast is true at once, so the list stays empty. If the query throws, an empty
     * or partly filled list comes back and nothing is thrown.
     */
    public List queryEntries(String customSelection, String orderBy) {
        List entries = new ArrayList();
        try {
            Cursor cursor = db.query(dbHelper.tableName, columns,
                    customSelection, null, null, null, orderBy);

            cursor.moveToFirst();
            TrashEntry entry = null;
            while (!cursor.isAfterLast()) {
                entry = cursorToEntry(cursor);
                entries.add(entry);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }

    public void open() {
        db = dbHelper.getWritableDatabase();
    }



    // marcar todas las filas de la tabla
    public void setAllSelected(int selected) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("selected", selected);
            // A null where clause updates every row of the table.
            db.update(dbHelper.tableName, valores, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // marcar archivos seleccionados
    public void setSelected(long id, int selected) {
        try {
            ContentValues values = new ContentValues();
            values.put("selected", selected);
            // The id is bound as a parameter; an unknown id changes no rows.
            db.update(dbHelper.tableName, values, "_id=?",
                    new String[] { Long.toString(id) });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteEntry(TrashEntry entry) {
        try {
            long id = entry.getId();
            // Deletes by _id only; the entry's other fields play no part.
            db.delete(dbHelper.tableName, "_id = " + id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertEntry(String name, long size, String type,
                            String deletedDate, String originalPath, String devicePath,
                            int selected) {
        try {
            // añadir un registro
            ContentValues values = new ContentValues();
            values.put("nom", name);
            values.put("tamany", size);
            values.put("tipus", type);
            values.put("dataesborrat", deletedDate);
            values.put("rutaoriginal", originalPath);
            values.put("rutadeldispositiu", devicePath);
            values.put("selected", selected);
            // db is fetched here, so insertEntry works without open.
            db = dbHelper.getWritableDatabase();

            // insert returns the new row's _id, or -1 on failure, and the query below reads that
            // row back.
            long insertId = db.insert(dbHelper.tableName, null, values);
            Cursor cursor = db.query(dbHelper.tableName, columns, "_id = "
                    + insertId, null, null, null, null, null);
            cursor.moveToFirst();
            // make sure to close the cursor
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every row of the table in orderBy order and deletes each row whose copy is gone. The
     * file checked is <device root>/.frb/frb-<nom>, with the root read from the preference keyed
     * by posicio. For root /storage/sdcard1 and name a.jpg, that is
     * /storage/sdcard1/.frb/frb-a.jpg.
     */
    public void purgeMissingFiles(String customSelection,
                                  String orderBy,int posicio) {
        try {

            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            db = dbHelper.getWritableDatabase();


            Cursor cursor = db.query(dbHelper.tableName, columns, null, null,
                    null, null, orderBy);


            cursor.moveToFirst();
            TrashEntry entry = null;
            while (!cursor.isAfterLast()) {
                entry = cursorToEntry(cursor);
                // A missing preference gives the root ERROR, so no such file exists and every row
                // is deleted.
                File deletedFile = new File(prefs.getString(String.valueOf(posicio),"ERROR")+"/.frb/"
                        + "frb" + "-" + entry.getName());
                if (!deletedFile.exists()) {

                    deleteEntry(entry);
                }
                cursor.moveToNext();
            }
            // make sure to close the cursor
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller gets the open cursor and must close it. It is null if db was never set or the
     * query throws.
     */
    public Cursor queryCursor(String customSelection, String orderBy) {
        Cursor cursor = null;
        try {
            cursor = db.query(dbHelper.tableName, columns, customSelection,
                    null, null, null, orderBy);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

}
