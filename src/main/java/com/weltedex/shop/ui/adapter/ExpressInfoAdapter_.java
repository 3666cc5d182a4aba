/*
 * Creates an ExpressInfoAdapter subclass for a context. The context is only stored in context_,
 * since init_ does no setup, and rebind just replaces it.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class ExpressInfoAdapter_ extends ExpressInfoAdapter {
  private Context context_;

  private ExpressInfoAdapter_(Context context) {
    context_ = context;
    init_();
  }

  public static ExpressInfoAdapter_ getInstance_(Context context) {
    return new ExpressInfoAdapter_(context);
  }

  private void init_() {
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
