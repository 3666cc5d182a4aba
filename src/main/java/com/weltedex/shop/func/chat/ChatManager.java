package com.weltedex.shop.func.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.weltedex.shop.bean.SkusBean;
import com.weltedex.shop.config.IConfig;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ChatEvent;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.utils.ActivityUtils;

/**
 * Customer-service chat (the path taken while SP_7YU_ENABLE is off). The chat service itself
 * can't be had here, so every chat entry reports that no agent is online and offers the hotline
 * (ActivityUtils.callPhone) instead. The unread count lives in sp_chat_msg_num.
 */
public class ChatManager {

    public static void toChat(Activity activity) {
        noAgent(activity, null);
    }

    /**
     * settingId names the chat queue of the web page that asked.
     */
    public static void toChat(Activity activity, String settingId) {
        noAgent(activity, null);
    }

    public static void toChat(Activity activity, String customerServiceId, SkusBean sku) {
        noAgent(activity, sku.InfoName);
    }

    public static void toChat(Activity activity, String imageUrl, String orderCode, String orderDate, double price) {
        noAgent(activity, "订单号：" + orderCode);
    }

    /**
     * detail, when given, says what the customer asks about.
     */
    static void noAgent(Activity activity, String detail) {
        WeltedexDialog dialog = new WeltedexDialog(activity);
        dialog.setMessage("暂无在线客服，请拨打客服热线咨询" + (TextUtils.isEmpty(detail) ? "" : "\n" + detail));
        dialog.setConfirm("拨打电话");
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                if (!isCancel)
                    ActivityUtils.callPhone();
            }
        });
        dialog.show();
    }

    /**
     * Shows the unread mark while there are unread messages.
     */
    public static void updateNum(View view) {
        view.setVisibility(SharedPreUtils.getInt(IConfig.SP_CHAT_MSG_NUM, 0) > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * On logout: the unread count goes, and the badges are told.
     */
    public static void destroy() {
        SharedPreUtils.remove(IConfig.SP_CHAT_MSG_NUM);
        EventManager.post(new ChatEvent());
    }
}
