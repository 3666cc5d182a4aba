/*
 * ARouter provider contract. The push receiver passes its getCustomerId result to
 * JPushManagerService.setAlias.
 */
package com.weltedex.shop.route.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppManagerService extends IProvider {
    int getCustomerId();

    int getCartNum();

    void showComment(int spreadId);

    void showFeedback();
}
