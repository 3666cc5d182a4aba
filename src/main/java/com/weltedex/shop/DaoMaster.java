/*
 * Builds the greenDAO schema for the User, DashBoard, CustomerInfo and InterestRecord DAOs and
 * hands out sessions over one open database. LVCApplication opens it on the file lvc-db through
 * OpenHelper.
 */
package com.weltedex.shop;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Entry to the older family's greenDAO database (schema version 1).
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering builds the shared DaoConfig of each DAO, which DaoSession later clones. A
        // DAO not registered here cannot be used in a session.
        registerDaoClass(UserDao.class);
        registerDaoClass(DashBoardDao.class);
        registerDaoClass(CustomerInfoDao.class);
        registerDaoClass(InterestRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per row key for the life of the session.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables with the database.
     */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created, and makes all four tables.
            UserDao.createTable(db);
            DashBoardDao.createTable(db);
            CustomerInfoDao.createTable(db);
            InterestRecordDao.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
