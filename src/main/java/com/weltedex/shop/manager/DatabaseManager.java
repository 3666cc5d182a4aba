/*
 * Gives lazy access to a database service found through the router path, and holds key names and
 * prefixes for cached entries.
 */
package com.weltedex.shop.manager;

import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.DatabaseService;

/**
 * 数据库管理类.
 */
public class DatabaseManager {

    private static DatabaseService databaseService;

    public static final String home_index = "home_index_";
    public static final String home_category_ = "home_category_";
    public static final String home_water = "home_water";
    public static final String home_new = "home_new";
    public static final String guess_like = "guess_like";
    public static final String user_info = "user_info";
    public static final String tab_home = "tab_home";
    public static final String tab_stroll = "tab_stroll";
    public static final String tab_category = "tab_category";
    public static final String CENTER_TAB = "center_tab";
    public static final String  AppActPageUrl = "AppActPageUrl";


    /**
     * 获取数据库操作
     * @return 数据库服务
     */
    public static DatabaseService getInstance(){
        // The service is looked up on the first call. Later calls return the same object unless
        // the lookup returned null, in which case it is retried.
        if(databaseService==null){
            databaseService = (DatabaseService) HelperRoute.getService("/lib_base_database/DatabaseImpl");
        }
        return databaseService;
    }
}
