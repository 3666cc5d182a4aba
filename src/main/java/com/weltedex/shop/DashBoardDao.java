/*
 * Maps DashBoard objects to rows of DASH_BOARD for greenDAO's AbstractDao, which calls these hooks
 * on insert, load and update. Every field keeps one position across the Property ordinals, the
 * createTable column order, the bind indexes and the readEntity offsets. A field that is added or
 * moved must change in all four at once, or its values land in the wrong column.
 */
package com.weltedex.shop;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DASH_BOARD".
 */
public class DashBoardDao extends AbstractDao<DashBoard, Long> {

    public static final String TABLENAME = "DASH_BOARD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names are the entity's field names exactly as spelled, capitals included, and
         * the last argument is the SQL column name.
         */
        public final static Property RealName = new Property(1, String.class, "RealName", false, "REAL_NAME");
        public final static Property CustomerLevelName = new Property(2, String.class, "CustomerLevelName", false, "CUSTOMER_LEVEL_NAME");
        public final static Property OrderWaitToPay = new Property(3, Integer.class, "OrderWaitToPay", false, "ORDER_WAIT_TO_PAY");
        public final static Property OrderPacking = new Property(4, Integer.class, "OrderPacking", false, "ORDER_PACKING");
        public final static Property OrderShipped = new Property(5, Integer.class, "OrderShipped", false, "ORDER_SHIPPED");
        public final static Property OrderWaitToComment = new Property(6, Integer.class, "OrderWaitToComment", false, "ORDER_WAIT_TO_COMMENT");
        public final static Property Reply = new Property(7, Integer.class, "Reply", false, "REPLY");
        public final static Property ValidCouponCount = new Property(8, Integer.class, "ValidCouponCount", false, "VALID_COUPON_COUNT");
        public final static Property Integral = new Property(9, Integer.class, "Integral", false, "INTEGRAL");
        /**
         * The only non-integer figure: a Float field mapped to a REAL column.
         */
        public final static Property IntegralDiscountPrice = new Property(10, Float.class, "IntegralDiscountPrice", false, "INTEGRAL_DISCOUNT_PRICE");
        public final static Property UserDiffCount = new Property(11, Integer.class, "UserDiffCount", false, "USER_DIFF_COUNT");
    }

    public DashBoardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        // _id is an INTEGER PRIMARY KEY, which is the SQLite row id, so inserting with it unbound
        // lets SQLite choose the id.
        db.execSQL("CREATE TABLE \"DASH_BOARD\" (\"_id\" INTEGER PRIMARY KEY ,"
                + "\"REAL_NAME\" TEXT,\"CUSTOMER_LEVEL_NAME\" TEXT,\"ORDER_WAIT_TO_PAY\" INTEGER,"
                + "\"ORDER_PACKING\" INTEGER,\"ORDER_SHIPPED\" INTEGER,\"ORDER_WAIT_TO_COMMENT\" INTEGER,"
                + "\"REPLY\" INTEGER,\"VALID_COUPON_COUNT\" INTEGER,\"INTEGRAL\" INTEGER,"
                + "\"INTEGRAL_DISCOUNT_PRICE\" REAL,\"USER_DIFF_COUNT\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DashBoard entity) {
        // A compiled statement can be reused for another entity, so bindings are cleared first.
        // Each null field then stays unbound and is stored as NULL.
        stmt.clearBindings();
        if (entity.id != null) {
            // Bind indexes are one-based, one more than the Property ordinal: id, ordinal 0, binds
            // at 1, and UserDiffCount, ordinal 11, binds at 12.
            stmt.bindLong(1, entity.id);
        }
        if (entity.RealName != null) {
            stmt.bindString(2, entity.RealName);
        }
        if (entity.CustomerLevelName != null) {
            stmt.bindString(3, entity.CustomerLevelName);
        }
        if (entity.OrderWaitToPay != null) {
            stmt.bindLong(4, entity.OrderWaitToPay);
        }
        if (entity.OrderPacking != null) {
            stmt.bindLong(5, entity.OrderPacking);
        }
        if (entity.OrderShipped != null) {
            stmt.bindLong(6, entity.OrderShipped);
        }
        if (entity.OrderWaitToComment != null) {
            stmt.bindLong(7, entity.OrderWaitToComment);
        }
        if (entity.Reply != null) {
            stmt.bindLong(8, entity.Reply);
        }
        if (entity.ValidCouponCount != null) {
            stmt.bindLong(9, entity.ValidCouponCount);
        }
        if (entity.Integral != null) {
            stmt.bindLong(10, entity.Integral);
        }
        if (entity.IntegralDiscountPrice != null) {
            // The float is widened to double for binding, and reading it back with getFloat
            // narrows it again.
            stmt.bindDouble(11, entity.IntegralDiscountPrice);
        }
        if (entity.UserDiffCount != null) {
            stmt.bindLong(12, entity.UserDiffCount);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is read there.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected DashBoard readEntity(Cursor cursor, int offset) {
        DashBoard entity = new DashBoard();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DashBoard entity, int offset) {
        // Columns are read at offset plus the ordinal. With offset 0, OrderShipped is column 5 and
        // UserDiffCount is column 11.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.RealName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.CustomerLevelName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // A stored NULL is checked before getInt, so it stays null instead of becoming 0.
        entity.OrderWaitToPay = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.OrderPacking = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.OrderShipped = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.OrderWaitToComment = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
        entity.Reply = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7);
        entity.ValidCouponCount = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.Integral = cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9);
        entity.IntegralDiscountPrice = cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10);
        entity.UserDiffCount = cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11);
    }

    @Override
    protected Long updateKeyAfterInsert(DashBoard entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes address the same row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(DashBoard entity) {
        // null for a null entity or one never inserted.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true means AbstractDao may run updates on these entities.
        return true;
    }
}
