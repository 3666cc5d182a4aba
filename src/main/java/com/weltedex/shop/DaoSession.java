/*
 * Creates one DAO per entity for a session, each with its own copy of the DaoConfig that DaoMaster
 * registered. It then maps each entity class to its DAO, so session-level calls on an entity reach
 * the right table.
 */
package com.weltedex.shop;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session on the older family's database.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;
    private final DashBoardDao dashBoardDao;
    private final CustomerInfoDao customerInfoDao;
    private final InterestRecordDao interestRecordDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO is built before it is registered below, since registerDao stores the instance
        // it is given.
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        dashBoardDao = new DashBoardDao(config(daoConfigMap, DashBoardDao.class, type), this);
        customerInfoDao = new CustomerInfoDao(config(daoConfigMap, CustomerInfoDao.class, type), this);
        interestRecordDao = new InterestRecordDao(config(daoConfigMap, InterestRecordDao.class, type), this);
        registerDao(User.class, userDao);
        registerDao(DashBoard.class, dashBoardDao);
        registerDao(CustomerInfo.class, customerInfoDao);
        registerDao(InterestRecord.class, interestRecordDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning gives this session a config of its own, so the identity scope set next is not
        // shared with other sessions. A DAO class that DaoMaster did not register yields null
        // here, and the clone call throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public DashBoardDao getDashBoardDao() {
        return dashBoardDao;
    }

    public CustomerInfoDao getCustomerInfoDao() {
        return customerInfoDao;
    }

    public InterestRecordDao getInterestRecordDao() {
        return interestRecordDao;
    }
}
