/*
 * Connects RecommendFragment to its inflated layout. The constructor finds each required view,
 * stores it in the fragment's fields, and wires four toolbar views to the fragment's onClick
 * through debouncing listeners. unbind reverses all of this by clearing the fragment's fields and
 * removing the listeners, and it may run only once per binding. The fragment's view fields are
 * therefore valid only between construction and unbind.
 */
package com.weltedex.shop.func.start.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.widget.statepage.StatePageView;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * These four views are kept here so unbind can detach their listeners, because the fragment
   * holds no field for them.
   */
  private View toolbarScanView;
  private View toolbarChatView;
  private View toolbarSearchView;
  private View toolbarLogoView;

  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field or method in that error. The AsType variants also cast the view to the given class.
    target.toolbarCircle = Utils.findRequiredView(source, R.id.toolbar_circle, "field 'toolbarCircle'");
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.ivFloatImage = Utils.findRequiredViewAsType(source, R.id.ivFloatImage, "field 'ivFloatImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_scan, "method 'onClick'");
    toolbarScanView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. It then forwards the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_chat, "method 'onClick'");
    toolbarChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'onClick'");
    toolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_logo, "method 'onClick'");
    toolbarLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCircle = null;
    target.statePageView = null;
    target.tabRecyclerView = null;
    target.ivFloatImage = null;

    // The listeners are removed as well as the references, because each anonymous listener
    // captures the fragment.
    toolbarScanView.setOnClickListener(null);
    toolbarScanView = null;
    toolbarChatView.setOnClickListener(null);
    toolbarChatView = null;
    toolbarSearchView.setOnClickListener(null);
    toolbarSearchView = null;
    toolbarLogoView.setOnClickListener(null);
    toolbarLogoView = null;
  }
}
