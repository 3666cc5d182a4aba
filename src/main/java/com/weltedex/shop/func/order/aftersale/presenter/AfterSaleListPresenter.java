/*
 * Loads the paged after-sale order list into AfterSaleListActivity and handles refresh, load-more
 * and cancelling a request. onInit prepares the state views, adapter and refresh listeners, then
 * fetches page 1. Each response is flattened from orders into one row per ordered item before it
 * reaches the adapter. When an order code was passed in, rows are also filtered to that order. The
 * fields list and page carry state between responses and decide whether the empty, error or list
 * page is shown.
 */
package com.weltedex.shop.func.order.aftersale.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AfterSaleBean;
import com.weltedex.shop.bean.AfterSaleData;
import com.weltedex.shop.bean.AfterSaleDetailsBean;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.order.aftersale.adapter.AfterSaleAdapter;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleListActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListPresenter extends MvpPresenter<AfterSaleListActivity> {
    AfterSaleAdapter afterSaleAdapter;
    /**
     * Accumulated order-level results across loaded pages. It is null or empty exactly when
     * nothing is on screen, and the empty and error pages are chosen from that.
     */
    List<AfterSaleBean> list;
    /**
     * Last page index that came back successfully. Load-more requests page + 1 from here.
     */
    int page;
    /**
     * Optional filter from the launching intent. When it is non-empty, only orders with exactly
     * this code are kept.
     */
    String orderCode;
    public AfterSaleListPresenter(AfterSaleListActivity view) {
        super(view);
    }

    public void onInit() {
        orderCode=getView().getIntent().getStringExtra("extra_order_code");
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                // A retry always starts again from the first page.
                getData(1);
            }
        });
        getView().statePageView.emptyView.icon.setBackgroundResource(R.mipmap.user_empty_order);
        getView().statePageView.emptyView.message.setText("还没有相关订单哦");
        afterSaleAdapter = new AfterSaleAdapter(getView());
        getView().recyclerView.setLayoutManager(new LinearLayoutManager(getView()));
        getView().recyclerView.setAdapter(afterSaleAdapter);
        getView().smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If a load-more fails, page does not change, so the next pull asks for the same
                // index again.
                int pageIndex = page + 1;
                getData(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
        page = 1;
        getData(1);
    }

    public void getData(int pageIndex) {
        getView().addSubscription(ApiFacory.getApi().getExchangedList(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                // page is only advanced inside a successful response, so a failed request never
                // moves it.
                if (pageIndex != page) {
                    page = pageIndex;
                }

                getView().smartRefreshLayout.finishLoadMore();
                getView().smartRefreshLayout.finishRefresh();
                AfterSaleData data = null;
                if (result.getData() != null) {
                    data = GsonUtils.jsonToObject(result.getData().toString(), AfterSaleData.class);
                }
                // Load-more stays off when the body is missing or does not parse. Otherwise it
                // follows the server's loadMore flag, even if filtering below empties the page.
                getView().smartRefreshLayout.setEnableLoadMore(data != null && data.loadMore);
                // Filtering is applied to each page on its own. If page 2 has 5 orders and none
                // match the code, nothing is appended and the rows stay as they were.
                if (data != null && !TextUtils.isEmpty(orderCode)  && data.list != null && data.list.size() > 0) {
                    List<AfterSaleBean> afterSaleBeans = new ArrayList<>();
                    for (AfterSaleBean item : data.list) {
                        if (item.OrderCode.equals(orderCode)) {
                            afterSaleBeans.add(item);
                        }
                    }
                    data.list = afterSaleBeans;
                }
                if (data != null && data.list != null && data.list.size() > 0) {
                    if (page == 1) {
                        // The first page replaces the accumulated orders outright instead of
                        // merging them, so a pull-to-refresh drops older pages.
                        list = data.list;
                    } else {
                        list.addAll(data.list);
                    }
                    // Page 1 starts the rows afresh, later pages append to them.
                    List<AfterSaleDetailsBean> data1 = page == 1 ? new ArrayList<>() : afterSaleAdapter.getData();

                    // Order-level fields are copied into each detail so a row can show and send
                    // them by itself. An order with 3 details adds 3 rows, each carrying that
                    // order's code, date and total.
                    for (AfterSaleBean item : data.list) {
                        for (AfterSaleDetailsBean item1 : item.Details) {
                            item1.OrderCode = item.OrderCode;
                            item1.OrderDate = item.OrderDate;
                            item1.OrderPriceTotal = item.OrderPriceTotal;
                        }
                        data1.addAll(item.Details);
                    }
                    afterSaleAdapter.updateData(data1);
                } else if (page == 1) {
                    list = null;
                    afterSaleAdapter.updateData(new ArrayList<>());
                }
                // The empty page is chosen from the accumulated orders, not from this response
                // alone.
                if (list == null || list.size() == 0) {
                    getView().statePageView.showEmptyPage();
                } else {
                    getView().statePageView.showSucceePage();
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                // The false arguments end the refresh and load-more animations as failed.
                getView().smartRefreshLayout.finishLoadMore(false);
                getView().smartRefreshLayout.finishRefresh(false);
                // The error page replaces the list only when no rows are loaded. Otherwise the
                // existing rows stay visible after a failed refresh or load-more.
                if (list == null || list.size() == 0) {
                    getView().statePageView.showErrorPage();
                }
            }
        }, pageIndex));

    }

    /**
     * Asks for confirmation first. The cancel call is sent only when the dialog reports a
     * non-cancel click. On success the list is reloaded from page 1, so the item's new status
     * shows.
     */
    public void canceLeturns(int returnOrderDetailId) {
        WeltedexDialog weltedexDialog = new WeltedexDialog(getView());
        weltedexDialog.setMessage("确定取消售后吗？");
        weltedexDialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                if (!isCancel) {
                    ApiFacory.getApi().canceLeturns(new ProgressSubscriber(getView()) {
                        @Override
                        public void next(HttpResult result) {
                            ToastUtils.show("取消成功");
                            getData(1);
                        }
                    }, returnOrderDetailId);
                }

            }
        });
        weltedexDialog.show();
    }
}
