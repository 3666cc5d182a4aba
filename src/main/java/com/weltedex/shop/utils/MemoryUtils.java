/*
 * Reports JVM heap figures and system available memory as readable strings through format.
 */
package com.weltedex.shop.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.weltedex.shop.BaseApp;

public class MemoryUtils {
    //虚拟机最大内存
    public static String maxMemory() {
        long memory = Runtime.getRuntime().maxMemory();
        return format(memory);
    }

    //当前应用可用内存
    public static String freeMemory() {
        // freeMemory is the free space within the heap already allocated, not the room left up to
        // maxMemory.
        long memory = Runtime.getRuntime().freeMemory();
        return format(memory);
    }

    //当前应用总内存
    public static String totalMemory() {
        long memory = Runtime.getRuntime().totalMemory();
        return format(memory);
    }

    //当前系统可用内存
    public static String sysMemory() {
        // availMem is the system-wide figure, not this process's.
        ActivityManager systemService = (ActivityManager) BaseApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        systemService.getMemoryInfo(outInfo);
        return format(outInfo.availMem);
    }

    public static String format(long size) {
        // Thresholds use 1024: for example, 1572864 gives "1.5000 MB", 2048 gives "2.0000 KB" and
        // 512 gives "512 B". Four decimals are always shown, and the decimal separator follows the
        // default locale.
        if (size >= 1024 * 1024) {
            float dou = (float) size / (1024 * 1024);
            return String.format("%.4f MB", dou);
        } else if (size >= 1024) {
            float dou = (float) size / 1024;
            return String.format("%.4f KB", dou);
        } else {
            return String.format("%d B", size);
        }
    }
}
