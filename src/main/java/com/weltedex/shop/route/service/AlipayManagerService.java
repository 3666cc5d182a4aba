/*
 * ARouter provider contract for starting a payment with an order string and pay type.
 */
package com.weltedex.shop.route.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.weltedex.shop.library.view.BaseActivity;

public interface AlipayManagerService extends IProvider {
    void pay(BaseActivity activity, String orderString, String payType);
}
