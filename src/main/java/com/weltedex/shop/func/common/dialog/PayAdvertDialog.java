/*
 * Shows an advert image in a 280dp-wide dialog. Tapping the image closes the dialog and opens the
 * advert's link if it has one. Callers pass the advert through setData, which must run before any
 * tap on the image, because the click handler reads the stored bean.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AdvertInfoBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;

/**
 * 广告弹窗
 */
public class PayAdvertDialog extends BaseDialog {

    @BindView(R.id.image)
    SimpleDraweeView image;
    AdvertInfoBean data;

    public void setData(AdvertInfoBean data) {
        this.data = data;
        // The image is requested at 280 by 360 dp, converted to pixels, so its width matches the
        // width returned by width().
        FrescoManager.load(image, data.ImageUrl, DensityUtils.dp2px(280),DensityUtils.dp2px(360));
    }

    public PayAdvertDialog(Activity context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_payadvert;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(280);
    }

    @OnClick({R.id.close, R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.image:
                dismiss();
                // A null or empty link makes the tap a plain close.
                if (!TextUtils.isEmpty(data.LinkUrl)) {
                    UrlIntercept.urlGo(data.LinkUrl);
                }
                break;
        }
    }
}
