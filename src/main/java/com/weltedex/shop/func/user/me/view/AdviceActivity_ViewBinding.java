/*
 * Wires AdviceActivity's views by hand. The constructor looks up the text field, the counter and
 * the submit button under a root view, and routes submit clicks through a debouncing listener to
 * onViewClicked. unbind drops all of these references and the listener so the activity can be
 * released, and it may run only once.
 */
package com.weltedex.shop.func.user.me.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  /**
   * The submit button is kept only so unbind can detach its click listener.
   */
  private View view2131231855;

  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing or has the wrong type, naming the field
    // in the message.
    target.cetAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'cetAdvice'", EditText.class);
    target.tvAdviceCount = Utils.findRequiredViewAsType(source, R.id.tv_advice_count, "field 'tvAdviceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_advice_submit, "method 'onViewClicked'");
    view2131231855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdviceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetAdvice = null;
    target.tvAdviceCount = null;

    view2131231855.setOnClickListener(null);
    view2131231855 = null;
  }
}
