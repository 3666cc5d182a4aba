/*
 * Shows a 280dp-wide dialog holding one image from an AppPopupBean. setData keeps the bean and
 * loads its ImageUrl at 280×360 dp. Tapping the image closes the dialog and routes a URL through
 * UrlIntercept. Tapping close only dismisses. setData must run before the image can be tapped,
 * because onClick reads data.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AppPopupBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.DensityUtils;

public class TaocodeDialog extends BaseDialog {

    @BindView(R.id.image)
    SimpleDraweeView image;

    /**
     * Set by setData; onClick reads it when the image is tapped.
     */
    AppPopupBean data;

    public void setData(AppPopupBean data) {
        this.data = data;
        FrescoManager.load(image, data.ImageUrl, DensityUtils.dp2px(280), DensityUtils.dp2px(360));
    }

    public TaocodeDialog(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(280);
    }

    @OnClick({R.id.image, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                dismiss();
                // LinkUrl takes priority whenever it is non-empty; Url is used only as the
                // fallback.
                if (TextUtils.isEmpty(data.LinkUrl)) {
                    UrlIntercept.urlGo(data.Url);
                } else {
                    UrlIntercept.urlGo(data.LinkUrl);
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_taocode;
    }
}
