/*
 * ARouter provider contract for start, showShare with a ShareInfo, and shareItem with one
 * ShapeBean.
 */
package com.weltedex.shop.route.service;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.weltedex.shop.share.ShapeBean;
import com.weltedex.shop.share.ShareInfo;

public interface UmengManagerService extends IProvider {
    void start();

    void showShare(Activity activity, ShareInfo event);

    void shareItem(Activity activity, ShapeBean shapeBean);

    /**
     * Takes onActivityResult's three arguments plus the activity, so a host activity can forward
     * its result unchanged.
     */
    void qqShareCallBack(Activity activity, int requestCode, int resultCode, Intent data);
}
