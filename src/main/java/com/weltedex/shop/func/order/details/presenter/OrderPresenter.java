/*
 * Drives the order confirmation screen: it asks the server for a priced pre-order quote, fills the
 * view with the address, goods thumbnails, delivery-time section, gold card, coupon, points and
 * price breakdown, and then submits the order. The public fields hold the user's choices (address,
 * delivery date, invoice details, usageType and couponCode), which are shared between the quote
 * request in getData and the submission in order. A successful getData must have set order and
 * address before order or showPickerView runs. The points switch and the coupon/points dialog
 * change usageType and then call getData again, so every change of discount choice re-prices the
 * order on the server. A successful submission either opens the payment screen or shows a tip
 * dialog, and both paths finish this screen with RESULT_OK.
 */
package com.weltedex.shop.func.order.details.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.weltedex.shop.BaseApp;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.DeliveryBean;
import com.weltedex.shop.bean.ItemBean;
import com.weltedex.shop.bean.OldOrderResult;
import com.weltedex.shop.bean.OrderBean;
import com.weltedex.shop.bean.PromotionsBean;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.common.dialog.PayTipDialog;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.order.details.view.PaymentActivity;
import com.weltedex.shop.func.user.address.view.AddAddressActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderPresenter extends MvpPresenter<OrderActivity> {

    /**
     * Null until a quote with a delivery arrives or the field is set from outside; while null,
     * getData sends no regionId or deliveryId, and each quote that has a delivery replaces it with
     * order.Delivery.
     */
    public DeliveryBean address;
    /**
     * Last parsed quote; it stays null until a successful response, and the failure paths use that
     * null to choose between the error page and keeping the order already on screen.
     */
    public OrderBean order;

    /**
     * Written by the date picker as year/month/day with no zero padding; order() sends it only
     * when it is non-empty.
     */
    public String DeliveryDate;
    /**
     * Sent unchanged as DeliveryTimeId in order(); nothing in this class changes it.
     */
    public int DeliveryTimeId = 2; //快递时间

    public boolean ifInvoice;//发票

    /**
     * Values 1 and 2 exclude each other; getData forces 2 when the server reports a best-coupon
     * alert, and the dialog swaps between 1 and 2.
     */
    public int usageType =0;//0，不使用积分抵扣，1.使用积分 2，使用优惠券
    public String couponCode;

    public int invoiceType;//发票类型
    public String invoiceHead;//发票抬头
    public String invoiceCompany;
    public String invoiceNumber;

    public String invoiceMobile;
    public String invoiceContent;//发票内容

    public OrderPresenter(OrderActivity view) {
        super(view);
    }

    /**
     * Sets the fixed view state once (strike-through on the original price, and an empty-address
     * page whose button opens the add-address screen for a result with request code 114), wires
     * the points switch, then loads the first quote.
     */
    public void onInit() {

        (getView()).tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        (getView()).tvFindDetails.setText(Html.fromHtml("积分和折扣券不能同时使用，<font color='#AB2B2C'>了解详情</font>"));

        (getView()).statePageView.emptyView.icon.setImageResource(R.mipmap.order_address_empty);
        (getView()).statePageView.emptyView.message.setText("你还没有收货地址哦");
        (getView()).statePageView.emptyView.button.setVisibility(View.VISIBLE);
        (getView()).statePageView.emptyView.button.setText("去新建");
        (getView()).statePageView.emptyView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivityForResult(AddAddressActivity.class, 114);
            }
        });

        (getView()).switchSold.setOnClickListener(v->{
            // Switching on uses points at once when no coupon is applied; with a coupon applied,
            // the dialog asks first. Switching off clears both discounts (usageType 0). Every
            // branch re-prices through getData.
            if ((getView()).switchSold.isOpened()){
                if (TextUtils.isEmpty(couponCode)){
                    usageType = 1;
                    getData();
                }else {
                   showDialog();
                }
            }else {
                usageType = 0;
                getData();
            }
        });

        getData();
    }

    /**
     * Centered short toast built from a custom layout; it is shown only when the server applies
     * its best coupon for the user.
     */
    private void showTip() {
        Toast toast = new Toast(getView());
        View view = View.inflate(BaseApp.getContext(), R.layout.order_toast_beast, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Builds the quote parameters: address ids only when an address is known, usageType only for 1
     * or 2, and couponCode only for 2. For example, usageType 2 with couponCode "A1" sends
     * usageType=2 and couponCode=A1, while usageType 0 sends neither key.
     */
    public void getData() {
        ArrayMap<String, Object> data = new ArrayMap<>();

        if (address != null){
            data.put("regionId", address.RegionId);
            data.put("deliveryId", address.CustomerDeliveryId);
        }
        if (usageType == 1){
            data.put("usageType",1);
        }else if (usageType == 2){
            data.put("usageType",2);
            data.put("couponCode",couponCode);
        }

        getView().addSubscription(ApiFacory.getApi().getOrder(new ProgressSubscriber() {
            @Override
            public void next(HttpResult t) {

                // A missing Delivery means the user has no address, so only the empty page with
                // its create-address button is shown and nothing else is rendered.
                if (t.isSuccess()) {
                    order = GsonUtils.jsonToObject(t.JsonString, OrderBean.class);

                    if (order.Delivery == null) {
                        (getView()).statePageView.showEmptyPage();
                    } else {
                        // The server's suggested coupon overrides the current choice; setting
                        // couponCode and usageType 2 here makes later re-quotes and the submission
                        // keep that coupon.
                        if (order.ShowBestCouponAlert){
                            couponCode = order.Data.CouponCode;
                            usageType = 2;

                            showTip();
                        }

                        // Flattens each promotion's bought items, followed by its gifts, into one
                        // list in order; only the first three entries feed the thumbnails, and an
                        // empty list is treated as a broken quote.
                        List<ItemBean> items = new ArrayList<>();
                        if (order.Data != null && order.Data.Promotions != null && order.Data.Promotions.size() > 0) {
                            for (PromotionsBean promotion : order.Data.Promotions) {
                                //买家所购商品
                                if (promotion.Items != null && promotion.Items.size() > 0) {
                                    items.addAll(promotion.Items);
                                }
                                //赠品
                                if (promotion.Gifts != null && promotion.Gifts.size() > 0) {
                                    items.addAll(promotion.Gifts);
                                }
                            }
                        }

                        if (items.size() == 0) {
                            //预下单接口返回空异常
                            (getView()).statePageView.showErrorPage();
                            // Returning here skips the rest of the rendering, including the
                            // address update, so address keeps its earlier value.
                            return;
                        }else {
                            (getView()).statePageView.showSucceePage();
                        }

                        address = order.Delivery;
                        //收货地址板块
                        (getView()).tvName.setText(order.Delivery.Consignee);
                        (getView()).tvPhone.setText(order.Delivery.CellPhone);
                        (getView()).tvAddress.setText(order.Delivery.getCompletAddress());

                        // Photo 1 always shows the first item. Two items add photo 2, and three or
                        // more add photo 3. For example, five items show three photos, the arrow
                        // and the total checked quantity instead of the single-item detail block.
                        FrescoManager.load(getView().ivPhoto1, "https://img.shop.example" + items.get(0).Thumb);
                        (getView()).ivPhoto2.setVisibility(View.GONE);
                        (getView()).ivPhoto3.setVisibility(View.GONE);
                        if (items.size() > 1) {
                            //有多个商品
                            (getView()).ivGoodsArrow.setVisibility(View.VISIBLE);
                            (getView()).tvTotalQuantity.setText("x" + order.Data.TotalCheckedQuantity);
                            (getView()).llGoodsInfo.setVisibility(View.INVISIBLE);
                            FrescoManager.load(getView().ivPhoto2, "https://img.shop.example" + items.get(1).Thumb);
                            (getView()).ivPhoto2.setVisibility(View.VISIBLE);
                            if (items.size() > 2) {
                                FrescoManager.load(getView().ivPhoto3, "https://img.shop.example" + items.get(2).Thumb);
                                (getView()).ivPhoto3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //一个商品
                            (getView()).ivGoodsArrow.setVisibility(View.GONE);
                            (getView()).tvTotalQuantity.setText("x" + items.get(0).Quantity);
                            (getView()).llGoodsInfo.setVisibility(View.VISIBLE);
                            //商品详情
                            (getView()).tvTitle.setText(items.get(0).Name);
                            (getView()).tvDesc.setText(items.get(0).GroupAttr);
                            (getView()).tvPrice.setText("¥" + StringUtils.deleteZero(items.get(0).DiscountPrice));
                            // The original price is shown struck through only when it differs from
                            // the discounted price.
                            if (items.get(0).SalePrice==items.get(0).DiscountPrice){
                                (getView()).tvPrice2.setVisibility(View.GONE);
                            }else {
                                (getView()).tvPrice2.setVisibility(View.VISIBLE);
                                (getView()).tvPrice2.setText("¥" + StringUtils.deleteZero(items.get(0).SalePrice));
                            }
                        }
                        //配送时间
                        if (order.AllPresell) {
                            //全部预售
                            (getView()).llDeliveryTime.setVisibility(View.GONE);
                            (getView()).llDeliveryTimeBig.setVisibility(View.VISIBLE);
                        } else {
                            // Both the all-presell and the partial-presell cases show the large
                            // date section filled by showPickerView; only orders without presell
                            // show the small delivery-time row.
                            if (order.Presell) {
                                (getView()).llDeliveryTime.setVisibility(View.GONE);
                                (getView()).llDeliveryTimeBig.setVisibility(View.VISIBLE);
                            } else {
                                (getView()).llDeliveryTime.setVisibility(View.VISIBLE);
                                (getView()).llDeliveryTimeBig.setVisibility(View.GONE);
                            }
                        }

                        //金卡
                        if (order.GoldCardData != null && order.GoldCardData.Status==1) {
                            //金卡使用中，显示金卡
                            (getView()).llJingCard.setVisibility(View.VISIBLE);
                            (getView()).tvGoldDesc.setVisibility(View.VISIBLE);
                            FrescoManager.load((getView()).ivCardImg, order.GoldCardData.ImgUrl);
                            (getView()).tvCardTitle.setText(order.GoldCardData.Title);
                            (getView()).tvCardDesc.setText(order.GoldCardData.Title1);
                            (getView()).tvGoldDesc.setText(order.GoldCardData.DiscountTxt1);
                        } else {
                            (getView()).llJingCard.setVisibility(View.GONE);
                            (getView()).tvGoldDesc.setVisibility(View.GONE);
                        }

                        //优惠券
                        (getView()).tvCouponInfo.setVisibility(View.GONE);
                        // Coupon label: "none available" when the count is zero; the number
                        // available when no coupon is applied; otherwise the coupon's discount, or
                        // the free-shipping text when that discount is zero or less.
                        if (order.NewCouponCount==0){
                            //显示无可用折扣券
                            (getView()).tvCouponValue.setText("无可用");
                            (getView()).tvCouponValue.setTextColor(0xFF333333);
                        }else {
                            if (TextUtils.isEmpty(order.Data.CouponCode)){
                                //没有使用折扣券，显示有几张可用
                                (getView()).tvCouponValue.setText("有" + order.NewCouponCount+"张可用");
                                (getView()).tvCouponValue.setTextColor(0xFFCD060F);
                            }else {
                                (getView()).tvCouponInfo.setVisibility(View.VISIBLE);

                                if (order.Data.CouponDiscountPrice>0){
                                    (getView()).tvCouponValue.setText("- ¥" + StringUtils.deleteZero(order.Data.CouponDiscountPrice));
                                }else {
                                    (getView()).tvCouponValue.setText("包邮");
                                }
                            }
                        }

                        //积分
                        (getView()).switchSold.setVisibility(View.GONE);
                        // The switch is shown only when the user has points; a zero balance shows
                        // just the balance text.
                        if (order.IntegralData != null) {
                            if (order.IntegralData.Integral == 0) {
                                (getView()).tvSold.setText("（您现有积分0）");
                            } else {
                                (getView()).tvSold.setText("（您现有积分" + order.IntegralData.Integral + "，可抵扣" + order.IntegralData.IntegralAmount + "元）");
                                (getView()).switchSold.setVisibility(View.VISIBLE);
                            }
                        }

                        // Synced from the server's applied coupon on every quote, so it is empty
                        // whenever no coupon is applied; the switch handler relies on this to skip
                        // the dialog.
                        couponCode = order.Data.CouponCode;
                        // The switch is set from usageType after each re-price, so a cancelled
                        // dialog puts the switch back to its real state.
                        if (usageType==1){
                            (getView()).switchSold.setOpened(true);
                        }else {
                            (getView()).switchSold.setOpened(false);
                        }

                        //商品金额
                        (getView()).tvProductAmount.setText("¥" + StringUtils.deleteZero(order.Data.GoodsAmount));
                        if (!TextUtils.isEmpty(order.Data.ShoppingNotice)){
                            (getView()).tvShoppingNotice.setText("（" + order.Data.ShoppingNotice + "）");
                        }
                        (getView()).tvShippingAmount.setText("+ ¥" + StringUtils.deleteZero(order.Data.Freightage));
                        (getView()).tvUseCoupon.setText("- ¥" + StringUtils.deleteZero(order.Data.CouponDiscountPrice));
                        (getView()).tvUseSold.setText("- ¥" + StringUtils.deleteZero(order.Data.IntegralDiscountPrice));
                        (getView()).tvTotalAmount.setText(Html.fromHtml("实付金额：" + "<font color='#AB2B2C'>¥" + StringUtils.deleteZero(order.Data.OrderAmount) + "</font>"));

                        //发票信息
                        if (order.InvoiceData != null) {
                            // The invoice fields are overwritten from the server's invoice data on
                            // every quote; order() sends them only when ifInvoice is set.
                            invoiceType = order.InvoiceData.InvoiceType1;
                            invoiceHead = order.InvoiceData.ReceiptType;
                            invoiceCompany = order.InvoiceData.Title;
                            invoiceNumber = order.InvoiceData.TaxNumber;
                            invoiceMobile = order.InvoiceData.InvoicePhone;
                            invoiceContent = order.InvoiceData.Content;
                        }

                    }
                } else {
                    // On a failed quote, an order that is already rendered stays on screen; the
                    // error page appears only if no quote has ever succeeded.
                    ToastUtils.show(t.getTips());

                    if (order == null) {
                        (getView()).statePageView.showErrorPage();
                    }
                }
            }

            @Override
            public void error(int code, String msg, HttpResult result) {
                // Transport errors follow the same rule after the subscriber's default handling.
                super.error(code, msg, result);

                if (order == null) {
                    (getView()).statePageView.showErrorPage();
                }
            }
        }, data));
    }

    /**
     * The message depends on the current usageType. Confirming swaps 1 and 2; cancelling keeps the
     * value. Either way getData re-prices, so the switch shows the resulting state. With usageType
     * 0 the message is empty and confirming leaves it at 0.
     */
    public void showDialog(){
        String msg = "";
        if (usageType == 1){
            msg = "您已选择使用积分抵扣，确定使用优惠券将取消积分抵扣哦！";
        }else if (usageType == 2){
            msg = "您已选择使用优惠券，确定使用积分将取消优惠券抵扣哦！";
        }
        WeltedexDialog weltedexDialog = new WeltedexDialog(getActivity());
        weltedexDialog.setMessage(msg);
        weltedexDialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                if (!isCancel){
                    //确定：在积分和优惠券之间切换
                    if (usageType == 1){
                        usageType = 2;
                    }else if (usageType==2){
                        usageType = 1;
                    }
                }
                getData();
            }
        });

        weltedexDialog.setCancelable(false);
        weltedexDialog.show();
    }

    public void showPickerView() {
        // Only the first pair in DateRange is used, as the start and end date strings; order must
        // come from a prior quote.
        List<List<String>> dateRange = order.DateRange;

        TimePickerView.Builder builder = new TimePickerView.Builder(getView(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // Calendar months are zero-based, hence the +1; the slash-separated string is
                // parsed back by new Date when the picker reopens, so the next time it starts on
                // the last chosen day.
                DeliveryDate = instance.get(Calendar.YEAR) + "/" + (instance.get(Calendar.MONTH) + 1) + "/" + instance.get(Calendar.DATE);
                (getView()).tvDeliveryTimesBig.setText(DeliveryDate);
            }
        });

        //对于时间来说，是有一个默认值的
        if (!TextUtils.isEmpty(DeliveryDate)) {
            Date dr = new Date(DeliveryDate);
            Calendar instance1 = Calendar.getInstance();
            instance1.setTime(dr);
            builder.setDate(instance1);
        }

        Calendar start = Calendar.getInstance();
        start.setTime(new Date(dateRange.get(0).get(0)));
        Calendar end = Calendar.getInstance();
        end.setTime(new Date(dateRange.get(0).get(1)));

        builder.setRangDate(start, end);
        builder.setCancelColor(0xFF999999);
        builder.setSubmitColor(0xFF333333);
        builder.setTitleBgColor(0xFFFFFFFF);
        builder.setBgColor(0xFFF5F5F5);
        // Only the year, month and day wheels are shown, with blank unit labels.
        boolean[] booleans = new boolean[]{true, true, true, false, false, false};
        builder.setType(booleans);
        builder.setLabel("", "", "", "", "", "");
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.isCenterLabel(true);

        builder.build().show();
    }

    /**
     * Two guards run before the request is built. An invoice rejection (ErrCode 2000 while an
     * invoice is requested) turns the invoice off and stops, so the user must submit again without
     * it. Otherwise the first server-reported error is shown and submission stops.
     */
    public void order(){
        if (ifInvoice && order.AlertData!=null && order.AlertData.ErrCode==2000){
            ToastUtils.show(order.AlertData.ErrMsg);
            ifInvoice = false;
            (getView()).tvInvoice.setText("无需发票");
            return;
        }

        List<String> errors = order.Data.Errors;
        if (errors!=null && errors.size()>0){
            ToastUtils.show(errors.get(0));
            return;
        }

        ArrayMap<String, Object> data = new ArrayMap<>();

        data.put("DeliveryTimeId",DeliveryTimeId);
        if (!TextUtils.isEmpty(DeliveryDate)){
            data.put("DeliveryDate",DeliveryDate);
        }

        // Relies on address having been set by a successful quote.
        data.put("regionId", address.RegionId);
        data.put("deliveryId", address.CustomerDeliveryId);

        data.put("IfInvoice",ifInvoice);
        if (ifInvoice){

            data.put("InvoiceType1",invoiceType); //发票类型
            data.put("InvoicePhone",invoiceMobile);//发票手机号码
            data.put("ReceiptType",invoiceHead);//发票抬头
            // The company title and tax number are sent only when the invoice head equals that
            // company value.
            if (invoiceHead.equals("公司")){
                data.put("InvoiceTitle",invoiceCompany);
                data.put("TaxNumber",invoiceNumber);
            }
            data.put("InvoiceContent",invoiceContent); //发票内容
        }
        // Unlike getData, usageType is always sent here, including 0.
        data.put("usageType",usageType);
        if (usageType==2){
            data.put("couponCode",couponCode);
        }

        getView().addSubscription(ApiFacory.getApi().order(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult t) {
                // A non-zero Status counts as a created order: Data is parsed as OldOrderResult
                // and a cart refresh event is posted.
                if (t.Status!=0){
                    OldOrderResult result = GsonUtils.jsonToObject(t.Data.toString(),OldOrderResult.class);
                    EventManager.post(new UpdateCartEvent(true));

                    //根据是否需要支付金额展示不同的页面
                    if (result.needPayAmount>0){
                        // A positive amount due opens the payment screen with the order code and
                        // amount, then finishes this screen at once.
                        Intent intent = new Intent(getView(), PaymentActivity.class);
                        intent.putExtra("extra_order_code", result.orderCode);
                        intent.putExtra("extra_payment_payamount", result.needPayAmount);
                        getView().startActivity(intent);

                        getView().setResult(Activity.RESULT_OK);
                        getView().finish();
                    }else {
                        // When nothing is left to pay, this screen finishes only after the user
                        // taps the tip dialog.
                        PayTipDialog dialog = new PayTipDialog(getView());
                        dialog.setOnClickCallBack(new PayTipDialog.OnClickCallBack() {
                            @Override
                            public void onClick() {
                                getView().setResult(Activity.RESULT_OK);
                                getView().finish();
                            }
                        });
                        dialog.show();
                    }
                }else {
                    ToastUtils.show(t.getTips());
                }
            }
        }, data));
    }

}
