/*
 * Lets the user pick a product variant and add it to the cart. init(int) shows a progress dialog
 * and fetches the item's SKU data, then hands the parsed Sku to the four-argument init. That
 * method builds a SkuManager, preselects a SKU, refreshes the view, and then either submits at
 * once through handlerClickButton or shows the picker. updateUI redraws price, coupon, tags and
 * quantity for the selected SKU. clickButton posts the add-to-cart request and reports the result
 * to skuCallback and through UpdateCartEvent.
 */
package com.weltedex.shop.func.common.dialog.sku;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.weltedex.shop.bean.PromotionBean;
import com.weltedex.shop.bean.PromotionData;
import com.weltedex.shop.bean.Sku;
import com.weltedex.shop.db.TagBean;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.product.details.utils.SkuCallback;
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

public class SkuDialog extends BaseSkuDialog {

    /**
     * Told true or false once an add-to-cart request succeeds, fails or errors; it may be null, so
     * each use is guarded.
     */
    SkuCallback skuCallback;
    Sku sku;
    /**
     * Fallback product id, used for the promotion lookup and the request whenever no SKU is
     * selected.
     */
    int itemId;
    /**
     * Created only by init(int); if the four-argument init is called directly it stays null, and
     * clickButton then takes its self-managed branch.
     */
    ProgressDialog progressDialog;
    /**
     * Recomputed on each updateUI and sent with the request, so it carries the promotion of the
     * SKU last shown.
     */
    PromotionBean currentPromotion;
    String videoWebId;

    public void setVideoWebId(String videoWebId) {
        this.videoWebId = videoWebId;
    }

    public void setSkuCallback(SkuCallback skuCallback) {
        this.skuCallback = skuCallback;
    }

    public SkuDialog(Activity activity) {
        super(activity);
    }

