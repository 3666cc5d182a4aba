/*
 * Wires a LoginActivity to its layout. The constructor looks up each required view under a root
 * view and stores it in the activity's public fields. Clicks on nine of those views are routed to
 * the activity's single onClick(View) method through debouncing listeners. The nine clickable
 * views are also kept in this object's own fields, because unbind() needs them to detach the
 * listeners after the activity's fields have been nulled. Construction must come after the layout
 * is inflated, since every lookup is required and throws on a missing id. unbind() works once; a
 * second call throws.
 */
package com.weltedex.shop.func.user.account.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), so it also serves as the already-unbound flag that unbind() checks.
   */
  private LoginActivity target;

  /**
   * Each of these is the same object stored into the matching target field. Keeping a second
   * reference here means nulling the target field does not lose the handle needed to remove its
   * listener.
   */
  private View rlPhoneLoginClick;
  private View rlPasswordLoginClick;
  private View ivCaptchaClick;
  private View tvSmsCodeClick;
  private View tvForgetClick;
  private View tvLoginClick;
  private View tvRegisterClick;
  private View tvContractClick;
  private View tvPrivacyClick;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the first required lookup throws.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once untyped, cast into the target field, saved
    // for unbind() and given its listener.
    View view;
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    // ivPhoneLogin is bound as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.ivPhoneLogin = Utils.findRequiredView(source, R.id.ivPhoneLogin, "field 'ivPhoneLogin'");
    // The description string only feeds the error message thrown if R.id.rlPhoneLogin is absent;
    // castView on the next line throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlPhoneLogin, "field 'rlPhoneLogin' and method 'onClick'");
    target.rlPhoneLogin = Utils.castView(view, R.id.rlPhoneLogin, "field 'rlPhoneLogin'", RelativeLayout.class);
    rlPhoneLoginClick = view;
    // Each listener forwards the clicked view to target.onClick, which tells the nine sources
    // apart by id. DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tvPasswordLogin, "field 'tvPasswordLogin'", TextView.class);
    target.ivPasswordLogin = Utils.findRequiredView(source, R.id.ivPasswordLogin, "field 'ivPasswordLogin'");
    view = Utils.findRequiredView(source, R.id.rlPasswordLogin, "field 'rlPasswordLogin' and method 'onClick'");
    target.rlPasswordLogin = Utils.castView(view, R.id.rlPasswordLogin, "field 'rlPasswordLogin'", RelativeLayout.class);
    rlPasswordLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCaptcha, "field 'ivCaptcha' and method 'onClick'");
    target.ivCaptcha = Utils.castView(view, R.id.ivCaptcha, "field 'ivCaptcha'", ImageView.class);
    ivCaptchaClick = view;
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
    target.rlSmsCode = Utils.findRequiredViewAsType(source, R.id.rlSmsCode, "field 'rlSmsCode'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // checkbox gets no click listener here.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Checked before anything is cleared, so a second unbind() fails fast instead of dereferencing
    // the click-view fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Any use of these fields
    // from the activity after unbind() hits a NullPointerException.
    target.tvPhoneLogin = null;
    target.ivPhoneLogin = null;
    target.rlPhoneLogin = null;
    target.tvPasswordLogin = null;
    target.ivPasswordLogin = null;
    target.rlPasswordLogin = null;
    target.etPhone = null;
    target.etCaptcha = null;
    target.ivCaptcha = null;
    target.rlCaptcha = null;
    target.etSmsCode = null;
    target.tvSmsCode = null;
    target.rlSmsCode = null;
    target.etPassword = null;
    target.tvForget = null;
    target.rlPassword = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvContract = null;
    target.tvPrivacy = null;
    target.checkbox = null;

    // Listeners are removed through this object's own references, since the target fields are
    // already null. This also releases each anonymous listener's hold on the activity.
    rlPhoneLoginClick.setOnClickListener(null);
    rlPhoneLoginClick = null;
    rlPasswordLoginClick.setOnClickListener(null);
    rlPasswordLoginClick = null;
    ivCaptchaClick.setOnClickListener(null);
    ivCaptchaClick = null;
    tvSmsCodeClick.setOnClickListener(null);
    tvSmsCodeClick = null;
    tvForgetClick.setOnClickListener(null);
    tvForgetClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
    tvContractClick.setOnClickListener(null);
    tvContractClick = null;
    tvPrivacyClick.setOnClickListener(null);
    tvPrivacyClick = null;
  }
}
