/*
 * Persists string key-value pairs in a single SQLite table, kv, with typed getters and setters
 * built on put and read. initDB must run before any other call, because helper is only assigned
 * there. Each typed value is stored in its string form and parsed back on read. A missing row
 * falls through to "", false or the caller's default.
 */
package com.garrenex.thethreeclassic.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Persistent key-value store in its own SQLite table. Absent keys read as "", false or the given default.
 */
public class AppDbHelper {

    private static AppDbHelper appDbHelper;
    private SQLiteOpenHelper helper;

    public static AppDbHelper init() {
        if (appDbHelper == null) {
            synchronized (AppDbHelper.class) {
                if (appDbHelper == null) {
                    appDbHelper = new AppDbHelper();
                }
            }
        }
        return appDbHelper;
    }

    public synchronized void initDB(Context context) {
        // Passing the application context keeps the open helper from holding on to an activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "app_db.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // k is the primary key, so each key has at most one row.
                db.execSQL("CREATE TABLE kv (k TEXT PRIMARY KEY, v TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private synchronized String read(String key) {
        try (Cursor cursor = helper.getReadableDatabase().query("kv", new String[]{"v"}, "k = ?",
                new String[]{key}, null, null, null)) {
            // null means there is no row. It also comes back when the stored value is SQL NULL,
            // for example after put(key, null), which then reads like an absent key.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public synchronized void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);
        // CONFLICT_REPLACE deletes the old row for the same key and inserts the new one, so put
        // both creates and overwrites.
        helper.getWritableDatabase().insertWithOnConflict("kv", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String getString(String key) {
        String value = read(key);
        return value == null ? "" : value;
    }

    public void putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = read(key);
        // parseBoolean is true only for "true" in any letter case. Any other stored text reads as
        // false, not as defValue.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    public long getLong(String key, long defValue) {
        String value = read(key);
        // A stored value that is not a decimal long makes parseLong throw NumberFormatException to
        // the caller.
        return value == null ? defValue : Long.parseLong(value);
    }

    public synchronized void del(String key) {
        helper.getWritableDatabase().delete("kv", "k = ?", new String[]{key});
    }
}
