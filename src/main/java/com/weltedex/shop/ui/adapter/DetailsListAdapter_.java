/*
 * Builds a DetailsListAdapter for a given context and runs afterInject so that the inflater
 * exists. rebind swaps in a new context and rebuilds the inflater the same way.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class DetailsListAdapter_ extends DetailsListAdapter {
  private Context context_;

  private DetailsListAdapter_(Context context) {
    context_ = context;
    init_();
  }

  public static DetailsListAdapter_ getInstance_(Context context) {
    return new DetailsListAdapter_(context);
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
