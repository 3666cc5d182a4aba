/*
 * Connects ResultActivity's annotated fields and onClick handler to its layout. The constructor
 * looks up each id under the root view and assigns the typed view to the activity's field. For
 * clickable ids it also installs a listener that forwards to onClick, and unbind undoes both
 * steps. The private View fields keep the clickable views so their listeners can still be removed
 * after the activity's fields are nulled.
 */
package com.weltedex.shop.func.product.search.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.androidui.BadgeView;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  private View toolbarSearchView;

  private View recommendView;

  private View refinedView;

  private View saleVolumeView;

  private View cartView;

  private View priceView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found.
   */
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the layout lacks this id. The same holds
    // for every required lookup below.
    view = Utils.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch' and method 'onClick'");
    target.toolbarSearch = Utils.castView(view, R.id.toolbar_search, "field 'toolbarSearch'", TextView.class);
    toolbarSearchView = view;
    // The debouncing listener drops clicks that arrive before it is re-enabled after the previous
    // one, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.cartCount, "field 'cartCount'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClick'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refined, "field 'tvRefined' and method 'onClick'");
    target.tvRefined = Utils.castView(view, R.id.tv_refined, "field 'tvRefined'", TextView.class);
    refinedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_volume, "field 'tvSaleVolume' and method 'onClick'");
    target.tvSaleVolume = Utils.castView(view, R.id.tv_sale_volume, "field 'tvSaleVolume'", TextView.class);
    saleVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPrice and ivPrice only get fields. The price sort click comes from their container
    // ll_price below.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    // toolbar_cart and ll_price get click listeners but no field, since the activity names them
    // only in its OnClick list.
    view = Utils.findRequiredView(source, R.id.toolbar_cart, "method 'onClick'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSearch = null;
    target.rvSearch = null;
    target.cartCount = null;
    target.tvRecommend = null;
    target.tvRefined = null;
    target.tvSaleVolume = null;
    target.tvPrice = null;
    target.ivPrice = null;

    // Removing the listeners drops their references to the activity. The saved View fields are
    // needed here because the activity's own fields were already nulled above, and two of these
    // views have no activity field at all.
    toolbarSearchView.setOnClickListener(null);
    toolbarSearchView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    refinedView.setOnClickListener(null);
    refinedView = null;
    saleVolumeView.setOnClickListener(null);
    saleVolumeView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    priceView.setOnClickListener(null);
    priceView = null;
  }
}
