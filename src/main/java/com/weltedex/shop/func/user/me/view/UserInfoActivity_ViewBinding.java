/*
 * Connects a UserInfoActivity to its layout. The constructor looks up each bound view under a root
 * view, stores it in the activity's fields, and gives four rows click listeners that all call
 * onViewClicked. The row views are kept so that unbind can remove those listeners and null every
 * field, after which the binding can't be used again.
 */
package com.weltedex.shop.func.user.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedex.shop.R;
import com.weltedex.shop.widget.androidui.ClearEditText;
import com.weltedex.shop.widget.statepage.StatePageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View llUserIconView;
  private View llUserBthView;
  private View llUserAddressView;
  private View tvUserSaveView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // or the view has another type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.cetUserNickName = Utils.findRequiredViewAsType(source, R.id.cet_user_nick_name, "field 'cetUserNickName'", ClearEditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbSex01 = Utils.findRequiredViewAsType(source, R.id.rb_sex_01, "field 'rbSex01'", RadioButton.class);
    target.rbSex02 = Utils.findRequiredViewAsType(source, R.id.rb_sex_02, "field 'rbSex02'", RadioButton.class);
    target.tvUserBth = Utils.findRequiredViewAsType(source, R.id.tv_user_bth, "field 'tvUserBth'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.statePageView, "field 'statePageView'", StatePageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_icon, "method 'onViewClicked'");
    llUserIconView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // opens one popup or sends one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_bth, "method 'onViewClicked'");
    llUserBthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_address, "method 'onViewClicked'");
    llUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_save, "method 'onViewClicked'");
    tvUserSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.cetUserNickName = null;
    target.rgSex = null;
    target.rbSex01 = null;
    target.rbSex02 = null;
    target.tvUserBth = null;
    target.tvUserAddress = null;
    target.statePageView = null;

    // Removing the listeners drops their references to the activity, along with the nulled fields.
    llUserIconView.setOnClickListener(null);
    llUserIconView = null;
    llUserBthView.setOnClickListener(null);
    llUserBthView = null;
    llUserAddressView.setOnClickListener(null);
    llUserAddressView = null;
    tvUserSaveView.setOnClickListener(null);
    tvUserSaveView = null;
  }
}
