/*
 * Message dialog with cancel and confirm buttons. Confirm closes the dialog and calls
 * ActivityUtils.openSetting. showMsg sets the text and shows the dialog in one call, so callers
 * need not call show themselves.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.DensityUtils;

public class SettingDialog extends BaseDialog {

    @BindView(R.id.tvMsg)
    TextView tvMsg;

    public SettingDialog(Activity context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.com_popup_setting;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(280);
    }

    public void showMsg(String msg) {
        // tvMsg must already be bound, because the text is set before show is called.
        tvMsg.setText(msg);
        show();
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Cancel only closes; confirm closes first and then opens settings.
                dismiss();
                ActivityUtils.openSetting();
                break;
        }
    }
}
