/*
 * Creates the fiche table from Dbfiche's create statement when the database file is first made,
 * and on any version increase drops it and creates it again, so rows stored before an upgrade are
 * lost.
 */
package com.dramevan.soinsinfirmiers.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of the fiche database: creates the table, and drops and recreates it on upgrade.
 */
public class Dbfiche_helper extends SQLiteOpenHelper {

    /**
     * A version higher than the file's makes onUpgrade run when the database is next opened.
     */
    public Dbfiche_helper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Dbfiche.createtable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(Dbfiche.droptable);
        onCreate(db);
    }
}
