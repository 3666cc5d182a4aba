/*
 * Non-cancelable dialog that shows download progress; callers push updates through setProgress,
 * which sets the bar, a percentage and a sizes label.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.StringUtils;

/**
 * desc   :下载进度对话框
 */
public class DownloadDialog extends BaseDialog {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvSize)
    TextView tvSize;

    public DownloadDialog(Activity activity) {
        super(activity);
        setCancelable(false);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_download;
    }

    /**
     * total must be non-zero: the integer division below throws an ArithmeticException for 0.
     */
    public void setProgress(int total, int progress) {
        progressBar.setMax(total);
        progressBar.setProgress(progress);
        // The 100L makes the multiply happen in long, so large byte counts do not overflow int;
        // for example, 512 of 2048 gives 25%.
        tvProgress.setText(progress * 100L / total + "%");
        tvSize.setText(StringUtils.convertFileSize(progress) + "/" + StringUtils.convertFileSize(total));
    }
}
