/*
 * Connects PaymentActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, stores the option rows and indicator images into
 * the activity, and routes clicks on both rows and the pay button to target.onClick. unbind
 * reverses this for the same set of views.
 */
package com.weltedex.shop.func.order.details.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View viewZfb;
  private View viewWx;
  private View viewPay;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * binding.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this
    // description string in its message.
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'll_zfb' and method 'onClick'");
    target.ll_zfb = Utils.castView(view, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    viewZfb = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a double tap on pay does not start two payment calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_check_zfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'iv_check_zfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'll_wx' and method 'onClick'");
    target.ll_wx = Utils.castView(view, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_check_wx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'iv_check_wx'", ImageView.class);
    // The pay button is not stored into the activity; only the listener is kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_zfb = null;
    target.iv_check_zfb = null;
    target.ll_wx = null;
    target.iv_check_wx = null;

    // Listeners are removed because they capture the activity; clearing them lets it be collected
    // after unbinding.
    viewZfb.setOnClickListener(null);
    viewZfb = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
