/*
 * Shopping cart screen. Views are bound by field and clicks go through onViewClicked, while
 * CartPresenter holds the cart data and edit flag and does the loading. A login change calls
 * cartMerage when logged in or getCart otherwise, then getLike, and shows or hides the login
 * prompt. An UpdateCartEvent reloads only when its isUpdate flag is set, and tapping the info line
 * opens AssemActivity with the free-shipping shortfall when it is above zero.
 */
package com.weltedex.shop.func.product.cart.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.CartBean;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.product.cart.presenter.CartPresenter;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.utils.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class CartFragment extends MvpFragment<CartPresenter> {

    @BindView(R.id.toolbar_back)
    public ImageView toolbarBack;
    @BindView(R.id.toolbar_edit)
    public TextView toolbarEdit;
    @BindView(R.id.rl_no_login)
    public RelativeLayout rlNoLogin;
    @BindView(R.id.nslv_cart)
    public RecyclerView nslvCart;
    @BindView(R.id.srl_cart)
    public SmartRefreshLayout srlCart;
    @BindView(R.id.tv_cart_total_money)
    public TextView tvCartTotalMoney;
    @BindView(R.id.tv_cart_discounts)
    public TextView tvCartDiscounts;
    @BindView(R.id.ll_cart_price)
    public LinearLayout llCartPrice;
    @BindView(R.id.btn_cart_order_submit)
    public TextView btnCartOrderSubmit;
    @BindView(R.id.ll_go_pay)
    public LinearLayout llGoPay;
    @BindView(R.id.ivSelect)
    public ImageView ivSelect;
    @BindView(R.id.llSelect)
    public LinearLayout llSelect;

    @BindView(R.id.tvInfo)
    public TextView tvInfo;

    @BindView(R.id.llJingCard)
    public LinearLayout llJingCard;
    @BindView(R.id.ivCardImg)
    public SimpleDraweeView ivCardImg;
    @BindView(R.id.tvDesc)
    public TextView tvDesc;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvActive)
    public TextView tvActive;
    @BindView(R.id.ivArrow)
    public ImageView ivArrow;

    @Override
    public Object layout() {
        return R.layout.cart_fragment_cart;
    }

    @Override
    public void initUI(View view) {
        getPresenter().onInit();
    }

    @Override
    @Subscribe
    public void onEvent(LoginEvent event){
        if(UserManager.isLogin()){
            getPresenter().cartMerage();
        }else {
            getPresenter().getCart();
        }
        getPresenter().getLike();
        rlNoLogin.setVisibility(UserManager.isLogin() ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(UpdateCartEvent event) {
        // Events without isUpdate set are ignored.
        if(event.isUpdate){
            getPresenter().getCart();
        }
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_edit, R.id.rl_no_login, R.id.btn_cart_order_submit, R.id.tvInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.toolbar_edit:
                // Flips the presenter's edit flag first, so refisEditView redraws for the new
                // mode.
                getPresenter().isEdit = !getPresenter().isEdit;
                getPresenter().refisEditView();
                break;
            case R.id.rl_no_login:
                ActivityUtils.startLogin();
                break;
            case R.id.btn_cart_order_submit:
                getPresenter().orderSubmit();
                break;
            case R.id.tvInfo:
                // Reads the presenter's current cart; a difference of 0 or less opens nothing,
                // while for example 12.5 opens AssemActivity with 12.5 as its extra.
                CartBean cartBean = getPresenter().cartMode;
                if(cartBean.Data.FreeShippingDiff > 0){
                    ActManager.startActivity(AssemActivity.class, cartBean.Data.FreeShippingDiff);
                }
                break;
        }
    }

    @Override
    public CartPresenter createPresenter() {
        return new CartPresenter(this);
    }
}
