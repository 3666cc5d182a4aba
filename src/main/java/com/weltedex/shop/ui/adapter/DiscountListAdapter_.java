/*
 * Creates a DiscountListAdapter bound to a context and runs afterInject, so the inflater and image
 * size exist. rebind recomputes both for a new context.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class DiscountListAdapter_ extends DiscountListAdapter {
  private Context context_;

  private DiscountListAdapter_(Context context) {
    context_ = context;
    init_();
  }

  public static DiscountListAdapter_ getInstance_(Context context) {
    return new DiscountListAdapter_(context);
  }

  private void init_() {
    context = context_;
    afterInject();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
