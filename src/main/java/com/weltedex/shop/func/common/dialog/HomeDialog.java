/*
 * Shows a 280 dp wide popup image from an AppPopupBean. Tapping the image closes the popup and,
 * depending on GoType, either opens the bean's Url through UrlIntercept or passes MP_AppId and Url
 * to a routed service's openWxMini. The close view only dismisses.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AppPopupBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.TencentManagerService;
import com.weltedex.shop.utils.DensityUtils;

public class HomeDialog extends BaseDialog {
    @BindView(R.id.image)
    SimpleDraweeView image;
    AppPopupBean data;

    public HomeDialog(Activity activity) {
        super(activity);
    }

    public void setData(AppPopupBean data) {
        this.data = data;
        // The image request asks for 280 by 360 dp, which matches the dialog's width.
        FrescoManager.load(image, data.ImageUrl, DensityUtils.dp2px(280), DensityUtils.dp2px(360));
    }

    @Override
    public int layoutId() {
        return R.layout.com_popup_home;
    }

    @Override
    public int width() {
        return DensityUtils.dp2px(280);
    }

    @OnClick({R.id.image, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                dismiss();
                // The popup is dismissed first. With no data, or with a GoType other than 1 or 2,
                // nothing else happens.
                if (data != null) {
                    if (data.GoType == 1) {
                        UrlIntercept.urlGo(data.Url);
                    } else if (data.GoType == 2) {
                        // The service is looked up by its route path on the first GoType 2 tap and
                        // reused for later taps.
                        if (tencentManagerService == null) {
                            tencentManagerService = (TencentManagerService) HelperRoute.getService("/lib_tencent/TencentManagerImpl");
                        }
                        tencentManagerService.openWxMini(data.MP_AppId, data.Url);
                    }
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Filled lazily in onClick. It stays null until the first GoType 2 image tap.
     */
    TencentManagerService tencentManagerService;
}