    /**
     * Entry point when only the product id is known. Every failure path closes the progress
     * dialog, and its dismiss listener clears subscriptions, dropping a request still in flight.
     */
    public void init(final int itemId) {
        this.itemId = itemId;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearSubscription();
            }
        });
        progressDialog.show();
        addSubscription(ApiFacory.getApi().getItemSku(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                if (data.isSuccess()) {
                    sku = GsonUtils.jsonToObject(data.getData().toString(), Sku.class);
                    // Invalid SKU data ends the flow with no message; only the progress dialog is
                    // closed.
                    if (!SkuUtils.checkSku(sku)) {
                        progressDialog.dismiss();
                        return;
                    }
                    // The qualified call reaches the outer overload, not the subscriber, and
                    // leaves the progress dialog open for it to close.
                    SkuDialog.this.init(true, sku, itemId, null);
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
        }, itemId));
    }

    /**
     * Skips the picker when the product has no variants, or exactly one and isAddCart is true: one
     * SKU with isAddCart goes straight to handlerClickButton, two SKUs show the dialog.
     */
    public void init(boolean isAddCart, Sku sku, int itemId, PromotionData promotionData) {
        if (!SkuUtils.checkSku(sku)) {
            return;
        }
        this.sku = sku;
        this.itemId = itemId;
        skuManager = new SkuManager(sku, promotionData);
        currentSku = skuManager.getCurrentSku(itemId);
        updateUI();

        if (sku == null || sku.Skus == null || sku.Skus.size() == 0 || (isAddCart && sku.Skus.size() == 1)) {
            // With a preselected SKU whose SaleStatus is 1, the progress dialog stays up, so
            // clickButton ties the request to it; otherwise it is closed first and clickButton
            // shows its own progress.
            if (currentSku == null || currentSku.SaleStatus != 1) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            handlerClickButton();
        } else {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            show();
        }
    }

    /**
     * Button defaults are set before the base update runs. The promotion price is written last, so
     * it replaces any coupon, activity or sale price set above it.
     */
    @Override
    public void updateUI() {
        currentPromotion = skuManager.getCurrentPromotion(currentSku == null ? itemId : currentSku.InfoId);

        tvButton.setText("加入购物车");
        tvButton.setEnabled(true);
        tvButton.setBackgroundColor(0xFF78BC26);

        super.updateUI();

        if (currentSku != null) {
            tvMaxPrice.setVisibility(View.GONE);
            if (currentSku.UserCoupon != null) {
                tvPrice.setText("¥" + StringUtils.deleteZero(currentSku.SalePrice));
                llDsj.setVisibility(View.VISIBLE);
                tvDsjTag.setText(currentSku.UserCoupon.Tag);
                tvDsjPrice.setText(StringUtils.deleteZero(currentSku.UserCoupon.Price));

                if (TextUtils.isEmpty(currentSku.UserCoupon.CouponDesc)) {
                    llCoupon.setVisibility(View.GONE);
                } else {
                    llCoupon.setVisibility(View.VISIBLE);
                    tvCoupon.setText(currentSku.UserCoupon.CouponDesc);
                }

            } else {
                llDsj.setVisibility(View.GONE);
                llCoupon.setVisibility(View.GONE);
                // An activity price is shown only as a real discount: SalePrice 100 and
                // ActivityPrice 80 show ¥80 beside ¥100, while ActivityPrice 0 or 120 shows ¥100
                // alone.
                if (currentSku.ActivityPrice > 0 && currentSku.ActivityPrice < currentSku.SalePrice) {
                    tvPrice.setText("¥" + StringUtils.deleteZero(currentSku.ActivityPrice));
                    tvMaxPrice.setText("¥" + StringUtils.deleteZero(currentSku.SalePrice));
                    tvMaxPrice.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setText("¥" + StringUtils.deleteZero(currentSku.SalePrice));
                }
            }
            TagUtils.init(currentSku.ActivityTag, currentSku.SaleTags, tagFlowLayout);

            // A second TagUtils.init call lays out only the promotion's tag.
            if (currentPromotion != null) {
                tvPrice.setText("¥" + StringUtils.deleteZero(currentPromotion.Price));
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
            llQuantity.setVisibility(View.VISIBLE);


            if (currentPromotion != null) {
                //有特价商品只能买一件
                if (currentPromotion.PromotionType == 8)
                    avQuantity.setGoods_storage(1);
            }
        }
    }

    /**
     * Sends the selected SKU id (or itemId), quantity, promotion and videoWebId. While init(int)'s
     * progress dialog is showing, the request is added with addSubscription and the dialog is
     * closed on reply. Otherwise the request gets its own progress and is not added, so
     * clearSubscription cannot cancel it.
     */
    @Override
    public void clickButton() {
        if (progressDialog != null && progressDialog.isShowing()) {
            addSubscription(ApiFacory.getApi().addItem(new ProgressSubscriber() {
                @Override
                public void next(HttpResult data) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (data.isSuccess()) {
                        ToastUtils.show("加入购物车成功");
                        EventManager.post(new UpdateCartEvent(true));
                        if (skuCallback != null) skuCallback.addItemToCart(true);
                    } else {
                        ToastUtils.show(data.getTips());
                        if (skuCallback != null) skuCallback.addItemToCart(false);
                    }
                }

                @Override
                public void error(int code, String message, HttpResult data) {
                    super.error(code, message, data);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (skuCallback != null) skuCallback.addItemToCart(false);
                }
            }, currentSku == null ? itemId : currentSku.InfoId, avQuantity.getAmount(), currentPromotion, videoWebId));
        } else {
            ApiFacory.getApi().addItem(new ProgressSubscriber(getActivity()) {
                @Override
                public void next(HttpResult data) {
                    if (data.isSuccess()) {
                        ToastUtils.show("加入购物车成功");
                        EventManager.post(new UpdateCartEvent(true));
                        if (skuCallback != null) skuCallback.addItemToCart(true);
                    } else {
                        ToastUtils.show(data.getTips());
                        if (skuCallback != null) skuCallback.addItemToCart(false);
                    }
                }

                @Override
                public void error(int code, String message, HttpResult data) {
                    super.error(code, message, data);
                    if (skuCallback != null) skuCallback.addItemToCart(false);
                }
            }, currentSku == null ? itemId : currentSku.InfoId, avQuantity.getAmount(), currentPromotion, videoWebId);
        }
    }
}
