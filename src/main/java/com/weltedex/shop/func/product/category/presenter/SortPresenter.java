/*
 * Loads a category's products for SortActivity in an order chosen by four header tabs. initSearch
 * wires a retry button and a two-column ProductAdapter grid, then selects tab 0. handlerHeader
 * maps a tab index to type and sort strings, recolours the tab labels and the price arrow, then
 * calls search. search requests getCategoryDetail with the view's item_id, type and sort, and
 * switches the state page between loading, empty, success and error. type, sort and currentIndex
 * persist across calls, which lets the price tab toggle its order.
 */
package com.weltedex.shop.func.product.category.presenter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltedex.shop.R;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.common.adapter.ProductAdapter;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

import java.util.List;

public class SortPresenter extends MvpPresenter<SortActivity> {
    ProductAdapter productAdapter;

    String type = "default";
    String sort = "desc";
    /**
     * Starts at -1 so the first handlerHeader(0) from initSearch is not skipped as a repeat.
     */
    int currentIndex = -1;

    public SortPresenter(SortActivity view) {
        super(view);
    }

    public void initSearch() {

        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        // Retry reruns search with whatever type and sort are current, without going back through
        // handlerHeader.
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                search();
            }
        });

        getView().rvSearch.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productAdapter = new ProductAdapter(getView());
        productAdapter.form = "Category";
        getView().rvSearch.setAdapter(productAdapter);

        handlerHeader(0);
    }

    public void handlerHeader(final int index) {

        // Tapping tab 0, 1 or 2 again is ignored. Tab 3 always goes on, so each repeat tap flips
        // the price order.
        if (currentIndex == index && index != 3) return;
        currentIndex = index;

        getView().statePageView.showLoadingPage();

        // Tabs 0 to 2 map to "default", "date" and "count", always descending, and reset the price
        // arrow. An index outside 0 to 3 changes no colours and searches with the previous type
        // and sort.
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
            // The first price tap starts ascending, and each later tap alternates. For example,
            // coming from tab 2, "count" becomes "price" and "asc" with the up arrow, and the next
            // tap gives "desc" with the down arrow.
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
        getView().addSubscription(ApiFacory.getApi().getCategoryDetail(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {

                // Null data gives a null list, which shows the empty page just as an empty list
                // does. The adapter is updated after the page state is chosen, in both cases.
                List<ProductBean> list = result.getData() != null ? GsonUtils.jsonToList(result.getData().toString(), ProductBean.class) : null;
                if (list == null || list.size() == 0) {
                    getView().statePageView.showEmptyPage();
                } else {
                    getView().statePageView.showSucceePage();
                }
                productAdapter.updateData(list);
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                // On error the adapter keeps its previous rows behind the error page, and the
                // button set up in initSearch retries with the same type and sort.
                getView().statePageView.showErrorPage();
            }
        }, getView().item_id, type, sort));
    }
}
