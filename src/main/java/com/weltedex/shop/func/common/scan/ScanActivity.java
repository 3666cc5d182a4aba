/*
 * Camera screen that scans a code with a ZBarView and hands the text to the rest of the app.
 * initUI registers the activity as the view's delegate; onStart starts the camera and scan-box
 * spotting, while onStop and onDestroy stop the camera and release the view. On a successful scan
 * it vibrates, posts a ScanEvent with the result through EventManager and closes itself.
 * Ambient-brightness callbacks add or remove a too-dark hint in the scan box.
 */
package com.weltedex.shop.func.common.scan;

import android.content.pm.PackageManager;
import android.os.Vibrator;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.weltedex.shop.R;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ScanEvent;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.utils.LogUtils;

public class ScanActivity extends AppActivity implements QRCodeView.Delegate {
    /**
     * Request code checked in onRequestPermissionsResult; only a grant under this code is logged.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    @BindView(R.id.zxingview)
    ZBarView mZXingView;
    @Override
    public Object layout() {
        return R.layout.app_activity_zbar;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The null checks cover the case where binding has not set mZXingView.
        if (mZXingView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mZXingView.startCamera();
                    mZXingView.startSpotAndShowRect();
                }
            });
        }
    }
    @Override
    protected void onStop() {
        // Lifecycle callbacks run on the UI thread, where runOnUiThread runs the task at once, so
        // the camera stops before super.onStop runs.
        if (mZXingView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mZXingView.stopCamera();
                }
            });
        }
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        if (mZXingView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mZXingView.onDestroy();
                }
            });
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 ms; the null check covers a device without a vibrator service.
            vibrator.vibrate(200);
        }
    }
    @Override
    public void initUI() {
        if(mZXingView!=null){
            mZXingView.setDelegate(this);
        }
    }
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        try {
            //指定条件下才添加提示信息到文字
            String tipText = mZXingView.getScanBoxView().getTipText();//在设置之前获取之前的字符串
            // The hint is appended at most once, and when light returns everything from the hint's
            // first occurrence onward is cut off, so a tip text T becomes T plus the hint and then
            // T again.
            if (isDark) {
                if (!tipText.contains("\n\n环境过暗，请打开闪光灯")) {//如果字符串中没有提示信息，添加上
                    mZXingView.getScanBoxView().setTipText(tipText + "\n\n环境过暗，请打开闪光灯");
                }
            } else {
                if (tipText.contains("\n\n环境过暗，请打开闪光灯")) {//如果字符串中有提示信息就删除掉
                    String res = tipText.substring(0, tipText.indexOf("\n\n环境过暗，请打开闪光灯"));
                    mZXingView.getScanBoxView().setTipText(res);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        //链接扫码功能
        EventManager.post(new ScanEvent(result));
        // finish closes the scanner once a result is posted, so this screen does not keep
        // scanning.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs the failure; the screen stays open.
        LogUtils.d("打开相机出错");
    }
    /**
     * 请求摄像头权限的回调
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 申请结果数组，里面都是int类型的数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode 即所申请的权限 请求码
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // PERMISSION_GRANTED : 授权； PERMISSION_DENIED : 拒绝
            // 用户授予权限
            LogUtils.i("message");
        }
    }

}
