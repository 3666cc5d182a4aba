/*
 * Maps CustomerInfo objects to rows of CUSTOMER_INFO for greenDAO's AbstractDao, which calls these
 * hooks when it inserts, loads or updates. Each field has one fixed position, and four places must
 * agree on it: its Property ordinal, the column order in createTable, the bind index minus one,
 * and the cursor offset added in readEntity. A new field must be added at the same place in all
 * four.
 */
package com.weltedex.shop;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CUSTOMER_INFO".
 */
public class CustomerInfoDao extends AbstractDao<CustomerInfo, Long> {

    public static final String TABLENAME = "CUSTOMER_INFO";

    public static class Properties {
        /**
         * The fourth argument marks the primary key, and the last is the column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RealName = new Property(1, String.class, "realName", false, "REAL_NAME");
        public final static Property Birthday = new Property(2, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Gender = new Property(3, Integer.class, "gender", false, "GENDER");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property RegionId = new Property(6, Integer.class, "regionId", false, "REGION_ID");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
    }

    public CustomerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite row id, and an insert that leaves it
        // unbound gets a new id.
        db.execSQL("CREATE TABLE \"CUSTOMER_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"REAL_NAME\" TEXT,\"BIRTHDAY\" TEXT,"
                + "\"GENDER\" INTEGER,\"EMAIL\" TEXT,\"MOBILE\" TEXT,\"REGION_ID\" INTEGER,\"ADDRESS\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CustomerInfo entity) {
        // The statement can be reused between entities, so old bindings are cleared first. A null
        // field is then left unbound and is written as SQL NULL.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.realName != null) {
            stmt.bindString(2, entity.realName);
        }
        if (entity.birthday != null) {
            stmt.bindString(3, entity.birthday);
        }
        if (entity.gender != null) {
            stmt.bindLong(4, entity.gender);
        }
        if (entity.email != null) {
            stmt.bindString(5, entity.email);
        }
        if (entity.mobile != null) {
            stmt.bindString(6, entity.mobile);
        }
        if (entity.regionId != null) {
            stmt.bindLong(7, entity.regionId);
        }
        if (entity.address != null) {
            stmt.bindString(8, entity.address);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the id comes first.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected CustomerInfo readEntity(Cursor cursor, int offset) {
        CustomerInfo entity = new CustomerInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, CustomerInfo entity, int offset) {
        // Each column is read at offset plus the field's ordinal. For example, with offset 0,
        // gender is column 3 and address is column 7.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.realName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.birthday = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.gender = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.email = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.mobile = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.regionId = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
        entity.address = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    @Override
    protected Long updateKeyAfterInsert(CustomerInfo entity, long rowId) {
        // Puts the generated row id into the entity so later updates and deletes find the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(CustomerInfo entity) {
        // null for a null entity or one never inserted.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
