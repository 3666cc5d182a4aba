package com.weltedex.shop;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The older family's name for the application: a facade on App's context (BaseApp.getContext),
 * adding the older family's database session, the network type and exit.
 */
public class LVCApplication extends ContextWrapper {

    private static LVCApplication instance;

    private DaoSession daoSession;
    /**
     * ConnectivityManager type of the active network, -1 when offline.
     */
    private int networkType = -1;

    private LVCApplication(Context app) {
        super(app);
    }

    public static synchronized LVCApplication getInstance() {
        if (instance == null || instance.getBaseContext() != BaseApp.getContext()) {
            instance = new LVCApplication(BaseApp.getContext());
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "lvc-db").getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    public void refreshNetworkType() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        networkType = info != null && info.isConnected() ? info.getType() : -1;
    }

    /**
     * Closes every screen of the app.
     */
    public void exit() {
        for (ActivityManager.AppTask task : ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
