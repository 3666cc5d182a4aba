/*
 * Shows product search results for one keyword, with four sort headers and a cart badge, and
 * leaves loading to ResultPresenter. The keyword arrives as the extra_search_keyword extra on
 * launch, or later through setKeyword when the search screen hands back a new word. Tapping the
 * search bar reopens the search screen carrying the current keyword, which is what lets that
 * hand-back happen.
 */
package com.weltedex.shop.func.product.search.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.product.search.presenter.ResultPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.widget.androidui.BadgeView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品搜索列表
 */
public class ResultActivity extends AppMvpActivity<ResultPresenter> {

    @BindView(R.id.toolbar_search)
    public TextView toolbarSearch;
    @BindView(R.id.rvSearch)
    public RecyclerView rvSearch;
    @BindView(R.id.cartCount)
    BadgeView cartCount;
    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R.id.tv_refined)
    public TextView tvRefined;
    @BindView(R.id.tv_sale_volume)
    public TextView tvSaleVolume;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.iv_price)
    public ImageView ivPrice;

    /**
     * Current search word. The toolbar click reads it to pre-fill the search screen.
     */
    public String keyword;

    /**
     * Called by the search screen on an instance that is already running. It marks the next load
     * as a new search and selects header 0, the same as tapping tv_recommend.
     */
    public void setKeyword(String keyword){
        this.keyword=keyword;
        toolbarSearch.setText(keyword + "");
        getPresenter().isNewSearch=true;
        getPresenter().handlerHeader(0);
    }

    @Override
    public Object layout() {
        return R.layout.product_activity_result;
    }

    @Override
    public void initUI() {
        keyword=getIntent().getStringExtra("extra_search_keyword");
        // The badge starts from the stored cart count, and onEvent refreshes it whenever a
        // CartNumEvent is delivered.
        cartCount.setText(ConfigManager.getCartNum());
        getPresenter().initSearch();
    }

    @Override
    public ResultPresenter createPresenter() {
        return new ResultPresenter(this);
    }

    @OnClick({R.id.toolbar_cart, R.id.toolbar_search, R.id.tv_recommend, R.id.tv_refined, R.id.tv_sale_volume, R.id.ll_price})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_cart:
                ActManager.startActivity(CartActivity.class);
                break;
            case R.id.toolbar_search:
                //带着当前关键字打开搜索页
                Intent intent=new Intent(this,SearchActivity.class);
                intent.putExtra("extra_search_keyword",keyword);
                startActivity(intent);
                overridePendingTransition(0,0);
                break;
            // Header indices 0 to 3 follow the order recommend, refined, sale volume, price. Price
            // is bound to its container ll_price, not to the text view.
            case R.id.tv_recommend:
                getPresenter().handlerHeader(0);
                break;
            case R.id.tv_refined:
                getPresenter().handlerHeader(1);
                break;
            case R.id.tv_sale_volume:
                getPresenter().handlerHeader(2);
                break;
            case R.id.ll_price:
                getPresenter().handlerHeader(3);
                break;
        }
    }

    @Subscribe
    public void onEvent(CartNumEvent cartNumEvent) {
        cartCount.setText(ConfigManager.getCartNum());
    }
}
