/*
 * Maps InterestRecord objects to rows of INTEREST_RECORD for greenDAO's AbstractDao, which calls
 * these hooks on insert, load and update. The Property ordinals, the createTable column order, the
 * bind indexes (ordinal plus one) and the readEntity offsets all follow the order id, groupId,
 * goodsId, visitTime.
 */
package com.weltedex.shop;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INTEREST_RECORD".
 */
public class InterestRecordDao extends AbstractDao<InterestRecord, Long> {

    public static final String TABLENAME = "INTEREST_RECORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, Integer.class, "groupId", false, "GROUP_ID");
        public final static Property GoodsId = new Property(2, Integer.class, "goodsId", false, "GOODS_ID");
        /**
         * The visit time is kept as text, as the entity holds it, and no date parsing happens
         * here.
         */
        public final static Property VisitTime = new Property(3, String.class, "visitTime", false, "VISIT_TIME");
    }

    public InterestRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE \"INTEREST_RECORD\" (\"_id\" INTEGER PRIMARY KEY ,\"GROUP_ID\" INTEGER,"
                + "\"GOODS_ID\" INTEGER,\"VISIT_TIME\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InterestRecord entity) {
        // Clearing first stops a reused statement from keeping the previous record's values. Null
        // fields then stay unbound and are stored as NULL.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.groupId != null) {
            stmt.bindLong(2, entity.groupId);
        }
        if (entity.goodsId != null) {
            stmt.bindLong(3, entity.goodsId);
        }
        if (entity.visitTime != null) {
            stmt.bindString(4, entity.visitTime);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this record begins, and the key is the first of its
        // four columns.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected InterestRecord readEntity(Cursor cursor, int offset) {
        InterestRecord entity = new InterestRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, InterestRecord entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        // With offset 0, groupId is column 1, goodsId is column 2 and visitTime is column 3.
        entity.groupId = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.goodsId = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        entity.visitTime = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected Long updateKeyAfterInsert(InterestRecord entity, long rowId) {
        // Stores the new row id in the record so later updates find its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(InterestRecord entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
