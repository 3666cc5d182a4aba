/*
 * Connects SearchActivity's six widget fields and its onClick handler to the layout. Widgets are
 * looked up under the root and assigned as typed fields. The clear, cancel and delete-history ids
 * get only click listeners, which forward to onClick. unbind nulls the fields and removes those
 * three listeners, and it may be called once.
 */
package com.weltedex.shop.func.product.search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View clearView;

  private View cancelView;

  private View deleteView;

  /**
   * The decor view is the root, so lookups cover the whole window.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the layout lacks the id or the view has
    // another type. A layout change therefore breaks here at startup rather than later in the
    // presenter.
    target.toolbarEdit = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'toolbarEdit'", EditText.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'flHistory'", TagFlowLayout.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.flHot, "field 'flHot'", TagFlowLayout.class);
    target.svHistory = Utils.findRequiredViewAsType(source, R.id.svHistory, "field 'svHistory'", ScrollView.class);
    target.rvKeyword = Utils.findRequiredViewAsType(source, R.id.rvKeyword, "field 'rvKeyword'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_clear, "method 'onClick'");
    clearView = view;
    // Clicks pass through a debouncing listener, so a rapid double tap on clear, cancel or delete
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second call, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarEdit = null;
    target.flHistory = null;
    target.flHot = null;
    target.svHistory = null;
    target.rvKeyword = null;
    target.llHistory = null;

    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
