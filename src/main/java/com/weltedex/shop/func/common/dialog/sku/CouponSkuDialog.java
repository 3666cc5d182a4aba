/*
 * Lets the user turn a gift code into a cart item, choosing a SKU first when the gift has several.
 * init shows a progress dialog and loads the gift's SKU data. With at most one SKU it redeems the
 * code at once through handlerClickButton; otherwise it builds the SkuManager, selects the SKU for
 * itemId and shows the sheet. The action button redeems the code through clickButton, and both
 * outcomes are reported to the optional SkuCallback.
 */
package com.weltedex.shop.func.common.dialog.sku;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.weltedex.shop.bean.Sku;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.TicketSuccessEvent;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.product.details.utils.SkuCallback;
import com.weltedex.shop.func.product.details.utils.SkuManager;
import com.weltedex.shop.func.user.coupon.view.TicketActivity;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressDialog;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.SkuUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;

/**
 * DESC:优惠券数据
 */
public class CouponSkuDialog extends BaseSkuDialog {

    public void setSkuCallback(SkuCallback skuCallback) {
        this.skuCallback = skuCallback;
    }

    /**
     * Optional listener that receives true or false after each redemption attempt; it may stay
     * null.
     */
    SkuCallback skuCallback;


    public CouponSkuDialog(Activity activity) {
        super(activity);
    }

    /**
     * Request values saved by init and reused by clickButton: itemId is the fallback SKU id, and
     * codeType and giftCode are sent with the redemption.
     */
    int itemId;
    String codeType;
    String giftCode;
    /**
     * Created in init. clickButton reads it to tell the direct-redeem path from a tap on the
     * sheet, so init must run before clickButton.
     */
    ProgressDialog progressDialog;
    Sku sku;

    /**
     * Must be called before the sheet is shown. The sheet shows itself only after the attribute
     * request succeeds with more than one SKU.
     */
    public void init(int itemId, String codeType, String giftCode, int PromotionId) {
        this.itemId = itemId;
        this.codeType = codeType;
        this.giftCode = giftCode;

        progressDialog = new ProgressDialog(getActivity());
        // Dismissing the progress dialog, whether the user or a callback does it, calls
        // clearSubscription for the requests that were added with addSubscription.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearSubscription();
            }
        });
        progressDialog.show();
        addSubscription(ApiFacory.getApi().GiftItemAttrs(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                if (result.isSuccess()) {
                    sku = GsonUtils.jsonToObject(result.getData().toString(), Sku.class);
                    // Data rejected by SkuUtils.checkSku ends the flow with no sheet and no
                    // redemption.
                    if (!SkuUtils.checkSku(sku)) {
                        progressDialog.dismiss();
                        return;
                    }
                    // A gift with zero or one SKU skips the picker. currentSku is not assigned
                    // here, so a fresh dialog reaches clickButton directly while the progress
                    // dialog is still showing.
                    if (sku == null || sku.Skus == null || sku.Skus.size() <= 1) {
                        handlerClickButton();
                    } else {
                        progressDialog.dismiss();
                        // The progress dialog is dismissed before the sheet appears. currentSku
                        // comes from itemId, and updateUI fills the views before show.
                        skuManager = new SkuManager(sku, null);
                        currentSku = skuManager.getCurrentSku(itemId);
                        updateUI();
                        CouponSkuDialog.this.show();
                    }
                } else {
                    ToastUtils.show(result.getTips());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                super.error(statusCode, errorMessage, data);
                progressDialog.dismiss();
            }
        }, PromotionId));


    }


    @Override
    public void updateUI() {
        // The default button state is set before super.updateUI so that the base class's handling
        // of statuses 0, 2 and 3 overrides it.
        tvButton.setText("加入购物车");
        tvButton.setEnabled(true);
        tvButton.setBackgroundColor(0xff78bc26);
        super.updateUI();
        if (currentSku != null) {
            // The promotional price goes in the main slot and the regular sale price in the
            // struck-through slot set up by the base constructor; both pass through
            // StringUtils.deleteZero.
            tvPrice.setText("¥" + StringUtils.deleteZero(currentSku.ActivityPrice));
            tvMaxPrice.setText("¥" + StringUtils.deleteZero(currentSku.SalePrice));
            tvMaxPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickButton() {
        // A showing progress dialog means this call came from init's single-SKU path: the request
        // is added to the subscriptions, and the progress dialog is closed on either outcome.
        // Otherwise the user tapped the sheet's button, and the request goes out with a
        // ProgressSubscriber tied to the activity instead.
        if (progressDialog.isShowing()) {
            addSubscription(ApiFacory.getApi().useGiftCodeNew(new ProgressSubscriber() {
                @Override
                public void onNext(HttpResult result) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (result.isSuccess()) {
                        // The success toast is skipped only when codeType is "9000005" and the
                        // host activity is a TicketActivity. The cart and ticket events are posted
                        // on every success.
                        if (!(codeType.equals("9000005") && CouponSkuDialog.this.getActivity() instanceof TicketActivity)) {
                            ToastUtils.show("加入购物车成功");
                        }
                        EventManager.post(new UpdateCartEvent(true));
                        EventManager.post(new TicketSuccessEvent());
                        if (skuCallback != null) {
                            skuCallback.useGiftCodeNew(true);
                        }
                    } else {
                        ToastUtils.show(result.getTips());
                        if (skuCallback != null) {
                            skuCallback.useGiftCodeNew(false);
                        }
                    }

                }

                @Override
                public void error(int statusCode, String errorMessage, HttpResult data) {
                    super.error(statusCode, errorMessage, data);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (skuCallback != null) {
                        skuCallback.useGiftCodeNew(false);
                    }
                }
            }, giftCode, codeType, currentSku == null ? itemId : currentSku.InfoId));
        } else {
            ApiFacory.getApi().useGiftCodeNew(new ProgressSubscriber(getActivity()) {
                @Override
                public void onNext(HttpResult result) {
                    if (result.isSuccess()) {
                        if (!(codeType.equals("9000005") && CouponSkuDialog.this.getActivity() instanceof TicketActivity)) {
                            ToastUtils.show("加入购物车成功");
                        }
                        EventManager.post(new UpdateCartEvent(true));
                        EventManager.post(new TicketSuccessEvent());
                        if (skuCallback != null) {
                            skuCallback.useGiftCodeNew(true);
                        }
                    } else {
                        ToastUtils.show(result.getTips());
                        if (skuCallback != null) {
                            skuCallback.useGiftCodeNew(false);
                        }
                    }

                }

                @Override
                public void error(int statusCode, String errorMessage, HttpResult data) {
                    // The base error handling runs first, then the callback is told false.
                    super.error(statusCode, errorMessage, data);
                    if (skuCallback != null) {
                        skuCallback.useGiftCodeNew(false);
                    }
                }
            }, giftCode, codeType, currentSku == null ? itemId : currentSku.InfoId);
        }
    }


}
