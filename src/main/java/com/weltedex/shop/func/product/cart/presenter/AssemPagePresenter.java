/*
 * Shows one tab's items in a two-column grid with load-more paging. onInit reads the AssemData
 * passed as the fragment argument "extra_data", wires the refresh layout and adapter, then either
 * shows the items that object already carries or fetches page 1. Each fetch through getItemData
 * commits the requested page only when a response arrives, replaces the list on page 1 and appends
 * on later pages. It then enables or disables load-more depending on whether that page returned
 * items. The presenter's assemData is shared state: its items list is what the adapter shows, and
 * its Id selects which tab's items are requested.
 */
package com.weltedex.shop.func.product.cart.presenter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltedex.shop.bean.AssemData;
import com.weltedex.shop.func.product.cart.adapter.AssemAdapter;
import com.weltedex.shop.func.product.cart.view.AssemPageFragment;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class AssemPagePresenter extends MvpPresenter<AssemPageFragment> {
    AssemData assemData;
    /**
     * Last page that loaded successfully; load-more always requests pageNo + 1.
     */
    int pageNo = 1;
    AssemAdapter assemAdapter;

    public AssemPagePresenter(AssemPageFragment view) {
        super(view);
    }

    public void onInit() {
        assemData = (AssemData) getView().getArguments().getSerializable("extra_data");
        // Pull-to-refresh is disabled, so load-more is the only way to fetch further pages.
        getView().smartRefreshLayout.setEnableRefresh(false);
        getView().smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is not advanced here, so after a failed request the next load-more
                // retries the same page.
                int pageIndex = pageNo + 1;
                getItemData(pageIndex);
            }
        });
        getView().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        assemAdapter = new AssemAdapter(getActivity());
        getView().recyclerView.setAdapter(assemAdapter);


        if (assemData.items != null && assemData.items.size() > 0) {
            assemAdapter.updateData(assemData.items);
        } else {
            getItemData(1);
        }
    }

    private void getItemData(int pageIndex) {
        getView().addSubscription(ApiFacory.getApi().tabAssemItems(new ProgressSubscriber(){
            @Override
            public void next(HttpResult result) {
                // The page is committed only once a response arrives, so an error leaves pageNo
                // unchanged.
                if(pageIndex != pageNo){
                    pageNo = pageIndex;
                }
                // Called on both the success and error paths so the loading footer always stops.
                getView().smartRefreshLayout.finishLoadMore();
                AssemData assemData = result.getData() == null ? null : GsonUtils.jsonToObject(result.getData().toString(),AssemData.class);
                if(assemData != null && assemData.items != null && assemData.items.size() > 0){
                    // Page 1 replaces the list, for example when the argument arrived with no
                    // items; later pages append, so the adapter always receives the accumulated
                    // list.
                    if(pageNo == 1){
                        AssemPagePresenter.this.assemData.items = assemData.items;
                    }else{
                        AssemPagePresenter.this.assemData.items.addAll(assemData.items);
                    }
                    assemAdapter.updateData(AssemPagePresenter.this.assemData.items);
                    getView().smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    // An empty or unparsable page turns load-more off, which ends paging for this
                    // tab.
                    getView().smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                super.error(statusCode, errorMessage, data);
                getView().smartRefreshLayout.finishLoadMore();
            }
        }, assemData.Id,pageIndex));
    }


}
