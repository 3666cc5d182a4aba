/*
 * Connects RegisterActivity to its layout. Each of the sixteen annotated fields is filled from a
 * required lookup under the root view. The eight clickable ones also get a debouncing listener
 * that forwards to the activity's onClick(View). These clickable views are mirrored in this
 * object's own fields, which lets unbind() detach the listeners after clearing the activity's
 * fields. Lookups run when the binding is constructed, so the layout must already be inflated, and
 * unbind() may be called once.
 */
package com.weltedex.shop.func.user.account.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Also acts as the bound/unbound flag: unbind() reads it, throws if it is null, then clears it.
   */
  private RegisterActivity target;

  private View ivCaptchaClick;
  private View tvSmsCodeClick;
  private View tvNextClick;
  private View tvCallPhoneClick;
  private View tvContractClick;
  private View tvPrivacyClick;
  private View tvLoginClick;
  private View tvCallPhone2Click;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searching from the window's decor view requires the content view to be set already; each
    // lookup below throws on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    // A missing id throws with the description string in the message. castView then throws if the
    // view is not an ImageView, so a type change in the layout shows up here rather than in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivCaptcha, "field 'ivCaptcha' and method 'onClick'");
    target.ivCaptcha = Utils.castView(view, R.id.ivCaptcha, "field 'ivCaptcha'", ImageView.class);
    ivCaptchaClick = view;
    // The listener captures the final target, so it keeps the activity reachable until unbind()
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCaptcha = Utils.findRequiredViewAsType(source, R.id.rlCaptcha, "field 'rlCaptcha'", RelativeLayout.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSmsCode, "field 'tvSmsCode' and method 'onClick'");
    target.tvSmsCode = Utils.castView(view, R.id.tvSmsCode, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCallPhone, "field 'tvCallPhone' and method 'onClick'");
    target.tvCallPhone = Utils.castView(view, R.id.tvCallPhone, "field 'tvCallPhone'", TextView.class);
    tvCallPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The containers llRegisterInfo, llInfo and llLogin are bound only so the activity can switch
    // their visibility, and they get no listener.
    target.llRegisterInfo = Utils.findRequiredViewAsType(source, R.id.llRegisterInfo, "field 'llRegisterInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvContract, "field 'tvContract' and method 'onClick'");
    target.tvContract = Utils.castView(view, R.id.tvContract, "field 'tvContract'", TextView.class);
    tvContractClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    // tvCallPhone2 forwards to the same onClick as tvCallPhone; the activity's switch treats the
    // two ids alike.
    view = Utils.findRequiredView(source, R.id.tvCallPhone2, "field 'tvCallPhone2' and method 'onClick'");
    target.tvCallPhone2 = Utils.castView(view, R.id.tvCallPhone2, "field 'tvCallPhone2'", TextView.class);
    tvCallPhone2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // checkbox is bound last and has no listener.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Fails fast on a second call, before any click-view field (already null by then) is
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields first drops its hold on the view tree; any later use of them
    // from the activity throws NullPointerException.
    target.etPhone = null;
    target.etCaptcha = null;
    target.ivCaptcha = null;
    target.rlCaptcha = null;
    target.etSmsCode = null;
    target.tvSmsCode = null;
    target.tvNext = null;
    target.tvCallPhone = null;
    target.llRegisterInfo = null;
    target.tvContract = null;
    target.tvPrivacy = null;
    target.llInfo = null;
    target.tvLogin = null;
    target.llLogin = null;
    target.tvCallPhone2 = null;
    target.checkbox = null;

    // Each clickable view has its listener set to null and its reference cleared, which breaks the
    // listener's link back to the activity.
    ivCaptchaClick.setOnClickListener(null);
    ivCaptchaClick = null;
    tvSmsCodeClick.setOnClickListener(null);
    tvSmsCodeClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
    tvCallPhoneClick.setOnClickListener(null);
    tvCallPhoneClick = null;
    tvContractClick.setOnClickListener(null);
    tvContractClick = null;
    tvPrivacyClick.setOnClickListener(null);
    tvPrivacyClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvCallPhone2Click.setOnClickListener(null);
    tvCallPhone2Click = null;
  }
}
