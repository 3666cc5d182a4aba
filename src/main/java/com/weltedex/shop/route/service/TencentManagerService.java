/*
 * ARouter provider contract with wxAuth, an isWeixinAvilible check, wxPlay taking a JSON body and
 * a string, and openWxMini.
 */
package com.weltedex.shop.route.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface TencentManagerService extends IProvider {
    void wxAuth();

    boolean isWeixinAvilible();

    void wxPlay(JSONObject body, String contentJson);

    void openWxMini(String userName, String miniPath);
}
