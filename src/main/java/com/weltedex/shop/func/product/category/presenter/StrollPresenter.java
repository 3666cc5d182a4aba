/*
 * Fills a two-column paged grid and caches its first page. onInit sets up the grid and the refresh
 * and load-more callbacks, shows any list cached under "tab_stroll", and then requests page 1.
 * getData sends a paged request. Its handler records the server's current page and enables or
 * disables load-more. Page one replaces the list and cache, and later pages are appended to it.
 * The field pages links the load-more callback to the response handler, and onInit must run first
 * because it creates the adapter that getData updates.
 */
package com.weltedex.shop.func.product.category.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltedex.shop.bean.StrollPage;
import com.weltedex.shop.db.StrollBean;
import com.weltedex.shop.func.product.category.adapter.StrollAdapter;
import com.weltedex.shop.func.product.category.view.StrollFragment;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class StrollPresenter extends MvpPresenter<StrollFragment> {

    /**
     * Page-one item JSON as last read from or written to the cache; the handler compares new JSON
     * against it.
     */
    String jsonCache;
    StrollAdapter strollAdapter;
    /**
     * List shared with the adapter; later pages are appended to it in place.
     */
    List<StrollBean> list;
    /**
     * Last page number reported by the server, starting at 1; load-more asks for the page after
     * it.
     */
    int pages = 1;

    public StrollPresenter(StrollFragment view) {
        super(view);
    }

    public void onInit() {

        getView().rvStroll.setLayoutManager(new GridLayoutManager(getContext(), 2));
        strollAdapter = new StrollAdapter(getContext());
        getView().rvStroll.setAdapter(strollAdapter);

        getView().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If the server last reported page 3, this requests page 4.
                int page = pages + 1;
                getData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });

        jsonCache = DatabaseManager.getInstance().getCache("tab_stroll");
        if (!TextUtils.isEmpty(jsonCache)) {
            list = GsonUtils.jsonToList(jsonCache, StrollBean.class);
        }
        // When there is no cache, list is still null when it is passed here.
        strollAdapter.updateData(list);

        // The cached list stays on screen until this fresh first page arrives.
        getData(1);
    }

    private void getData(int pno) {
        getView().addSubscription(ApiFacory.getApi().getStroll(new ProgressSubscriber() {
            @Override
            public void next(HttpResult hr) {

                // Both indicators are stopped on every response, whichever one started the
                // request.
                getView().refreshLayout.finishLoadMore();
                getView().refreshLayout.finishRefresh();

                // Missing data is parsed as an empty string; the steps below run only for a
                // non-null page.
                String json = "";
                if (hr.getData() != null) {
                    json = hr.getData().toString();
                }
                StrollPage strollPage = GsonUtils.jsonToObject(json, StrollPage.class);

                if (strollPage != null) {
                    pages = strollPage.CurrentPageNo;
                    // For example, page 5 of 5 turns load-more off, and page 4 of 5 turns it on.
                    if (pages >= strollPage.TotalPageCount) {
                        getView().refreshLayout.setEnableLoadMore(false);
                    } else {
                        getView().refreshLayout.setEnableLoadMore(true);
                    }

                    // An empty or missing item list leaves the grid as it was, though pages and
                    // load-more were already updated above.
                    if (strollPage.StrollItemList != null && strollPage.StrollItemList.size() > 0) {
                        if (pages == 1) {
                            String itemsJson = GsonUtils.objectToJson(strollPage.StrollItemList);
                            // Page one always replaces the list, dropping pages loaded after it. The
                            // cache is written only when its JSON differs from the cached copy,
                            // which skips a redundant database write.
                            if (!TextUtils.equals(jsonCache, itemsJson)) {
                                jsonCache = itemsJson;
                                DatabaseManager.getInstance().saveCache(jsonCache, "tab_stroll");
                            }
                            list = strollPage.StrollItemList;
                            strollAdapter.updateData(list);
                        } else {
                            list.addAll(strollPage.StrollItemList);
                            strollAdapter.updateData(list);
                        }
                    }
                }

            }

            @Override
            public void error(int type, String msg, HttpResult hr) {
                // Passing false marks the refresh or load as failed. pages is left unchanged, so
                // the next load-more asks for the same page again.
                getView().refreshLayout.finishLoadMore(false);
                getView().refreshLayout.finishRefresh(false);
            }

        },  pno));
    }
}
