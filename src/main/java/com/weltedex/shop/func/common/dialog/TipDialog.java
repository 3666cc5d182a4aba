/*
 * Shows a 270dp-wide two-button dialog, inflated from com_dialog_soldout, with an etContent text
 * field that callers can read. Each button press is passed to a callback of type
 * SoldOutDialog.OnClickCallBack: true for cancel, false for confirm. Neither button dismisses the
 * dialog here. The nested OnClickCallBack has the same shape, but setOnClickCallBack does not take
 * it.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;

public class TipDialog extends BaseDialog {
    @BindView(R.id.etContent)
    public EditText etContent;
    /**
     * Stays null until setOnClickCallBack is called; while null, button presses do nothing.
     */
    SoldOutDialog.OnClickCallBack onClickCallBack;

    public TipDialog(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(270);
    }

    public void setOnClickCallBack(SoldOutDialog.OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                if (onClickCallBack != null) {
                    // true means cancel was pressed; the confirm branch passes false.
                    onClickCallBack.onClick(true);
                }
                break;
            case R.id.tvConfirm:
                if (onClickCallBack != null) {
                    onClickCallBack.onClick(false);
                }
                break;
        }
    }


    @Override
    public int layoutId() {
        return R.layout.com_dialog_soldout;
    }


    /**
     * Not the type that setOnClickCallBack accepts; that method takes
     * SoldOutDialog.OnClickCallBack.
     */
    public interface OnClickCallBack {
        void onClick(boolean isCancel);
    }
}
