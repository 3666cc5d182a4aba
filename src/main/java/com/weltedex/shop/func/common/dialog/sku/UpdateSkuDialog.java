/*
 * Changes the variant of an existing cart entry. init fetches the entry's attribute data through
 * CartAttrs, parses it into a Sku, and the private init builds a SkuManager, preselects the SKU
 * for itemId, refreshes the view and shows the picker. clickButton sends changeItem with objId and
 * the chosen SKU id, then posts UpdateCartEvent on success.
 */
package com.weltedex.shop.func.common.dialog.sku;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.weltedex.shop.bean.PromotionBean;
import com.weltedex.shop.bean.PromotionData;
import com.weltedex.shop.bean.PromotionsBean;
import com.weltedex.shop.bean.Sku;
import com.weltedex.shop.db.TagBean;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.product.details.utils.SkuManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressDialog;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.SkuUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateSkuDialog extends BaseSkuDialog {

    Sku sku;
    int itemId;
    /**
     * Passed unchanged as the first argument of changeItem.
     */
    String objId;
    ProgressDialog progressDialog;
    PromotionBean currentPromotion;

    public UpdateSkuDialog(Activity activity) {
        super(activity);
    }

    /**
     * Loads the attributes with itemId and promotionsBean; each failure closes the progress
     * dialog, whose listener clears pending subscriptions.
     */
    public void init(int itemId, String objId, PromotionsBean promotionsBean) {
        this.itemId = itemId;
        this.objId = objId;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearSubscription();
            }
        });
        progressDialog.show();
        addSubscription(ApiFacory.getApi().CartAttrs(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                if (data.isSuccess()) {
                    sku = GsonUtils.jsonToObject(data.getData().toString(), Sku.class);
                    if (!SkuUtils.checkSku(sku)) {
                        progressDialog.dismiss();
                        return;
                    }
                    // Continues with no promotion data, so the SkuManager is built with null.
                    UpdateSkuDialog.this.init(null);
                } else {
                    ToastUtils.show(data.getTips());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void error(int code, String message, HttpResult data) {
                super.error(code, message, data);
                progressDialog.dismiss();
            }
        }, itemId, promotionsBean));
    }

    /**
     * Closes the progress dialog before showing the picker. Unlike SkuDialog, it shows the picker
     * even for a single SKU.
     */
    private void init(PromotionData promotionData) {
        progressDialog.dismiss();
        skuManager = new SkuManager(sku, promotionData);
        currentSku = skuManager.getCurrentSku(itemId);
        updateUI();
        show();
    }

    @Override
    public void updateUI() {
        // Promotion lookup uses the selected SKU id, or itemId when none is selected.
        currentPromotion = skuManager.getCurrentPromotion(currentSku == null ? itemId : currentSku.InfoId);

        tvButton.setText("确定");
        tvButton.setEnabled(true);
        tvButton.setBackgroundColor(0xFF78BC26);

        super.updateUI();

        if (currentSku != null) {
            if (currentSku.ActivityPrice > 0 && currentSku.ActivityPrice < currentSku.SalePrice) {
                tvPrice.setText("¥" + StringUtils.deleteZero(currentSku.ActivityPrice));
                tvMaxPrice.setText("¥" + StringUtils.deleteZero(currentSku.SalePrice));
                tvMaxPrice.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setText("¥" + StringUtils.deleteZero(currentSku.SalePrice));
                tvMaxPrice.setVisibility(View.GONE);
            }
            TagUtils.init(currentSku.ActivityTag, currentSku.SaleTags, tagFlowLayout);

            // A promotion always shows the sale price as the second price: promotion 60 with
            // SalePrice 100 shows ¥60 beside ¥100, even if an activity price of 80 was written
            // first.
            if (currentPromotion != null) {
                tvPrice.setText("¥" + StringUtils.deleteZero(currentPromotion.Price));
                tvMaxPrice.setText("¥" + StringUtils.deleteZero(currentSku.SalePrice));
                tvMaxPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(currentPromotion.Tag)) {
                    List<TagBean> activityTag = new ArrayList<>();
                    TagBean tagBean1 = new TagBean();
                    tagBean1.Text = currentPromotion.Tag;
                    tagBean1.Color = currentPromotion.Color;
                    tagBean1.BGColor = currentPromotion.BGColor;
                    activityTag.add(tagBean1);
                    TagUtils.init(null, activityTag, tagFlowLayout);
                }
            }

        }
    }

    @Override
    public void clickButton() {
        // The change is sent only when the product has more than one SKU; with one, the click does
        // nothing.
        if (sku != null && sku.Skus.size() > 1)
            ApiFacory.getApi().changeItem(new ProgressSubscriber(getActivity()) {
                @Override
                public void onNext(HttpResult data) {
                    if (data.isSuccess()) {
                        ToastUtils.show("更新成功");
                        EventManager.post(new UpdateCartEvent(true));
                    } else {
                        ToastUtils.show(data.getTips());
                    }
                }
            }, objId, currentSku == null ? itemId : currentSku.InfoId);
    }
}
