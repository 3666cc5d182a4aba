/*
 * A 270 dp wide two-button prompt whose message and button labels are set by callers. It reports
 * the choice as a boolean to an optional callback.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;

public class WeltedexDialog extends BaseDialog {
    public interface OnClickCallBack {
        /**
         * isCancel is true for the cancel view and false for confirm.
         */
        void onClick(boolean isCancel);
    }

    WeltedexDialog.OnClickCallBack onClickCallBack;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    public WeltedexDialog(Activity activity) {
        super(activity);
    }

    public void setMessage(String msg) {
        // Concatenating with an empty string turns any value into text, so a null msg is shown as
        // the word null.
        tvMessage.setText("" + msg);
    }

    public void setCancel(String msg) {
        tvCancel.setText("" + msg);
    }

    public void setConfirm(String msg) {
        tvConfirm.setText("" + msg);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_weltedex;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(270);
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.onClickCallBack = callBack;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Both branches dismiss before calling back, so the callback runs with the dialog
                // already closed. With no callback, a tap just closes it.
                dismiss();
                if (onClickCallBack != null)
                    onClickCallBack.onClick(true);
                break;
            case R.id.tvConfirm:
                dismiss();
                if (onClickCallBack != null)
                    onClickCallBack.onClick(false);
                break;
        }
    }
}
