/*
 * Wraps the XXPermissions library to request storage, camera or both, passing the result straight
 * to the caller's callback. On API level R and later, the storage part is MANAGE_EXTERNAL_STORAGE;
 * on earlier versions it is the storage permission group. Any exception while building or sending
 * a request is printed, and the callback is not called.
 */
package com.weltedex.shop.utils;

import android.content.Context;
import android.os.Build;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

public class XXPermissionUtils {
    /**
     * 读写和相机
     */
    public static void storageAndCamera(Context activity, OnPermissionCallback callback) {
        try {
            // 判断当前 Android 版本是否大于等于 R
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Both permissions go into one request, so the callback gets a single result that
                // covers both.
                XXPermissions.with(activity)
                        // 不适配分区存储：申请 MANAGE_EXTERNAL_STORAGE 权限
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        // 相机权限
                        .permission(Permission.CAMERA)
                        .request(callback);
            } else {
                XXPermissions.with(activity)
                        // 申请存储权限
                        .permission(Permission.Group.STORAGE)
                        .permission(Permission.CAMERA)
                        .request(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读写
     */
    public static void storage(Context activity, OnPermissionCallback callback) {
        try {
            // 判断当前 Android 版本是否大于等于 R
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Only storage is requested here, chosen by API level in the same way as in
                // storageAndCamera.
                XXPermissions.with(activity)
                        // 不适配分区存储：申请 MANAGE_EXTERNAL_STORAGE 权限
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(callback);
            } else {
                XXPermissions.with(activity)
                        // 申请存储权限
                        .permission(Permission.Group.STORAGE)
                        .request(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 相机
     */
    public static void camera(Context activity, OnPermissionCallback callback) {
        try {
            // The camera request is the same on every Android version.
            XXPermissions.with(activity)
                    .permission(Permission.CAMERA)
                    .request(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
