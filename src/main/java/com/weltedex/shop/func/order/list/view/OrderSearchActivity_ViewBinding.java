/*
 * Connects an OrderSearchActivity to its layout. The constructor looks up the search box, the
 * history tag layout and its container, and stores them in the activity's fields. Clicks on the
 * clear, cancel and delete views all go to the activity's single onClick, which tells them apart
 * by the view passed in. Those three views are kept in fields so that unbind can detach their
 * listeners. unbind must follow construction and may run only once; after it, the activity's bound
 * fields are null.
 */
package com.weltedex.shop.func.order.list.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  private View view7f0803e9;

  private View view7f0803e5;

  private View view7f080166;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarEdit = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'toolbarEdit'", EditText.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'flHistory'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_clear, "method 'onClick'");
    view7f0803e9 = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // current one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "method 'onClick'");
    view7f0803e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onClick'");
    view7f080166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarEdit = null;
    target.flHistory = null;
    target.llHistory = null;

    // Removing the listeners drops the anonymous objects that still refer to the activity.
    view7f0803e9.setOnClickListener(null);
    view7f0803e9 = null;
    view7f0803e5.setOnClickListener(null);
    view7f0803e5 = null;
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
  }
}
