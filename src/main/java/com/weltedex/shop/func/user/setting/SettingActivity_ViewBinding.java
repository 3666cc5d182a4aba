/*
 * Connects SettingActivity to its layout. The constructor looks up each view in the source view,
 * assigns the five widget fields on the activity and attaches click listeners that forward to
 * onViewClicked. Each view given a listener is also kept in a field, so unbind can detach the
 * listener and drop the reference. unbind nulls the activity fields and the target, so a second
 * call throws IllegalStateException.
 */
package com.weltedex.shop.func.user.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.weltedex.shop.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llEnvView;
  private View tvSetClearView;
  private View rlSetVersionView;
  private View tvSetResetPwdView;
  private View tvSetLoginOutView;
  private View tvCancelAccountView;
  private View tvPrivateView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw when an id is absent or has the wrong type, naming the field
    // or method in the message. A broken layout therefore fails at bind time instead of later with
    // a null field.
    target.tvSetVersion = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'tvSetVersion'", TextView.class);
    View view;
    // ll_env is both a field and a click target, so it is looked up once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_env, "field 'll_env' and method 'onViewClicked'");
    target.ll_env = Utils.castView(view, R.id.ll_env, "field 'll_env'", LinearLayout.class);
    llEnvView = view;
    // DebouncingOnClickListener drops repeat clicks that follow too closely, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_env = Utils.findRequiredViewAsType(source, R.id.tv_env, "field 'tv_env'", TextView.class);
    target.switch_push = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switch_push'", SwitchView.class);
    target.switch_personalized = Utils.findRequiredViewAsType(source, R.id.switch_personalized, "field 'switch_personalized'", SwitchView.class);
    // These ids have no activity field; they are looked up only to attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_set_clear, "method 'onViewClicked'");
    tvSetClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_version, "method 'onViewClicked'");
    rlSetVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_reset_pwd, "method 'onViewClicked'");
    tvSetResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_login_out, "method 'onViewClicked'");
    tvSetLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'onViewClicked'");
    tvCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onViewClicked'");
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran; clearing the target next makes the method
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetVersion = null;
    target.ll_env = null;
    target.tv_env = null;
    target.switch_push = null;
    target.switch_personalized = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    llEnvView.setOnClickListener(null);
    llEnvView = null;
    tvSetClearView.setOnClickListener(null);
    tvSetClearView = null;
    rlSetVersionView.setOnClickListener(null);
    rlSetVersionView = null;
    tvSetResetPwdView.setOnClickListener(null);
    tvSetResetPwdView = null;
    tvSetLoginOutView.setOnClickListener(null);
    tvSetLoginOutView = null;
    tvCancelAccountView.setOnClickListener(null);
    tvCancelAccountView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
  }
}
