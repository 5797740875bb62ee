/*
 * Stores the chosen channels in a SQLite table, in insertion order through the autoincrement _id.
 * Each call opens the database through DatabaseHelper, creates the table if it is absent, and
 * closes it before returning. No connection is held between calls.
 */
package com.telleza.wxjm.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telleza.wxjm.news.model.ChannelImpl;
import com.telleza.wxjm.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's news channels (tabs), in order, kept in the table news_channel of the local database.
 */
public class ChannelCache {
	private final Context context;

	public ChannelCache(Context context) {
		this.context = context;
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// Runs on every open, so each method also works on a database that does not have the table
		// yet.
		db.execSQL("CREATE TABLE IF NOT EXISTS news_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " channel_id TEXT, title TEXT)");
		return db;
	}

	/** 1 when channels are cached, else 0. */
	public int isCache() {
		return queryAll().isEmpty() ? 0 : 1;
	}

	public List<ChannelImpl> queryAll() {
		List<ChannelImpl> list = new ArrayList<ChannelImpl>();
		SQLiteDatabase db = open();
		// ORDER BY _id returns the channels in the order saveAll inserted them.
		Cursor cursor = db.rawQuery("SELECT channel_id, title FROM news_channel ORDER BY _id", null);
		while (cursor.moveToNext()) {
			list.add(new ChannelImpl(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
		return list;
	}

	/** Replaces the cached channels with the given ones, in that order. */
	public void saveAll(List<ChannelImpl> channels) {
		SQLiteDatabase db = open();
		// The delete and all the inserts share one transaction, so the old list stays if any
		// insert throws. The finally block ends the transaction and closes the database in either
		// case.
		db.beginTransaction();
		try {
			db.execSQL("DELETE FROM news_channel");
			for (ChannelImpl channel : channels) {
				db.execSQL("INSERT INTO news_channel(channel_id, title) VALUES(?,?)",
						new Object[] { channel.getChannelId(), channel.getTitle() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
}
