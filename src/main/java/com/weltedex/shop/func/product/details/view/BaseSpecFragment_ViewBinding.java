/*
 * Butter Knife binder that finds the five views of a BaseSpecFragment in a root view, assigns them
 * to the fragment's public fields, and nulls those fields again on unbind.
 */
package com.weltedex.shop.func.product.details.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.statepage.StatePageView;

public class BaseSpecFragment_ViewBinding implements Unbinder {
  private BaseSpecFragment target;

  public BaseSpecFragment_ViewBinding(BaseSpecFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.statePageView1 = Utils.findRequiredViewAsType(source, R.id.statePageView1, "field 'statePageView1'", StatePageView.class);
    target.statePageView2 = Utils.findRequiredViewAsType(source, R.id.statePageView2, "field 'statePageView2'", StatePageView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rvSpec, "field 'rvSpec'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BaseSpecFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statePageView1 = null;
    target.statePageView2 = null;
    target.rvImage = null;
    target.rvSpec = null;
    target.radioGroup = null;
  }
}
