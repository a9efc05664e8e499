/*
 * Opens or creates the SQLite file .esborrats.db inside <device root>/.frb/.databases/, so each
 * device root keeps its own table of trashed files. A new file gets the tarxiusesborrats table
 * through onCreate. A version change drops that table and recreates it empty.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TrashDatabaseHelper extends SQLiteOpenHelper {
    // nombre de la base de datos

    public static String dbName = ".esborrats.db";


    // v. de la base de datos, comprobar en los actualizados para sumarle
    public static int dbVersion = 1;


    // la table de esborrats
    public static String tableName = "tarxiusesborrats";


    /**
     * Folder part of the database path: the device root followed by /.frb/.databases/. For root
     * /storage/sdcard1 it is /storage/sdcard1/.frb/.databases/.
     */
    public String basePath = "";

    // creación de la database
    public final String createSql = "create table if not exists " + tableName
            + "(_id integer primary key, nom text not null, tamany long, tipus integer, dataesborrat text not null, rutaoriginal text not null, rutadeldispositiu text not null, selected integer);";

    public TrashDatabaseHelper(Context context, int posicio,
                               String rutadipositiu) {
        super(context, rutadipositiu + "/.frb/.databases/"
                + TrashDatabaseHelper.dbName, null,
                TrashDatabaseHelper.dbVersion);
        this.basePath = rutadipositiu + "/.frb/.databases/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(this.createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TrashDatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion
                        + ", which will destroy all old data");
        // Every stored row is lost on upgrade, because the table is dropped before onCreate
        // recreates it.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);
    }
}
