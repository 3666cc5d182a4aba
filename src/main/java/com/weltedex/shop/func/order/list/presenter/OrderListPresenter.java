/*
 * Drives the order list screen: init wires the search button, the status tabs, the state pages and
 * the refresh layout, and each of them calls getData with a page index. getData uses the
 * status-filtered order query when the view's keyword is empty and the keyword search otherwise.
 * Both send the reply to loadSuccess or loadFail. loadSuccess drops packages without goods, then
 * replaces the adapter's list for page 1 or appends to it for later pages, and records the page
 * that load-more continues from. The other public methods act on a single order (payment, rebuy,
 * chat, comments, logistics, confirming receipt) or bind the goods images of a row.
 */
package com.weltedex.shop.func.order.list.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.MeOrderBean;
import com.weltedex.shop.bean.MeOrderPackage;
import com.weltedex.shop.bean.MeOrderPackageGoods;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.chat.UnicornManager;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.order.comment.view.CommentListActivity;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.order.details.view.PaymentActivity;
import com.weltedex.shop.func.order.list.adapter.OrderListAdapter;
import com.weltedex.shop.func.order.list.view.LogisticsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.order.list.view.OrderSearchActivity;
import com.weltedex.shop.func.order.list.view.SignSuccessActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends MvpPresenter<OrderListActivity> {

    public OrderListPresenter(OrderListActivity view) {
        super(view);
    }

    /**
     * Created in init before a tab is checked, because checking a tab can fire the listener that
     * calls getData, and loadSuccess reads this adapter.
     */
    OrderListAdapter adapter;
    /**
     * Last page index that loaded successfully; it only changes in loadSuccess, so a failed
     * load-more leaves it as it was and the next pull asks for the same page again.
     */
    int page = 1;
    /** Page index of the request whose failure is being handled. */
    private int failedPage = 1;

    /**
     * An empty keyword means the plain order list, with the search entry and status tabs shown;
     * with a keyword the screen lists search results, so both are hidden.
     */
    public void init() {
        if (TextUtils.isEmpty(getView().keyword)) {
            getView().toolbarSearch.setVisibility(View.VISIBLE);//设置右侧搜索按钮
            getView().toolbarSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActManager.startActivity(OrderSearchActivity.class);
                }
            });

            getView().rgOrder.setVisibility(View.VISIBLE);
        } else {
            getView().toolbarSearch.setVisibility(View.GONE);
            getView().rgOrder.setVisibility(View.GONE);
        }

        getView().statePageView.emptyView.icon.setBackgroundResource(R.mipmap.user_empty_order);
        getView().statePageView.emptyView.message.setText("还没有相关订单哦");

        // Retry always restarts at page 1, which matches loadFail showing the error page only when
        // page 1 failed.
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                getData(1);
            }
        });


        getView().recyclerView.setLayoutManager(new LinearLayoutManager(getView()));
        adapter = new OrderListAdapter(getView());
        getView().recyclerView.setAdapter(adapter);

        // Pull-to-refresh always reloads from page 1, so the adapter's list is replaced rather
        // than extended.
        getView().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//根据页数显示加载下一页
                // Example: after pages 1 and 2 loaded, page is 2 and this asks for 3; if page 3
                // fails, page stays 2 and the next pull asks for 3 again.
                int pageIndex = page + 1;
                getData(pageIndex);
            }
        });

        getView().rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside these five leaves type unchanged but still reloads page 1 with the
                // current type.
                if (checkedId == R.id.rbAll) {
                    getView().type = "all";
                } else if (checkedId == R.id.rbWaitpay) {
                    getView().type = "waitpay";
                } else if (checkedId == R.id.rbWaitpacking) {
                    getView().type = "waitpacking";
                } else if (checkedId == R.id.rbWaitshipped) {
                    getView().type = "waitshipped";
                } else if (checkedId == R.id.rbWaitcomment) {
                    getView().type = "waitcomment";
                }
                getView().statePageView.showLoadingPage();
                getData(1);
            }
        });
        // Checks the tab that matches the type the screen opened with. When this changes the
        // checked tab, the listener above starts the first load. A type outside the five values
        // checks no tab.
        if (getView().type.equals("all")) {
            getView().rgOrder.check(R.id.rbAll);
        } else if (getView().type.equals("waitpay")) {
            getView().rgOrder.check(R.id.rbWaitpay);
        } else if (getView().type.equals("waitpacking")) {
            getView().rgOrder.check(R.id.rbWaitpacking);
        } else if (getView().type.equals("waitshipped")) {
            getView().rgOrder.check(R.id.rbWaitshipped);
        } else if (getView().type.equals("waitcomment")) {
            getView().rgOrder.check(R.id.rbWaitcomment);
        }
    }

    /**
     * pageIndex is captured by both handlers so the reply knows which page it answers; in search
     * mode the status type is not sent, only the keyword.
     */
    public void getData(int pageIndex) {
        if (TextUtils.isEmpty(getView().keyword)) {
            getView().addSubscription(ApiFacory.getApi().getAllOrder(new ProgressSubscriber() {
                @Override
                public void next(HttpResult result) {
                    loadSuccess(pageIndex, result);
                }

                @Override
                public void error(int code, String msg, HttpResult data) {
                    // Must be stored before loadFail runs, because loadFail reads it to decide
                    // whether to show the error page.
                    failedPage = pageIndex;
                    loadFail();
                }
            }, getView().type, pageIndex));
        } else {
            getView().addSubscription(ApiFacory.getApi().searchOrder(new ProgressSubscriber() {
                @Override
                public void next(HttpResult result) {
                    loadSuccess(pageIndex, result);
                }

                @Override
                public void error(int code, String msg, HttpResult data) {
                    failedPage = pageIndex;
                    loadFail();
                }
            }, getView().keyword, pageIndex));
        }
    }

    private void loadSuccess(int pageIndex, HttpResult result) {
        // Both are finished because either a refresh or a load-more may have started this request.
        getView().refreshLayout.finishLoadMore();
        getView().refreshLayout.finishRefresh();
        if (page != pageIndex) {
            page = pageIndex;
        }
        //过滤没有的数据不显示
        List<MeOrderBean> datas = result.getData(MeOrderBean.class);
        // An order is kept only if at least one package has goods, and its Details is replaced by
        // those packages. Example: packages with 2, 0 and 1 goods leave two packages, while an
        // order whose packages are all empty is dropped.
        List<MeOrderBean> newDatas = new ArrayList<>();
        for (MeOrderBean order : datas) {
            List<MeOrderPackage> newMops = new ArrayList<>();
            for (MeOrderPackage mop : order.Details) {
                if (mop.ItemDetails != null && mop.ItemDetails.size() > 0) {
                    newMops.add(mop);
                }
            }
            if (newMops.size() > 0) {
                order.Details = newMops;
                newDatas.add(order);
            }
        }

        // Page 1 replaces the list. A later page is appended to the adapter's current list, and an
        // empty later page leaves the list unchanged.
        if (page == 1) {
            adapter.updateData(newDatas);
        } else {
            if (newDatas.size() > 0) {
                List<MeOrderBean> olds = adapter.getData();
                olds.addAll(newDatas);
                adapter.updateData(olds);
            }
        }
        // Decided from the adapter's total, so an empty later page still shows the list if earlier
        // rows exist.
        if (adapter.getItemCount() > 0) {
            getView().statePageView.showSucceePage();
        } else {
            getView().statePageView.showEmptyPage();
        }
    }

    private void loadFail() {
        // A failed later page keeps the rows already shown and only stops the refresh and
        // load-more indicators.
        if (failedPage == 1) {
            getView().statePageView.showErrorPage();
        }
        getView().refreshLayout.finishLoadMore();
        getView().refreshLayout.finishRefresh();
    }

    public void openPayment(String orderCode, double orderTotalPrice) {
        Intent intent = new Intent();//跳转到下单后的支付页面
        intent.putExtra("extra_order_code", orderCode);
        intent.putExtra("extra_payment_payamount", orderTotalPrice);
        // The payment screen's result comes back to the view with request code 1000.
        ActManager.startActivityForResult(getView(), PaymentActivity.class, intent, 1000);
    }

    /**
     * 重新购买
     */
    public void resetReBuy(String orderCode) {
        // On success, posts an UpdateCartEvent(true) before opening OrderActivity; no error
        // handler is overridden here.
        ApiFacory.getApi().resetReBuy(new ProgressSubscriber(getView()) {
            @Override
            public void next(HttpResult result) {
                EventManager.post(new UpdateCartEvent(true));//处理购物车事件
                ActManager.startActivity(OrderActivity.class);//跳转到订单页面
            }
        }, orderCode);
    }

    public void openChat(MeOrderBean order) {
        // Uses the first goods of the first package as the chat's product, so Details and its
        // ItemDetails must not be empty; loadSuccess only keeps orders that satisfy this.
        MeOrderPackageGoods goods = order.Details.get(0).ItemDetails.get(0);
        if (UnicornManager.isEnable7Yu()) {//聊天管理
            UnicornManager.toChat(getView(), UnicornManager.getProductDetail(goods.ItemName, goods.GroupAttr, goods.ImageUrl, order.OrderCode, Double.valueOf(order.OrderTotalPrice)));
        } else {
            ChatManager.toChat(this.getView(), goods.ImageUrl, order.OrderCode, order.CreatedAt, Double.valueOf(order.OrderTotalPrice));
        }
    }

    public void openComment(String orderCode) {
        ActManager.startActivity(CommentListActivity.class, "extra_order_code", orderCode);//跳转到所有评论的列表页面
    }

    public void openLogistics(String orderCode, String name, String code) {
        Intent nIntent = new Intent();
        nIntent.putExtra("extra_order_code", orderCode);
        nIntent.putExtra("extra_logistics_name", name);
        nIntent.putExtra("extra_logistics_code", code);
        ActManager.startActivity(getView(), LogisticsActivity.class, nIntent);
    }

    public void confirmOrder(String orderCode, String expressNum) {
        // Nothing is sent unless the dialog is confirmed. On success, page 1 is reloaded so the
        // list shows the new order state, and the sign-success screen opens with the order code.
        WeltedexDialog dialog = new WeltedexDialog(getActivity());
        dialog.setMessage("是否确认收货？");///弹出二次确认框
        dialog.setOnClickCallBack(new WeltedexDialog.OnClickCallBack() {
            @Override
            public void onClick(boolean isCancel) {
                if (!isCancel) {
                    ApiFacory.getApi().confirmOrder(new ProgressSubscriber(getView()) {
                        @Override
                        public void next(HttpResult result) {
                            getData(1);
                            ActManager.startActivity(SignSuccessActivity.class, "extra_order_code", orderCode);
                        }
                    }, orderCode, expressNum);
                }
            }
        });
        dialog.show();
    }

    //设置商品图片，只有一件商品时显示名称和规格
    public void setGoodsItemView(BaseHolder helper, List<MeOrderPackageGoods> items, boolean wholeOrder) {
        MeOrderPackageGoods item = items.get(0);
        FrescoManager.load((SimpleDraweeView) helper.getView(R.id.ivImage1), item.ImageUrl);
        // Images 2 and 3 are hidden first, so a reused row does not keep images from a previous
        // order.
        helper.setVisibility(R.id.ivImage2, View.GONE);
        helper.setVisibility(R.id.ivImage3, View.GONE);
        if (items.size() > 1) {
            helper.setVisibility(R.id.ivImage2, View.VISIBLE);
            FrescoManager.load((SimpleDraweeView) helper.getView(R.id.ivImage2), items.get(1).ImageUrl);
            if (items.size() > 2) {
                helper.setVisibility(R.id.ivImage3, View.VISIBLE);
                FrescoManager.load((SimpleDraweeView) helper.getView(R.id.ivImage3), items.get(2).ImageUrl);
            }
            if (wholeOrder) {
                helper.setVisibility(R.id.tvTotal, View.VISIBLE);
                helper.setText(R.id.tvTotal, "共" + items.size() + "件商品");
            } else {
                helper.setVisibility(R.id.tvTotal, View.GONE);
            }
            helper.setVisibility(R.id.llGoodsInfo, View.GONE);
        } else {
            helper.setVisibility(R.id.tvTotal, View.GONE);
            helper.setVisibility(R.id.llGoodsInfo, View.VISIBLE);
            helper.setText(R.id.tvName, item.ItemName);
            helper.setText(R.id.tvSpec, item.GroupAttr);
        }
    }
}
