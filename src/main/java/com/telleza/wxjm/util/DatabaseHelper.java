/*
 * Opens the SQLite file wxjm_old.db at version 1 and creates three tables on first use. onUpgrade
 * only reruns the CREATE TABLE IF NOT EXISTS statements. On a version change, existing tables and
 * rows therefore stay as they are and only missing tables are added, so a changed column list
 * would not reach an existing table.
 */
package com.telleza.wxjm.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of the older screens: the user's disclosures, read news and cached news lists.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String NAME = "wxjm_old.db";
	private static final int VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS DISCLOSURE (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " content TEXT, image_uri TEXT, video_uri TEXT, happen_time TEXT, user_id INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS IS_READED_NEWS (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " newsID TEXT, date INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS news_title_sztv (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " channel_id TEXT, news_title TEXT, sort INTEGER, special INTEGER, offline INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
