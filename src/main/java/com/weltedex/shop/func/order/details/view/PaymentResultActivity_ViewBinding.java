/*
 * Binds the result screen's suggestion list into rvSuggest and routes clicks on the back arrow and
 * finish button to the activity's onClick. The two clickable views are kept here only so unbind
 * can detach their listeners. unbind then clears the bound field.
 */
package com.weltedex.shop.func.order.details.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  private View viewBack;
  private View viewFinish;

  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // Binding from the decor view requires the layout to be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_suggest is missing or is not a RecyclerView.
    target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    // Clicks are debounced, so a fast double tap calls showMain once per handled click, not twice
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentResultActivity target = this.target;
    // Prevents a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSuggest = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
