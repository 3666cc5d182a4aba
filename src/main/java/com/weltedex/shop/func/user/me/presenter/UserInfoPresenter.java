/*
 * Presenter for the user info screen; it only passes its view to the shared presenter base.
 */
package com.weltedex.shop.func.user.me.presenter;

import com.weltedex.shop.func.user.me.view.UserInfoActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;

public class UserInfoPresenter extends MvpPresenter<UserInfoActivity> {

    public UserInfoPresenter(UserInfoActivity view) {
        super(view);
    }
}
