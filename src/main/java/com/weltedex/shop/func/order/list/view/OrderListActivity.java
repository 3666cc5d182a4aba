/*
 * Order list screen, filtered by status and, when opened from search, by keyword. initUI reads
 * both values from the intent and starts the presenter, which drives the list, the refresh layout
 * and the status radio group. Results from other screens and UpdateOrderEvent messages both call
 * the presenter's getData(1) to reload the list.
 */
package com.weltedex.shop.func.order.list.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.UpdateOrderEvent;
import com.weltedex.shop.func.order.list.presenter.OrderListPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends AppMvpActivity<OrderListPresenter> {

    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Status filter from "extraorderstatus"; it may be null when the intent does not carry it.
     */
    public String type;
    public String keyword;

    @BindView(R.id.rgOrder)
    public RadioGroup rgOrder;

    @BindView(R.id.toolbar_search)
    public ImageView toolbarSearch;

    @Override
    public Object layout() {
        return R.layout.order_list_activity;
    }

    @Override
    public void initUI() {
        type = getIntent().getStringExtra("extraorderstatus");
        keyword = getIntent().getStringExtra("extra_search_keyword"); //搜索关键字
        // The presenter starts after both type and keyword are set.
        getPresenter().init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads; only the result code is checked.
        if (resultCode == Activity.RESULT_OK) {
            getPresenter().getData(1);
        }
    }

    /**
     * The handler runs on the main thread, so the presenter can update views directly when another
     * screen posts an order change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateOrderEvent orderEvent) {
        getPresenter().getData(1);
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
