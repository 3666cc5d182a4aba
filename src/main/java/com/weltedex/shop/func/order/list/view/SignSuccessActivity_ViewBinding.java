/*
 * Connects a SignSuccessActivity to its layout. The constructor fills the activity's rvSuggest and
 * llSuggest fields. It routes taps on the close and comment views to onViewClicked, which tells
 * them apart by view id. The two clicked views are kept so that unbind can remove their listeners.
 * unbind is valid once, after construction, and leaves the bound fields null.
 */
package com.weltedex.shop.func.order.list.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class SignSuccessActivity_ViewBinding implements Unbinder {
  private SignSuccessActivity target;

  private View view7f0803ed;

  private View view7f080530;

  public SignSuccessActivity_ViewBinding(SignSuccessActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignSuccessActivity_ViewBinding(final SignSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", RecyclerView.class);
    target.llSuggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onViewClicked'");
    view7f0803ed = view;
    // The debouncing listener ignores a second tap until the main thread has handled the first.
    // Without it, a double tap could start CommentListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.utb_to_comment, "method 'onViewClicked'");
    view7f080530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignSuccessActivity target = this.target;
    // A null target means the bindings were already cleared; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSuggest = null;
    target.llSuggest = null;

    // Removing the listeners drops the anonymous objects that hold the activity.
    view7f0803ed.setOnClickListener(null);
    view7f0803ed = null;
    view7f080530.setOnClickListener(null);
    view7f080530 = null;
  }
}
