package com.weltedex.amap.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.route.service.AmapManagerService;
import com.weltedex.shop.utils.ToastUtils;

import java.util.List;

/**
 * Navigation to a store: a dialog lists the map apps on the phone, the chosen one opens at the
 * place.
 */
@Route(path = "/lib_amap/AmapManagerImpl")
public class AmapManagerImpl implements AmapManagerService {

    @Override
    public void init(Context context) {
    }

    /**
     * The callers pass the address first, then latitude and longitude.
     */
    @Override
    public void showDialog(final FragmentActivity activity, String addr, String lat, String lng) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(addr) + ")"));
        final PackageManager pm = activity.getPackageManager();
        final List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        if (apps.isEmpty()) {
            ToastUtils.show("请先安装地图应用");
            return;
        }
        CharSequence[] names = new CharSequence[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).loadLabel(pm);
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择地图")
                .setItems(names, (dialog, which) -> {
                    intent.setClassName(apps.get(which).activityInfo.packageName, apps.get(which).activityInfo.name);
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Nothing calls this; the app takes no location fix.
     */
    @Override
    public void start(FragmentActivity activity) {
    }
}
