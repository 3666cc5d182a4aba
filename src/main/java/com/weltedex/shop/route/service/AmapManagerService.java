/*
 * ARouter provider contract taking a FragmentActivity: show a dialog for a string latitude,
 * longitude and address, or start.
 */
package com.weltedex.shop.route.service;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AmapManagerService extends IProvider {
    void showDialog(FragmentActivity activity, final String lat, final String lng, final String addr);

    void start(FragmentActivity activity);
}
