/*
 * Opens the local SQLite file "bopit.db" at schema version 1 and builds its five score tables from
 * the SQL strings held by the DatabaseQueries singleton. The platform's open helper calls onCreate
 * when the file is first made, and onUpgrade when the stored version is older than DB_VERSION.
 * Close and onOpen only log before handing off to the base class.
 */
package com.velteno.bopit.andorid.gplay1.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velteno.bopit.andorid.gplay1.util.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {
    // version
    private static final int DB_VERSION = 1;
    // database name
    private static final String DB_NAME = "bopit.db";

    public DatabaseHelper(Context context) {
        // Passing null selects the default cursor factory; raising DB_VERSION above 1 is what
        // makes existing installs run onUpgrade.
        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public synchronized void close() {
        Logger.log("DatabaseHelper close");
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.log("DatabaseHelper onCreate");
        // All five tables share one layout: an autoincrement _id plus integer moves and score
        // columns.
        db.execSQL(DatabaseQueries.getInstance().createBlizeScoresTable);
        db.execSQL(DatabaseQueries.getInstance().createBasicScoresTable);
        db.execSQL(DatabaseQueries.getInstance().createExtremeScoresTable);
        db.execSQL(DatabaseQueries.getInstance().createPassItScoresTable);
        db.execSQL(DatabaseQueries.getInstance().createHead2HeadScoresTable);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Logger.log("DatabaseHelper onOpen");
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.log("DatabaseHelper onUpdate");

        // Each drop uses "if exists", so a missing table does not stop the upgrade before onCreate
        // rebuilds all five, but every stored score row is discarded.
        db.execSQL(DatabaseQueries.getInstance().dropBasicScoresTable);
        db.execSQL(DatabaseQueries.getInstance().dropBlizeScoresTable);
        db.execSQL(DatabaseQueries.getInstance().dropExtremeScoresTable);
        db.execSQL(DatabaseQueries.getInstance().dropPassItScoresTable);
        db.execSQL(DatabaseQueries.getInstance().dropHead2HeadScoresTable);
        onCreate(db);

    }
}
