/*
 * Asks for an email address in a 270 dp wide dialog. When the trimmed text passes a basic check,
 * it goes to a caller's callback.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ToastUtils;

public class EmailDialog extends BaseDialog {
    public interface OnClickCallBack {
        void onConfirm(String email);
    }

    EmailDialog.OnClickCallBack onClickCallBack;
    /**
     * Public, so code outside the class can reach the input field.
     */
    @BindView(R.id.etContent)
    public EditText etContent;

    public EmailDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_email;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(270);
    }

    public void setOnClickCallBack(EmailDialog.OnClickCallBack callBack) {
        this.onClickCallBack = callBack;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // The check runs only when a callback is set. Without one, confirm just closes the
                // dialog.
                if (onClickCallBack != null) {
                    String email = etContent.getText().toString().trim();
                    // Empty or blank input shows a toast and returns, leaving the dialog open.
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.show("请输入邮箱地址");
                        return;
                    }
                    // The text only needs an @ and a dot somewhere in it: "a.b@c" passes, while
                    // "ab@c" fails and keeps the dialog open.
                    if (!email.contains("@") || !email.contains(".")) {
                        ToastUtils.show("请输入正确邮箱地址");
                        return;
                    }
                    onClickCallBack.onConfirm(email);
                }
                dismiss();
                break;
        }
    }
}
