/*
 * Shows a 280 by 360 dp popup with an image and a text label taken from a PopupBean. Tapping the
 * image opens the bean's left-button URL, and the commit view calls the caller's openOrder
 * callback; both close the popup first.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.PopupBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;

public class NewUserDialog extends BaseDialog {
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.image)
    SimpleDraweeView image;

    public interface OnClickCallBack {
        void openOrder();
    }

    OnClickCallBack clickCallBack;
    /**
     * Set by setData and read when the image is tapped.
     */
    String LeftBtnUrl;

    public NewUserDialog(Activity activity) {
        super(activity);
    }

    /**
     * The image is requested at the dialog's own 280 by 360 dp size, and the label shows
     * RightBtnTxt.
     */
    public void setData(PopupBean data) {
        LeftBtnUrl = data.LeftBtnUrl;
        FrescoManager.load(image, data.ImgUrl, DensityUtils.dp2px(280), DensityUtils.dp2px(360));
        tvInfo.setText(data.RightBtnTxt);
    }

    @Override
    public int layoutId() {
        return R.layout.cart_newuser_dialog;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(280);
    }

    @Override
    public int height() {
        return DensityUtils.dp2px(360);
    }

    public void setClickCallBack(OnClickCallBack call) {
        clickCallBack = call;
    }

    @OnClick({R.id.image, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                dismiss();
                // Dismisses before navigating. The URL is whatever the last setData stored.
                UrlIntercept.urlGo(LeftBtnUrl);
                break;
            case R.id.commit:
                dismiss();
                // Without a callback, the commit view only closes the popup.
                if (clickCallBack != null) {
                    clickCallBack.openOrder();
                }
                break;
        }
    }
}
