/*
 * Loads one channel's category data for ChannerFragment. It shows cached JSON first, then the
 * network result, and feeds a flattened item list to CategoryAdapter on a 4-column grid. The
 * constructor runs init, which sets up the grid, the retry button, pull-to-refresh, the parent's
 * button hook and back-to-top. getData reads the cache keyed by "home_category_" plus the fragment
 * id and then calls loadData. loadData saves the response and redraws only when its JSON differs
 * from jsonCache. updateUI picks the success or empty page from the adapter's item count.
 */
package com.weltedex.shop.func.start.home.presenter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.bean.DBCategory;
import com.weltedex.shop.bean.DBChannel;
import com.weltedex.shop.bean.DBItem;
import com.weltedex.shop.func.start.home.adapter.CategoryAdapter;
import com.weltedex.shop.func.start.home.view.ChannerFragment;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.NetworkUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChannerPresenter extends MvpPresenter<ChannerFragment> {


    CategoryAdapter categoryAdapter;
    /**
     * Last JSON that was rendered. The cache read and the network response share it, so a response
     * identical to the cache is neither saved nor redrawn.
     */
    String jsonCache;
    /**
     * Running sum of negated scroll deltas. Scrolling down gives a positive dy, so this goes
     * negative as the user scrolls down, which is why only its absolute value is compared.
     */
    int totalDy = 0;

    public ChannerPresenter(ChannerFragment view) {
        super(view);
        // init runs inside the constructor, so the fragment's views must already exist when this
        // presenter is created.
        init();
    }

    private void init() {
        categoryAdapter = new CategoryAdapter(getActivity());
        getView().recyclerView.setAdapter(categoryAdapter);
        // Type 1 items take one of 4 columns, so four of them fit in a row; every other type spans
        // the full row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = categoryAdapter.getItemViewType(position);
                // 类型 1 占一格,其余占满一行
                return type != 1 ? layoutManager.getSpanCount() : 1;
            }
        });
        getView().recyclerView.setLayoutManager(layoutManager);

        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button shows the loading page and calls getData, so the cache is read
                // again before the network request.
                getView().statePageView.showLoadingPage();
                getData();
            }
        });

        getView().smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtils.isNetWorkAvailable()) {
                    loadData();
                } else {
                    // With no network, the refresh ends at once as failed.
                    getView().smartRefreshLayout.finishRefresh(false);
                }
            }
        });


        ((RecommendFragment) getView().getParentFragment()).getPresenter().initButton(getView().recyclerView);

        //返回顶部
        initUp();
    }


    private void initUp() {
        getView().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                // ivUp appears once the list has scrolled at least one screen height from where
                // tracking began, e.g. 1920 px on a 1920 px screen, and hides again when it comes
                // back within that distance.
                if (Math.abs(totalDy) >= ScreenUtils.getScreenHeight()) {
                    getView().ivUp.setVisibility(View.VISIBLE);
                } else {
                    getView().ivUp.setVisibility(View.GONE);
                }
            }
        });
        getView().ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel is 250 / |totalDy|, so the scroll back takes
                        // about the same time at any distance, e.g. totalDy -4000 gives 0.0625 ms
                        // per pixel, about 250 ms for 4000 px.
                        return 250f / Math.abs(totalDy);
                    }
                };
                smoothScroller.setTargetPosition(0);
                getView().recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
            }
        });
    }


    public void getData() {
        jsonCache = DatabaseManager.getInstance().getCache("home_category_" + getView().id);
        if (!TextUtils.isEmpty(jsonCache)) {
            updateUI(GsonUtils.jsonToObject(jsonCache, DBChannel.class));
        }
        loadData();
    }

    private void loadData() {
        // If the error page is showing, switch to loading so the response can replace it.
        if (getView().statePageView.isShowError()) {
            getView().statePageView.showLoadingPage();
        }

        getView().addSubscription(ApiFacory.getApi().channel(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                // Loading becomes success before the refresh ends, so finishRefresh reports
                // success for a first load.
                if (getView().statePageView.isShowLoading()) {
                    getView().statePageView.showSucceePage();
                }
                getView().smartRefreshLayout.finishRefresh(getView().statePageView.isShowSuccess());
                // Null data becomes "" and is compared with the cached JSON; only a different
                // value is stored and redrawn.
                String json = data.getData() != null ? data.getData().toString() : "";
                if (!TextUtils.equals(jsonCache, json)) {
                    jsonCache = json;
                    DatabaseManager.getInstance().saveCache(jsonCache, "home_category_" + getView().id);
                    updateUI(GsonUtils.jsonToObject(json, DBChannel.class));
                }
            }

            @Override
            public void error(int code, String msg, HttpResult data) {
                // The error page appears only while still loading, which means no cache was
                // rendered; content already shown from the cache stays on screen.
                if (getView().statePageView.isShowLoading()) {
                    getView().statePageView.showErrorPage();
                }
                getView().smartRefreshLayout.finishRefresh(false);
            }
        }, getView().id));

    }


    /**
     * CEO recommendations come first, followed by each category's items in order. A null channel
     * gives an empty list and the empty page, and setChannel still receives that channel.
     */
    private void updateUI(DBChannel channer) {
        categoryAdapter.setChannel(channer);

        List<DBItem> list = new ArrayList<>();
        if (channer != null) {
            if (channer.CEORecommends != null && channer.CEORecommends.size() > 0)
                list.addAll(channer.CEORecommends);
            if (channer.Categories != null) {
                for (DBCategory item : channer.Categories) {
                    if (item.Items != null && item.Items.size() > 0)
                        list.addAll(item.Items);
                }
            }
        }
        categoryAdapter.updateData(list);
        if (categoryAdapter.getItemCount() > 0)
            getView().statePageView.showSucceePage();
        else
            getView().statePageView.showEmptyPage();
    }

}
