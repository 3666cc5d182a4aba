/*
 * Wires AfterSaleDetailsActivity to its layout by looking up each annotated field by id and type.
 * It also hooks click listeners that forward to onViewClicked or onClick. Every lookup is
 * required, so a layout missing one of these ids fails as soon as this binding is constructed. The
 * clickable views are kept in fields so that unbind can later detach their listeners. unbind
 * reverses all of this by nulling the activity's fields and the listeners, and it can run only
 * once.
 */
package com.weltedex.shop.func.order.aftersale.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.widget.androidui.AmountView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AfterSaleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears this field, which is how a second unbind call is detected.
   */
  private AfterSaleDetailsActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners. The root layout is
   * also a field of the activity.
   */
  private View layoutView;
  private View toolbarRightView;
  private View tvAfterSaleSubmitView;
  private View llItem3View;
  private View rlSelectImgView;
  private View llItem1View;
  private View llItem2View;
  private View llItem4View;
  private View llItem5View;
  private View llItem6View;

  public AfterSaleDetailsActivity_ViewBinding(AfterSaleDetailsActivity target) {
    // Binding against the window's decor view lets the lookups search the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleDetailsActivity_ViewBinding(final AfterSaleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The string passed with each lookup names the field or method in the exception thrown when
    // the id is absent or the view has another type.
    target.ivItemAllorderPic = Utils.findRequiredViewAsType(source, R.id.iv_item_allorder_pic, "field 'ivItemAllorderPic'", SimpleDraweeView.class);
    target.tvItemAllorderTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_allorder_title, "field 'tvItemAllorderTitle'", TextView.class);
    target.tvItemAllorderSpec = Utils.findRequiredViewAsType(source, R.id.tv_item_allorder_Spec, "field 'tvItemAllorderSpec'", TextView.class);
    target.tvItemAllorderNum = Utils.findRequiredViewAsType(source, R.id.tv_item_allorder_num, "field 'tvItemAllorderNum'", TextView.class);
    target.tflAfterSale = Utils.findRequiredViewAsType(source, R.id.tfl_after_sale, "field 'tflAfterSale'", TagFlowLayout.class);
    target.tvAfterSaleCause = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_cause, "field 'tvAfterSaleCause'", TextView.class);
    target.avAfterSaleQuantity = Utils.findRequiredViewAsType(source, R.id.av_after_sale_quantity, "field 'avAfterSaleQuantity'", AmountView.class);
    target.cetAfterSale = Utils.findRequiredViewAsType(source, R.id.cet_after_sale, "field 'cetAfterSale'", EditText.class);
    target.tvAfterSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_count, "field 'tvAfterSaleCount'", TextView.class);
    target.rvAfterSalePic = Utils.findRequiredViewAsType(source, R.id.rv_after_sale_pic, "field 'rvAfterSalePic'", RecyclerView.class);
    // The root layout is both a field and a click target, so it is assigned to the activity and
    // also kept locally.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    target.layout = view;
    layoutView = view;
    // DebouncingOnClickListener drops near-simultaneous repeat clicks, so a fast double tap
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next three have no activity field; only their listener is kept.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onViewClicked'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_submit, "method 'onViewClicked'");
    tvAfterSaleSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem3, "method 'onViewClicked'");
    llItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_img, "method 'onViewClicked'");
    rlSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row and the following ones route to onClick, which only hides the keyboard.
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'onClick'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'onClick'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem4, "method 'onClick'");
    llItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem5, "method 'onClick'");
    llItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem6, "method 'onClick'");
    llItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleDetailsActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivItemAllorderPic = null;
    target.tvItemAllorderTitle = null;
    target.tvItemAllorderSpec = null;
    target.tvItemAllorderNum = null;
    target.tflAfterSale = null;
    target.tvAfterSaleCause = null;
    target.avAfterSaleQuantity = null;
    target.cetAfterSale = null;
    target.tvAfterSaleCount = null;
    target.rvAfterSalePic = null;
    target.layout = null;

    // Listeners are detached before the references go, so stale views stop calling into the
    // activity.
    layoutView.setOnClickListener(null);
    layoutView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    tvAfterSaleSubmitView.setOnClickListener(null);
    tvAfterSaleSubmitView = null;
    llItem3View.setOnClickListener(null);
    llItem3View = null;
    rlSelectImgView.setOnClickListener(null);
    rlSelectImgView = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
    llItem4View.setOnClickListener(null);
    llItem4View = null;
    llItem5View.setOnClickListener(null);
    llItem5View = null;
    llItem6View.setOnClickListener(null);
    llItem6View = null;
  }
}
