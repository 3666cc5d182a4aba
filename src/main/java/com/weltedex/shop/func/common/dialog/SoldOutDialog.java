/*
 * Dialog with a text field and cancel and confirm buttons, which reports which button was tapped
 * to an optional callback. Neither button dismisses the dialog, so closing it is left to the
 * callback's owner. etContent is public, so that owner can read the entered text.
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

public class SoldOutDialog extends BaseDialog {

  @BindView(R.id.etContent)
  public EditText etContent;
  OnClickCallBack onClickCallBack;

  public SoldOutDialog(Activity context) {
    super(context);
  }

  @Override
  public int layoutId() {
    return R.layout.com_dialog_soldout;
  }

  @Override
  public int width() {
    return DensityUtils.dp2px(270);
  }

  public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
    this.onClickCallBack = onClickCallBack;
  }

  @OnClick({R.id.tvCancel, R.id.tvConfirm})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvCancel:
        // The flag is true for cancel and false for confirm. With no callback registered, either
        // tap does nothing.
        if (onClickCallBack != null) {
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

  public interface OnClickCallBack {
    void onClick(boolean cancel);
  }
}
