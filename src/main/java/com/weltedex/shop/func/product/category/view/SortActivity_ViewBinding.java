/*
 * Binds a SortActivity to its views. The list, the three sort headers, the price text and arrow,
 * and the state page view are assigned into the activity's public fields. Four header views get
 * debounced click listeners that call SortActivity.onClick. unbind clears both the fields and the
 * listeners.
 */
package com.weltedex.shop.func.product.category.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.statepage.StatePageView;

public class SortActivity_ViewBinding implements Unbinder {
  private SortActivity target;

  private View view7f0804d9;

  private View view7f0804da;

  private View view7f0804e0;

  private View view7f080217;

  /**
   * This single-argument form binds against the activity window's decor view, so the lookups only
   * succeed once the content view has been set.
   */
  public SortActivity_ViewBinding(SortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SortActivity_ViewBinding(final SortActivity target, View source) {
    this.target = target;

    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    View view;
    // Each of these three headers is both a field and a click target, so the view is found once
    // and then cast to TextView; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClick'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    view7f0804d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refined, "field 'tvRefined' and method 'onClick'");
    target.tvRefined = Utils.castView(view, R.id.tv_refined, "field 'tvRefined'", TextView.class);
    view7f0804da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_volume, "field 'tvSaleVolume' and method 'onClick'");
    target.tvSaleVolume = Utils.castView(view, R.id.tv_sale_volume, "field 'tvSaleVolume'", TextView.class);
    view7f0804e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_price is only a field; taps on the price header arrive through the enclosing ll_price
    // container bound below.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
    // ll_price is not stored on the activity, only in view7f080217, so that its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    view7f080217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SortActivity target = this.target;
    // Guards against a double unbind; target is cleared first, so any later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearch = null;
    target.tvRecommend = null;
    target.tvRefined = null;
    target.tvSaleVolume = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.statePageView = null;

    view7f0804d9.setOnClickListener(null);
    view7f0804d9 = null;
    view7f0804da.setOnClickListener(null);
    view7f0804da = null;
    view7f0804e0.setOnClickListener(null);
    view7f0804e0 = null;
    view7f080217.setOnClickListener(null);
    view7f080217 = null;
  }
}
