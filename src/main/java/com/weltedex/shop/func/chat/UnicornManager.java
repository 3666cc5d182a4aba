package com.weltedex.shop.func.chat;

import android.app.Activity;

import com.weltedex.shop.bean.Item;
import com.weltedex.shop.bean.SkusBean;
import com.weltedex.shop.config.IConfig;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;

/**
 * Customer-service chat through the hosted service that the server switches on with
 * Enable7Yu (saved as SP_7YU_ENABLE by MainPresenter). That service can't be had here: there is
 * nothing to start or sign in, and every chat entry reports, as ChatManager does, that no agent
 * is online.
 */
public class UnicornManager {

    public static boolean isEnable7Yu() {
        return SharedPreUtils.getBoolean(IConfig.SP_7YU_ENABLE, false);
    }

    public static void initSdk() {
    }

    public static void setUserInfo(DBUser user) {
    }

    /**
     * What the customer asks about, shown with the chat.
     */
    public static String getProductDetail(Item item, SkusBean sku) {
        return item.Name + " " + sku.InfoName;
    }

    public static String getProductDetail(String name, String attr, String imageUrl, String orderCode, double price) {
        return "订单号：" + orderCode + "\n" + name + " " + attr;
    }

    public static void toChat(Activity activity) {
        ChatManager.noAgent(activity, null);
    }

    public static void toChat(Activity activity, String productDetail) {
        ChatManager.noAgent(activity, productDetail);
    }

    public static void toChat(Activity activity, String productDetail, long staffId) {
        ChatManager.noAgent(activity, productDetail);
    }
}
