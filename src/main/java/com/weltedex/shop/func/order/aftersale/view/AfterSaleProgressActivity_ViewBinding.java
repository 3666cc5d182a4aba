/*
 * Binds the single RecyclerView field of AfterSaleProgressActivity by id and clears it again on
 * unbind. The view is required, so a layout without that id fails during binding.
 */
package com.weltedex.shop.func.order.aftersale.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class AfterSaleProgressActivity_ViewBinding implements Unbinder {
  private AfterSaleProgressActivity target;

  public AfterSaleProgressActivity_ViewBinding(AfterSaleProgressActivity target) {
    // The decor view lets the lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleProgressActivity_ViewBinding(AfterSaleProgressActivity target, View source) {
    this.target = target;

    target.rvMeOrderLogistic = Utils.findRequiredViewAsType(source, R.id.rv_me_order_logistic, "field 'rvMeOrderLogistic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AfterSaleProgressActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMeOrderLogistic = null;
  }
}
