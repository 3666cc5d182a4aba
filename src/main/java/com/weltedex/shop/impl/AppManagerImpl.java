/*
 * Routed service, registered at /app/AppManagerImpl, that opens the feedback and comment dialogs
 * on the main activity. It also passes through the cart count and customer id from the config and
 * user managers. Each dialog is cached along with the activity it was built for. It is rebuilt
 * whenever ActManager.getMainActivity() returns a different object.
 */
package com.weltedex.shop.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.func.common.dialog.CommentDialog;
import com.weltedex.shop.func.common.dialog.FeedbackDialog;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.route.service.AppManagerService;
import com.weltedex.shop.utils.ActivityUtils;

@Route(path = "/app/AppManagerImpl")
public class AppManagerImpl implements AppManagerService {
    FeedbackDialog feedbackDialog;
    CommentDialog commentDialog;
    private Object feedbackOwner;
    private Object commentOwner;

    @Override
    public void init(Context context) {
    }

    @Override
    public void showFeedback() {
        // Feedback needs a logged-in user; otherwise the login screen opens and no dialog is
        // built.
        if (UserManager.isLogin()) {
            // Created with the current main activity, then reused until that activity is replaced.
            if (feedbackDialog == null || feedbackOwner != ActManager.getMainActivity()) {
                feedbackOwner = ActManager.getMainActivity();
                feedbackDialog = new FeedbackDialog(ActManager.getMainActivity());
            }
            feedbackDialog.show();
        } else {
            ActivityUtils.startLogin();
        }
    }

    @Override
    public void showComment(int goodsId) {
        // Same ownership rule as the feedback dialog, but with no login check. The item id is set
        // on every call, so a reused dialog targets the latest goods.
        if (commentDialog == null || commentOwner != ActManager.getMainActivity()) {
            commentOwner = ActManager.getMainActivity();
            commentDialog = new CommentDialog(ActManager.getMainActivity());
        }
        commentDialog.setItemId(goodsId);
        commentDialog.show();
    }

    @Override
    public int getCartNum() {
        return ConfigManager.getCartNum();
    }

    @Override
    public int getCustomerId() {
        return UserManager.getCustomerId();
    }
}
