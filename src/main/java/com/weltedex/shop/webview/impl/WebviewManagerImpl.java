/*
 * Initializes the Tencent X5 web engine through QbSdk, applying loader settings before starting
 * the environment.
 */
package com.weltedex.shop.webview.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.route.service.WebviewManagerService;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * The routing path lets callers obtain this implementation as a WebviewManagerService.
 */
@Route(path = "/lib_webview/WebviewManagerImpl")
public class WebviewManagerImpl implements WebviewManagerService {

    @Override
    public void init(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.setDownloadWithoutWifi(true);
        // No callback is passed, so initialization results are not reported back.
        QbSdk.initX5Environment(context, null);
    }
}
