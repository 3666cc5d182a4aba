/*
 * Shows a rationale dialog pinned to the top of the window, asks for permissions through
 * XXPermissionUtils, and opens either ScanActivity or MultiImageSelectorActivitys once every
 * requested permission is granted. Both methods do nothing when the activity is null, destroyed or
 * finishing. The dialog is shown before the request starts, and each callback dismisses it whether
 * the result is a grant or a denial. A denial opens nothing.
 */
package com.weltedex.shop.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.weltedex.shop.R;
import com.weltedex.shop.func.common.scan.ScanActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.widget.crop.MultiImageSelectorActivitys;

import java.util.List;
import java.util.Objects;

/**
 * 功能：权限
 */
public class PermissionUtils {
    /**
     * 打开扫描
     */
    public static void openScan(FragmentActivity activity) {
        // The guard wraps the whole method, so for a null, destroyed or finishing activity neither
        // the dialog nor the permission request happens.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ScanDialogTop);
            builder.setMessage("用于在上传、分享、下载、搜索、识别图片和视频等场景中读取和写入相册和文件内容").setTitle("相机权限使用说明：");
            final AlertDialog alertDialog = builder.create();
            if (alertDialog != null) {
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setGravity(Gravity.TOP);//上
                }
            }
            Objects.requireNonNull(alertDialog);
            alertDialog.show();

            // Only the camera is requested here. The callback captures the dialog so it can close
            // it however the request ends.
            XXPermissionUtils.camera(activity, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    alertDialog.dismiss();
                    // onGranted can report a partial grant, so the scanner starts only when
                    // allGranted is true. It is launched through ActManager rather than from the
                    // passed activity.
                    if (allGranted) {
                        ActManager.startActivity(ScanActivity.class);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    alertDialog.dismiss();
                }
            });
        }
    }


    /**
     * 打开选择图片
     */
    public static void openMultiImageSelectorActivitys(FragmentActivity activity, int requestCode) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ScanDialogTop);
            builder.setMessage("相机权限用于在上传、分享、下载、搜索、识别图片和视频等场景中读取和写入相册和文件内容。\n相册权限用于上传您的照片、图片、视频，来更换头像、分享、识别图片和视频等场景。").setTitle("权限使用说明：");
            final AlertDialog alertDialog = builder.create();
            if (alertDialog != null) {
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setGravity(Gravity.TOP);//上
                }
            }
            Objects.requireNonNull(alertDialog);
            alertDialog.show();

            // Storage and camera are requested together. Which storage permission is asked for
            // depends on the Android version and is decided inside XXPermissionUtils.
            XXPermissionUtils.storageAndCamera(activity, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    alertDialog.dismiss();
                    if (allGranted) {
                        Intent intent = new Intent(activity, MultiImageSelectorActivitys.class);
                        intent.putExtra("show_camera", true);
                        // The picker is limited to one image and offers a camera entry. The result
                        // returns to the activity's onActivityResult under requestCode.
                        intent.putExtra("max_select_count", 1);
                        intent.putExtra("select_count_mode", 0);// 选择模式
                        activity.startActivityForResult(intent, requestCode);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    alertDialog.dismiss();
                }
            });

        }
    }
}
