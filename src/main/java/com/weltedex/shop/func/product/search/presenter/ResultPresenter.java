/*
 * Drives the search result screen: initSearch builds the adapter and grid, then loads recommended
 * products, and only after that request finishes does the first search run through
 * handlerHeader(0). Recommendations come from a local cache that a differing server response
 * replaces, so an error still shows the cached list. Each sort tab tap sets the sort type and
 * order, recolors the tabs and searches again. The search reply sets the header state and hit
 * count in the SearchData shared with the adapter, then hands it the hits followed by the
 * recommendations.
 */
package com.weltedex.shop.func.product.search.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ResultBean;
import com.weltedex.shop.bean.SearchData;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.product.search.adapter.SearchAdapter;
import com.weltedex.shop.func.product.search.view.ResultActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultPresenter extends MvpPresenter<ResultActivity> {
    SearchAdapter searchAdapter;
    private String type = "default";
    private String sort = "desc";
    /**
     * Starts at -1 so that the first handlerHeader(0) call is not skipped as a repeat of the
     * current tab.
     */
    int currentIndex = -1;
    SearchData searchData;
    /**
     * When true, handlerHeader searches even if the same tab is tapped again; the next
     * handlerHeader call clears it.
     */
    public boolean isNewSearch;
    String jsonCache;

    public ResultPresenter(ResultActivity view) {
        super(view);
    }

    public void initSearch() {
        getView().toolbarSearch.setText(getView().keyword);
        searchAdapter = new SearchAdapter(getView());
        searchData = new SearchData();
        searchAdapter.setSearchData(searchData);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Search cells take one of the two columns, while the header and title span the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (searchAdapter.getItemViewType(position) == searchAdapter.ITEM) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
        getView().rvSearch.setLayoutManager(layoutManager);
        getView().rvSearch.setAdapter(searchAdapter);

        getLike();
    }

    /**
     * 获取猜你喜欢
     */
    private void getLike() {
        // The cached copy is read before the request, so an error or an unchanged response falls
        // back to it.
        jsonCache = DatabaseManager.getInstance().getCache("guess_like");
        getView().addSubscription(ApiFacory.getApi().getItemSuggest(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                String s = "";
                if (result.getData() != null) {
                    s = result.getData().toString();
                }
                // The cache is rewritten only when the response text differs from what is stored,
                // and a null payload is compared as an empty string.
                if (!TextUtils.equals(s, jsonCache)) {
                    jsonCache = s;
                    DatabaseManager.getInstance().saveCache(jsonCache, "guess_like");
                }
                updateLike();
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                updateLike();
            }
        }, 0));
    }

    private void updateLike() {
        List<ProductBean> likeList = GsonUtils.jsonToList(jsonCache, ProductBean.class);
        // A null or empty parse result leaves any earlier recommendation list in place.
        if (likeList != null && likeList.size() > 0) {
            searchData.likeList = likeList;
        }
        handlerHeader(0);
    }

    public void handlerHeader(int index) {
        // Tapping the active tab again does nothing, except for the price tab, which flips its
        // order, and except right after isNewSearch is set.
        if (!isNewSearch && currentIndex == index && index != 3) {
            return;
        }
        isNewSearch = false;
        currentIndex = index;

        if (index == 0) {
            type = "default";
            sort = "desc";
            getView().tvRecommend.setTextColor(0xff76bc21);
            getView().tvRefined.setTextColor(0xff333333);
            getView().tvSaleVolume.setTextColor(0xff333333);
            getView().tvPrice.setTextColor(0xff333333);
            getView().ivPrice.setImageResource(R.mipmap.icon_arrow_default);
        } else if (index == 1) {
            type = "date";
            sort = "desc";
            getView().tvRecommend.setTextColor(0xff333333);
            getView().tvRefined.setTextColor(0xff76bc21);
            getView().tvSaleVolume.setTextColor(0xff333333);
            getView().tvPrice.setTextColor(0xff333333);
            getView().ivPrice.setImageResource(R.mipmap.icon_arrow_default);
        } else if (index == 2) {
            type = "count";
            sort = "desc";
            getView().tvRecommend.setTextColor(0xff333333);
            getView().tvRefined.setTextColor(0xff333333);
            getView().tvSaleVolume.setTextColor(0xff76bc21);
            getView().tvPrice.setTextColor(0xff333333);
            getView().ivPrice.setImageResource(R.mipmap.icon_arrow_default);
        } else if (index == 3) {
            // Price sorting starts ascending when coming from another tab and then alternates,
            // giving asc, desc, asc over three taps; the arrow icon follows the order.
            if (type.equals("price")) {
                if (sort.equals("desc")) {
                    sort = "asc";
                } else {
                    sort = "desc";
                }
            } else {
                type = "price";
                sort = "asc";
            }

            getView().tvRecommend.setTextColor(0xff333333);
            getView().tvRefined.setTextColor(0xff333333);
            getView().tvSaleVolume.setTextColor(0xff333333);
            getView().tvPrice.setTextColor(0xff76bc21);
            if (sort.equals("desc")) {
                getView().ivPrice.setImageResource(R.mipmap.icon_arrow_down);
            } else {
                getView().ivPrice.setImageResource(R.mipmap.icon_arrow_up);
            }

        }
        search();
    }

    private void search() {
        // The loading state is pushed to the header before the request, so the list rebinds with
        // the loading page.
        searchData.headerState = 1;
        searchAdapter.notifyDataSetChanged();
        getView().addSubscription(ApiFacory.getApi().search(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                getView().rvSearch.scrollToPosition(0);
                List<ProductBean> list = null;
                if (result.getData() != null) {
                    ResultBean bean = GsonUtils.jsonToObject(result.getData().toString(), ResultBean.class);
                    if (bean != null && bean.Results != null) {
                        list = bean.Results;
                    }
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                // searchCount must equal the number of hits at the head of the list, since the
                // adapter maps positions from it.
                if (list.size() > 0) {
                    searchData.headerState = 2;
                    searchData.searchCount = list.size();
                } else {
                    searchData.headerState = 4;
                    searchData.searchCount = 0;
                }
                // Recommendations are appended after the hits, which matches the title slot at
                // searchCount+1.
                if (searchData.likeList != null && searchData.likeList.size() > 0) {
                    list.addAll(searchData.likeList);
                }
                searchAdapter.updateData(list);
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                // A 406 reply shows the server's message and is treated as no results; other
                // failures show the error page.
                if (statusCode == 406) {
                    ToastUtils.show(errorMessage);
                    searchData.headerState = 4;
                } else {
                    searchData.headerState = 3;
                }
                // With the count at zero, the adapter puts the title at position 1 and the
                // recommendations after it.
                searchData.searchCount = 0;
                searchAdapter.updateData(searchData.likeList);
            }
        }, getView().keyword, type, sort));
    }
}
