/*
 * Looks up ScoreDialog's labels, radio groups and submit button in the dialog's view tree and
 * assigns them to its fields. Taps on the submit button and on the close icon are routed to
 * onViewClicked through debouncing listeners. unbind reverses all of this by clearing the fields
 * and listeners, and it may be called only once.
 */
package com.weltedex.shop.func.common.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.androidui.UITextButton;

public class ScoreDialog_ViewBinding implements Unbinder {
  private ScoreDialog target;

  private View uitbScoreView;

  private View ivScoreCloseView;

  public ScoreDialog_ViewBinding(ScoreDialog target) {
    // The search root defaults to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreDialog_ViewBinding(final ScoreDialog target, View source) {
    this.target = target;

    View view;
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.rgLogistics = Utils.findRequiredViewAsType(source, R.id.rg_logistics, "field 'rgLogistics'", RadioGroup.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.rgCustomer = Utils.findRequiredViewAsType(source, R.id.rg_customer, "field 'rgCustomer'", RadioGroup.class);
    // The submit button is both a field and a click target, so the view is fetched once and then
    // cast to UITextButton for the field.
    view = Utils.findRequiredView(source, R.id.uitb_score, "field 'uitbScore' and method 'onViewClicked'");
    target.uitbScore = Utils.castView(view, R.id.uitb_score, "field 'uitbScore'", UITextButton.class);
    uitbScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_score_close, "method 'onViewClicked'");
    ivScoreCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before the member is cleared, so the dialog's fields can still
    // be nulled afterwards.
    ScoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogistics = null;
    target.rgLogistics = null;
    target.tvCustomer = null;
    target.rgCustomer = null;
    target.uitbScore = null;

    // Listeners are detached through the saved views, because the close icon has no field on the
    // dialog.
    uitbScoreView.setOnClickListener(null);
    uitbScoreView = null;
    ivScoreCloseView.setOnClickListener(null);
    ivScoreCloseView = null;
  }
}
