/*
 * Payment tip dialog with one confirm button, which closes the dialog and then notifies an
 * optional callback. If no callback is registered, the tap only closes the dialog.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;

/**
 * 支付提示弹窗
 */
public class PayTipDialog extends BaseDialog {
    OnClickCallBack onClickCallBack;

    public PayTipDialog(Activity context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.order_dialog_paytip;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(280);
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    @OnClick(R.id.tvConfirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // The dialog is dismissed before the callback runs, so the callback always sees
                // the dialog already closing.
                dismiss();
                if (onClickCallBack != null) {
                    onClickCallBack.onClick();
                }
                break;
        }
    }

    public interface OnClickCallBack {
        void onClick();
    }
}
