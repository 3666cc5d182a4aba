/*
 * Gift-choosing screen: ChooseGiftsPresenter fills the bound tip, button, list and state page in
 * onInit, and a tap on the button hands the current choice to its addgift.
 */
package com.weltedex.shop.func.product.cart.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.cart.presenter.ChooseGiftsPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.widget.statepage.StatePageView;

public class ChooseGiftsActivity extends AppMvpActivity<ChooseGiftsPresenter>{
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.tvButton)
    public TextView tvButton;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;

    @Override
    public Object layout() {
        return R.layout.activity_choose_gifts;
    }

    @Override
    public void initUI() {
        // All setup happens in the presenter, including closing the screen when no promotion data
        // was passed.
        getPresenter().onInit();
    }

    @OnClick({R.id.tvButton})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvButton:
                // addgift either sends a changed selection or just closes the screen.
                getPresenter().addgift();
                break;
        }
    }

    @Override
    public ChooseGiftsPresenter createPresenter() {
        return new ChooseGiftsPresenter(this);
    }
}
