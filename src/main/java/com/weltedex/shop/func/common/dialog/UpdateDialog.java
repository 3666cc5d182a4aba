/*
 * Shows a 280dp-wide update prompt whose image and download URL come from a VersionBean. setData
 * decides whether the dialog can be cancelled and stores the URL, so it must run before the button
 * is pressed. The button closes the prompt. If the URL contains ".apk", the file is downloaded in
 * the app behind a DownloadDialog progress display and then installed. Any other URL is opened
 * with an ACTION_VIEW intent. Download callbacks move onto the UI thread before touching the
 * progress dialog or starting the install.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.VersionBean;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.view.BaseActivity;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.manager.DownloadManager;
import com.weltedex.shop.utils.ApkUtils;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ToastUtils;

public class UpdateDialog extends BaseDialog {
    @BindView(R.id.image)
    SimpleDraweeView image;

    /**
     * Download URL saved by setData; onClick and downLoadApk both read it.
     */
    String path;
    /**
     * Path of the downloaded file, set in onSuccess just before installApk reads it.
     */
    String file;

    public UpdateDialog(Activity mActivity) {
        super(mActivity);
    }

    public void setData(VersionBean versionBean) {
        // A forced update makes the dialog non-cancelable, so back and outside taps do not close
        // it.
        setCancelable(!versionBean.IsForce);
        FrescoManager.load(image, versionBean.TipImageUrl, DensityUtils.dp2px(280), DensityUtils.dp2px(360));
        path = versionBean.DownloadUrl;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(280);
    }

    @OnClick({R.id.button, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                dismiss();
                // This is a plain substring test anywhere in the URL, so "…/app.apk?v=2" also
                // takes the download path.
                if (path.contains(".apk")) {
                    downLoadApk();
                } else {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(path)));
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    private void downLoadApk() {
        final DownloadDialog downloadDialog = new DownloadDialog(getActivity());
        downloadDialog.show();
        // The saved name is "weltedex" plus Build.VERSION.CODENAME plus ".apk", which gives
        // "weltedexREL.apk" on a release build of Android.
        DownloadManager.downLoad((BaseActivity) getActivity(), path, "weltedex" + Build.VERSION.CODENAME + ".apk", new DownloadManager.CallBcak() {
            @Override
            public void onProgress(final int max, final int progress) {
                // Progress and results are posted with runOnUiThread, because the progress
                // dialog's views may only be changed on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.setProgress(max, progress);
                    }
                });
            }

            @Override
            public void onSuccess(final String file) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.dismiss();
                        // The file must be stored before installApk runs, since installApk takes
                        // it from this field.
                        UpdateDialog.this.file = file;
                        installApk();
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.dismiss();
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    public void installApk() {
        // Requires the host activity to be a BaseActivity; file must already be set by a
        // successful download.
        ApkUtils.installApk((BaseActivity) getActivity(), file);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_update;
    }
}
