/*
 * Holds one shared SQLiteOpenHelper for the app's local database file, created by init and used
 * through getDatabase.
 */
package com.telleza.wxjm.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telleza.wxjm.MyApplication;

/**
 * Opens the app's local database at start-up.
 */
public class DatabaseManager {
    private static SQLiteOpenHelper helper;

    public static void init() {
        // The helper is at version 1, and its create and upgrade hooks are empty, so no tables are
        // made here.
        helper = new SQLiteOpenHelper(MyApplication.gContext, "wxjm.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        // init must have run first, or helper is still null and this throws. The first call
        // creates or opens the database file.
        return helper.getWritableDatabase();
    }
}
