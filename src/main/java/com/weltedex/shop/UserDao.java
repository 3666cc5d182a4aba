/*
 * Maps User objects to and from rows of the USER table for greenDAO. createTable builds the table;
 * bindValues writes an entity's fields into an insert or update statement; readEntity rebuilds an
 * entity from a cursor row. Both sides use the column order in Properties. The _id column is the
 * entity key: readKey reads it, getKey returns it, and updateKeyAfterInsert writes the new row id
 * back onto the inserted object so later updates address that row.
 */
package com.weltedex.shop;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Each ordinal is the cursor offset that readEntity adds to its base offset, and the bind
     * position is one higher because statement parameters start at 1. Moving a column here without
     * changing the others shifts every value into the wrong field.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Session = new Property(1, String.class, "Session", false, "SESSION");
        public final static Property CustomerId = new Property(2, int.class, "CustomerId", false, "CUSTOMER_ID");
        public final static Property NeedPassword = new Property(3, boolean.class, "NeedPassword", false, "NEED_PASSWORD");
        public final static Property Phone = new Property(4, String.class, "Phone", false, "PHONE");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE \"USER\" (\"_id\" INTEGER PRIMARY KEY ,\"SESSION\" TEXT,"
                + "\"CUSTOMER_ID\" INTEGER NOT NULL ,\"NEED_PASSWORD\" INTEGER NOT NULL ,\"PHONE\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Null fields are skipped rather than bound, so the clear is what makes a skipped
        // parameter NULL instead of a value left over from an earlier entity on the same
        // statement.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.Session != null) {
            stmt.bindString(2, entity.Session);
        }
        stmt.bindLong(3, entity.CustomerId);
        stmt.bindLong(4, entity.NeedPassword ? 1L : 0L);
        if (entity.Phone != null) {
            stmt.bindString(5, entity.Phone);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, User entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.Session = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.CustomerId = cursor.getInt(offset + 2);
        // bindValues stores 1 or 0 and the column is NOT NULL, so no null check is needed; any
        // non-zero value reads back as true.
        entity.NeedPassword = cursor.getShort(offset + 3) != 0;
        entity.Phone = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Runs after an insert, so the passed object now carries the row id SQLite assigned; a
        // later update or delete of the same object finds its row by that id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(User entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
