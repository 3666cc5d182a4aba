/*
 * Drives the order confirmation screen by passing setup to OrderPresenter and turning row taps
 * into either presenter calls or sub-screens started for a result. It copies each result back into
 * presenter fields. The presenter holds the shared state: order, address, coupon code, invoice
 * fields, delivery time id and usageType. The activity reads that state when it builds each Intent
 * and writes it when a reply arrives. Each request code started in onClick is matched by a branch
 * in onActivityResult, so a new sub-screen needs both halves.
 */
package com.weltedex.shop.func.order.details.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.DeliveryBean;
import com.weltedex.shop.func.order.details.presenter.OrderPresenter;
import com.weltedex.shop.func.user.address.view.SelectAddressActivity;
import com.weltedex.shop.func.user.coupon.view.CouponActivity;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.widget.statepage.StatePageView;

public class OrderActivity extends AppMvpActivity<OrderPresenter> {

    /**
     * The view references below are assigned by OrderActivity_ViewBinding and set back to null by
     * its unbind, so they are valid only between those two calls.
     */
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.ll_address)
    public LinearLayout llAddress;
    @BindView(R.id.iv_photo1)
    public SimpleDraweeView ivPhoto1;
    @BindView(R.id.iv_photo2)
    public SimpleDraweeView ivPhoto2;
    @BindView(R.id.iv_photo3)
    public SimpleDraweeView ivPhoto3;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_price2)
    public TextView tvPrice2;
    @BindView(R.id.tv_TotalQuantity)
    public TextView tvTotalQuantity;
    @BindView(R.id.ll_product_detail)
    public LinearLayout llProductDetail;
    @BindView(R.id.tv_deliveryTimes)
    public TextView tvDeliveryTimes;
    @BindView(R.id.ll_delivery_time)
    public LinearLayout llDeliveryTime;
    @BindView(R.id.tv_deliveryTimes_big)
    public TextView tvDeliveryTimesBig;
    @BindView(R.id.ll_delivery_time_big)
    public LinearLayout llDeliveryTimeBig;
    @BindView(R.id.tv_invoice)
    public TextView tvInvoice;
    @BindView(R.id.ll_invoice)
    public LinearLayout llInvoice;
    @BindView(R.id.tv_coupon_value)
    public TextView tvCouponValue;
    @BindView(R.id.ll_coupon)
    public LinearLayout llCoupon;
    @BindView(R.id.tv_sold)
    public TextView tvSold;
    @BindView(R.id.switch_sold)
    public SwitchView switchSold;
    @BindView(R.id.tv_find_details)
    public TextView tvFindDetails;
    @BindView(R.id.tv_product_amount)
    public TextView tvProductAmount;
    @BindView(R.id.tv_ShoppingNotice)
    public TextView tvShoppingNotice;
    @BindView(R.id.tv_shipping_amount)
    public TextView tvShippingAmount;
    @BindView(R.id.tv_use_coupon)
    public TextView tvUseCoupon;
    @BindView(R.id.tv_use_sold)
    public TextView tvUseSold;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.tv_go_pay)
    public TextView tvGoPay;
    @BindView(R.id.ll_goods_info)
    public LinearLayout llGoodsInfo;
    @BindView(R.id.ivGoodsArrow)
    public ImageView ivGoodsArrow;
    @BindView(R.id.llJingCard)
    public LinearLayout llJingCard;
    @BindView(R.id.ivCardImg)
    public SimpleDraweeView ivCardImg;
    @BindView(R.id.tvCardTitle)
    public TextView tvCardTitle;
    @BindView(R.id.tvCardDesc)
    public TextView tvCardDesc;
    @BindView(R.id.tvGoldDesc)
    public TextView tvGoldDesc;
    @BindView(R.id.tvCouponInfo)
    public TextView tvCouponInfo;

    /**
     * Stays true until the first invoice result arrives. While it is true, the invoice Intent
     * leaves out extra_invoice_if_invoice, so InvoiceActivity receives no earlier yes/no choice.
     */
    boolean isFirst=true;

    @Override
    public Object layout() {
        return R.layout.order_activity;
    }

    @Override
    public void initUI() {
        getPresenter().onInit();
    }

    @OnClick({R.id.ll_address, R.id.ll_product_detail, R.id.ll_delivery_time, R.id.ll_delivery_time_big
            , R.id.ll_invoice, R.id.ll_coupon, R.id.tv_find_details, R.id.tv_go_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                Intent intent = new Intent();
                // extra_data carries a flag of true, and extra_data1 carries the presenter's
                // current address; the picker's reply comes back as request 114.
                intent.putExtra("extra_data", true);
                intent.putExtra("extra_data1", getPresenter().address);
                ActManager.startActivityForResult(OrderActivity.this, SelectAddressActivity.class, intent, 114);
                break;
            case R.id.ll_product_detail:
                // The goods list opens only while the arrow icon is visible, so whatever code sets
                // that icon's visibility also decides whether this row responds.
                if (ivGoodsArrow.getVisibility()==View.VISIBLE)
                    ActManager.startActivity(GoodsActivity.class, getPresenter().order);
                break;
            case R.id.ll_delivery_time:
                intent = new Intent();
                intent.putExtra("extra_data", getPresenter().order);
                // The current DeliveryTimeId goes out under the same key that request 112 reads
                // back, together with a display string.
                intent.putExtra("EXTRA_DELIVERY_TIME", getPresenter().DeliveryTimeId);
                ActManager.startActivityForResult(OrderActivity.this, DeliveryTimeActivity.class, intent, 112);
                break;
            case R.id.ll_delivery_time_big:
                // The inline picker is shown only when the order has at least one date range; with
                // an empty list the tap does nothing.
                if (getPresenter().order.DateRange.size()>0)
                    getPresenter().showPickerView();
                break;
            case R.id.ll_invoice:
                intent = new Intent();
                intent.putExtra("extra_data", getPresenter().order);
                intent.putExtra("extra_invoice_flag", getPresenter().order.InvoiceData.Flag);
                if (!isFirst){
                    intent.putExtra("extra_invoice_if_invoice", getPresenter().ifInvoice);
                }
                // The remaining invoice fields are always sent as the presenter currently holds
                // them, and request 113 overwrites every one of them on return.
                intent.putExtra("extra_invoice_type", getPresenter().invoiceType);
                intent.putExtra("extra_invoice_head", getPresenter().invoiceHead);
                intent.putExtra("extra_invoice_company", getPresenter().invoiceCompany);
                intent.putExtra("extra_invoice_number", getPresenter().invoiceNumber);
                intent.putExtra("extra_invoice_mobile", getPresenter().invoiceMobile);
                intent.putExtra("extra_invoice_content", getPresenter().invoiceContent);
                ActManager.startActivityForResult(OrderActivity.this, InvoiceActivity.class, intent, 113);
                break;
            case R.id.ll_coupon:
                intent = new Intent();
                // The current coupon code and an isOrder flag of true go to the coupon list;
                // request 115 returns the chosen code under extra_data.
                intent.putExtra("couponCode", getPresenter().couponCode);
                intent.putExtra("isOrder", true);
                ActManager.startActivityForResult(OrderActivity.this, CouponActivity.class, intent, 115);
                break;
            case R.id.tv_find_details:
                ActManager.startActivity(FindDetailsActivity.class);
                break;
            case R.id.tv_go_pay:
                // Pay goes straight to the presenter's order() method; no checks on address,
                // invoice or coupon are made here first.
                getPresenter().order();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All handling sits behind RESULT_OK, so a cancelled or failed sub-screen leaves every
        // presenter field and label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 112:
                    // If the extra is missing, the id falls back to 2, while the label takes
                    // whatever string came back as it is.
                    getPresenter().DeliveryTimeId = data.getIntExtra("EXTRA_DELIVERY_TIME", 2);
                    tvDeliveryTimes.setText(data.getStringExtra("EXTRA_DELIVERY_TIME_STR"));
                    break;
                case 113:
                    // From now on, onClick passes ifInvoice back into InvoiceActivity. Missing
                    // extras default to false and type 1, and absent string fields become null.
                    isFirst=false;
                    getPresenter().ifInvoice = data.getBooleanExtra("extra_invoice_if_invoice", false);
                    getPresenter().invoiceType = data.getIntExtra("extra_invoice_type", 1);
                    getPresenter().invoiceHead = data.getStringExtra("extra_invoice_head");
                    getPresenter().invoiceCompany = data.getStringExtra("extra_invoice_company");
                    getPresenter().invoiceNumber = data.getStringExtra("extra_invoice_number");
                    getPresenter().invoiceMobile = data.getStringExtra("extra_invoice_mobile");
                    getPresenter().invoiceContent = data.getStringExtra("extra_invoice_content");
                    // Example: content A and head B give the label 电子发票（A-B）. When ifInvoice is
                    // false, the fixed no-invoice label is shown instead.
                    if (getPresenter().ifInvoice)
                        tvInvoice.setText("电子发票（" + getPresenter().invoiceContent + "-" + getPresenter().invoiceHead + "）");
                    else
                        tvInvoice.setText("无需发票");
                    break;
                case 114:
                    if (data != null) {
                        // Order matters here: the returned DeliveryBean is stored in the presenter
                        // first, and only then is getData() called to reload.
                        getPresenter().address = (DeliveryBean) data.getSerializableExtra("extra_data");
                        getPresenter().getData();
                    }
                    break;
                case 115:
                    if (data != null) {
                        getPresenter().couponCode = data.getStringExtra("extra_data");
                        // With usageType 1 the presenter shows its dialog and no reload happens
                        // here. Otherwise usageType becomes 2 and getData() runs with the new
                        // coupon code already stored.
                        if (getPresenter().usageType==1)
                            getPresenter().showDialog();
                        else {
                            getPresenter().usageType = 2;
                            getPresenter().getData();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public OrderPresenter createPresenter() {
        // The presenter receives this activity, which gives it reach to the public view fields and
        // screen methods.
        return new OrderPresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
