package com.weltedex.shop.manager;

import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.utils.GsonUtils;

/**
 * The logged-in user. It is kept in the database cache under DatabaseManager.user_info, so the
 * login survives a restart; a user is logged in while one is stored.
 */
public class UserManager {

    private static DBUser user;

    public static DBUser getUser() {
        if (user == null) {
            user = GsonUtils.jsonToObject(DatabaseManager.getInstance().getCache(DatabaseManager.user_info), DBUser.class);
        }
        return user;
    }

    /**
     * null logs out.
     */
    public static void setUser(DBUser newUser) {
        user = newUser;
        if (newUser == null) {
            DatabaseManager.getInstance().clearCache(DatabaseManager.user_info);
        } else {
            DatabaseManager.getInstance().saveCache(GsonUtils.objectToJson(newUser), DatabaseManager.user_info);
        }
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    /**
     * 0 when logged out.
     */
    public static int getCustomerId() {
        return isLogin() ? user.CustomerId : 0;
    }

    /**
     * The getters below give "" when logged out.
     */
    public static String getSessionId() {
        return isLogin() ? user.SessionId : "";
    }

    public static String getToken() {
        return isLogin() ? user.Token : "";
    }

    public static String getCustomerName() {
        return isLogin() ? user.CustomerName : "";
    }

    public static String getCustomerIcon() {
        return isLogin() ? user.CustomerIcon : "";
    }

    public static String getQRCode() {
        return isLogin() ? user.QRCode : "";
    }
}
