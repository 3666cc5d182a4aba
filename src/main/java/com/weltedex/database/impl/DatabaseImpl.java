/*
 * Keeps two tables in one SQLite file, opened through the helper that init builds, so init must
 * run before any other call. The cache table holds one value per key, and each save replaces the
 * old one. The keyword table holds both histories, told apart by a type number. save stamps each
 * keyword with the current time, and list reads one type back newest first.
 */
package com.weltedex.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.route.service.DatabaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * Local storage in SQLite: a key/value cache of server answers, and the search and order search
 * keyword histories, newest first, each keyword once.
 */
@Route(path = "/lib_base_database/DatabaseImpl")
public class DatabaseImpl implements DatabaseService {

    /**
     * Type values stored in the keyword table's type column. The primary key on (type, keyword)
     * lets one word sit in both histories, but only once in each.
     */
    private static final int SEARCH = 1;
    private static final int ORDER = 2;

    SQLiteOpenHelper helper;

    @Override
    public void init(Context context) {
        helper = new SQLiteOpenHelper(context, "weltedex.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, value TEXT)");
                // Saving a keyword already present replaces its row, which gives it a new time. A
                // repeated search therefore moves to the front instead of appearing twice.
                db.execSQL("CREATE TABLE keyword (type INTEGER, keyword TEXT, time INTEGER, PRIMARY KEY (type, keyword))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The callers pass the value first, then its key.
     */
    @Override
    public void saveCache(String value, String key) {
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO cache (key, value) VALUES (?, ?)", new Object[]{key, value});
    }

    /**
     * null when nothing is stored under key.
     */
    @Override
    public String getCache(String key) {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT value FROM cache WHERE key = ?", new String[]{key})) {
            // key is the primary key, so at most one row matches. The try block closes the cursor
            // either way.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public void clearCache(String key) {
        helper.getWritableDatabase().execSQL("DELETE FROM cache WHERE key = ?", new Object[]{key});
    }

    @Override
    public void saveKeyword(String keyword) {
        save(SEARCH, keyword);
    }

    @Override
    public List<String> getKeywords() {
        return list(SEARCH);
    }

    @Override
    public void clearKeywords() {
        clear(SEARCH);
    }

    @Override
    public void saveOrderKeyword(String keyword) {
        save(ORDER, keyword);
    }

    @Override
    public List<String> getOrderKeywords() {
        return list(ORDER);
    }

    @Override
    public void clearOrderKeywords() {
        clear(ORDER);
    }

    private void save(int type, String keyword) {
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO keyword (type, keyword, time) VALUES (?, ?, ?)",
                new Object[]{type, keyword, System.currentTimeMillis()});
    }

    private List<String> list(int type) {
        List<String> list = new ArrayList<>();
        // rowid breaks ties between keywords saved in the same millisecond. A replaced row is
        // inserted anew, so the later save still sorts first. With no rows the result is an empty
        // list, never null.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT keyword FROM keyword WHERE type = ? ORDER BY time DESC, rowid DESC",
                new String[]{String.valueOf(type)})) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    private void clear(int type) {
        helper.getWritableDatabase().execSQL("DELETE FROM keyword WHERE type = ?", new Object[]{type});
    }
}
