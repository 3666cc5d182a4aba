/*
 * Connects OrderActivity to its layout. The constructor looks up every annotated view by id under
 * a root view, checks its type and stores it in the activity's public fields. For the eight
 * clickable views it also attaches a listener that forwards taps to OrderActivity.onClick. Those
 * eight views are kept in private fields so that unbind can detach their listeners after it clears
 * the activity fields. The binding holds the link until unbind, which may be called only once.
 */
package com.weltedex.shop.func.order.details.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.widget.statepage.StatePageView;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, which is also how a second unbind is
   * detected.
   */
  private OrderActivity target;

  /**
   * Each view below has a click listener attached; keeping the reference lets unbind remove that
   * listener even after the activity field has been cleared.
   */
  private View llAddressClick;
  private View llProductDetailClick;
  private View llDeliveryTimeClick;
  private View llDeliveryTimeBigClick;
  private View llInvoiceClick;
  private View llCouponClick;
  private View tvFindDetailsClick;
  private View tvGoPayClick;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    // Reused for every view that is both a field and a click target, so the same instance is cast
    // into the field, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent under source or the view has another type. A layout missing
    // any of these ids therefore fails here and not later with a null field.
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The click target is fetched once as a plain View and then cast, because the same object must
    // fill llAddress and also receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClick = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables it after
    // a click, so quick repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target forwards to the same onClick method, which tells the views apart by
        // id.
        target.onClick(p0);
      }
    });
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", SimpleDraweeView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", SimpleDraweeView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvTotalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_TotalQuantity, "field 'tvTotalQuantity'", TextView.class);
    // Same pattern as the address row: lookup, cast, save for unbind, then attach the listener,
    // repeated here for the product row.
    view = Utils.findRequiredView(source, R.id.ll_product_detail, "field 'llProductDetail' and method 'onClick'");
    target.llProductDetail = Utils.castView(view, R.id.ll_product_detail, "field 'llProductDetail'", LinearLayout.class);
    llProductDetailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeliveryTimes = Utils.findRequiredViewAsType(source, R.id.tv_deliveryTimes, "field 'tvDeliveryTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delivery_time, "field 'llDeliveryTime' and method 'onClick'");
    target.llDeliveryTime = Utils.castView(view, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
    llDeliveryTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeliveryTimesBig = Utils.findRequiredViewAsType(source, R.id.tv_deliveryTimes_big, "field 'tvDeliveryTimesBig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delivery_time_big, "field 'llDeliveryTimeBig' and method 'onClick'");
    target.llDeliveryTimeBig = Utils.castView(view, R.id.ll_delivery_time_big, "field 'llDeliveryTimeBig'", LinearLayout.class);
    llDeliveryTimeBigClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onClick'");
    target.llInvoice = Utils.castView(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    llInvoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSold and switchSold are bound as fields only; no listener is attached to the switch here.
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    target.switchSold = Utils.findRequiredViewAsType(source, R.id.switch_sold, "field 'switchSold'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.tv_find_details, "field 'tvFindDetails' and method 'onClick'");
    target.tvFindDetails = Utils.castView(view, R.id.tv_find_details, "field 'tvFindDetails'", TextView.class);
    tvFindDetailsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tvProductAmount'", TextView.class);
    target.tvShoppingNotice = Utils.findRequiredViewAsType(source, R.id.tv_ShoppingNotice, "field 'tvShoppingNotice'", TextView.class);
    target.tvShippingAmount = Utils.findRequiredViewAsType(source, R.id.tv_shipping_amount, "field 'tvShippingAmount'", TextView.class);
    target.tvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tvUseCoupon'", TextView.class);
    target.tvUseSold = Utils.findRequiredViewAsType(source, R.id.tv_use_sold, "field 'tvUseSold'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    // The pay button follows the click-target pattern, so the debouncing also keeps a double tap
    // from calling order() twice in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onClick'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    tvGoPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are plain fields with no click handling, but each lookup is still
    // required, so every one of these ids must exist in the layout.
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.ivGoodsArrow = Utils.findRequiredViewAsType(source, R.id.ivGoodsArrow, "field 'ivGoodsArrow'", ImageView.class);
    target.llJingCard = Utils.findRequiredViewAsType(source, R.id.llJingCard, "field 'llJingCard'", LinearLayout.class);
    target.ivCardImg = Utils.findRequiredViewAsType(source, R.id.ivCardImg, "field 'ivCardImg'", SimpleDraweeView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tvCardDesc, "field 'tvCardDesc'", TextView.class);
    target.tvGoldDesc = Utils.findRequiredViewAsType(source, R.id.tvGoldDesc, "field 'tvGoldDesc'", TextView.class);
    target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tvCouponInfo, "field 'tvCouponInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind finds
    // null and throws instead of clearing twice.
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to the views; any code in OrderActivity or
    // its presenter that touches a view after this point gets null.
    target.statePageView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvTotalQuantity = null;
    target.llProductDetail = null;
    target.tvDeliveryTimes = null;
    target.llDeliveryTime = null;
    target.tvDeliveryTimesBig = null;
    target.llDeliveryTimeBig = null;
    target.tvInvoice = null;
    target.llInvoice = null;
    target.tvCouponValue = null;
    target.llCoupon = null;
    target.tvSold = null;
    target.switchSold = null;
    target.tvFindDetails = null;
    target.tvProductAmount = null;
    target.tvShoppingNotice = null;
    target.tvShippingAmount = null;
    target.tvUseCoupon = null;
    target.tvUseSold = null;
    target.tvTotalAmount = null;
    target.tvGoPay = null;
    target.llGoodsInfo = null;
    target.ivGoodsArrow = null;
    target.llJingCard = null;
    target.ivCardImg = null;
    target.tvCardTitle = null;
    target.tvCardDesc = null;
    target.tvGoldDesc = null;
    target.tvCouponInfo = null;

    // Listeners are removed from the saved views too, because each one holds the activity through
    // its captured target and would otherwise keep it reachable from the view tree.
    llAddressClick.setOnClickListener(null);
    llAddressClick = null;
    llProductDetailClick.setOnClickListener(null);
    llProductDetailClick = null;
    llDeliveryTimeClick.setOnClickListener(null);
    llDeliveryTimeClick = null;
    llDeliveryTimeBigClick.setOnClickListener(null);
    llDeliveryTimeBigClick = null;
    llInvoiceClick.setOnClickListener(null);
    llInvoiceClick = null;
    llCouponClick.setOnClickListener(null);
    llCouponClick = null;
    tvFindDetailsClick.setOnClickListener(null);
    tvFindDetailsClick = null;
    tvGoPayClick.setOnClickListener(null);
    tvGoPayClick = null;
  }
}
