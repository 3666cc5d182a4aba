/*
 * Shows the user's integral history as a paged list that grows through load-more only, since
 * pull-to-refresh is off. getData requests one page. On success it records that page index,
 * replaces the adapter data for page 1 or appends for later pages, and lets the server's LoadMore
 * flag decide whether more paging is allowed. The state page then shows the list or the empty
 * view, and on failure the error view only when nothing is listed. The error view's retry button
 * restarts from page 1, and the empty view's button goes to the main screen.
 */
package com.weltedex.shop.func.user.integral.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.IntegralList;
import com.weltedex.shop.bean.TimeLimitLog;
import com.weltedex.shop.func.user.integral.adapter.HistoryAdapter;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class HistoryActivity extends AppActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statePageView)
    StatePageView statePageView;

    HistoryAdapter adapter;
    @Override
    public Object layout() {
        return R.layout.user_activity_history;
    }

    @Override
    public void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(this);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the last loaded page without changing it. If this request fails, the next
                // load-more asks for the same page again.
                int page = HistoryActivity.this.page+1;
                getData(page);
            }
        });
        // Retry shows the loading page and starts again from page 1.
        statePageView.errorView.button.setVisibility(View.VISIBLE);
        statePageView.errorView.button.setText("重新加载");
        statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statePageView.showLoadingPage();
                getData(1);
            }
        });
        statePageView.emptyView.icon.setBackgroundResource(R.mipmap.integral_icon_empty);
        statePageView.emptyView.message.setText("暂时没有积分，购物有返还喔！");
        statePageView.emptyView.button.setText("去逛逛");
        statePageView.emptyView.button.setVisibility(View.VISIBLE);
        statePageView.emptyView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to ActManager.showMain with index 0.
                ActManager.showMain(0);
            }
        });
        // Load-more stays off until a response's LoadMore flag turns it on.
        smartRefreshLayout.setEnableLoadMore(false);
        getData(1);
    }

    /**
     * Last page index that loaded successfully. next uses it to choose between replacing and
     * appending.
     */
    int page = 1;

    private void getData(final int pageIndex){
        addSubscription(ApiFacory.getApi().GetUserIntegralList(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                // The page is committed only on a successful response. Example: page 2 fails and
                // page stays 1, so the next load-more asks for 2 again.
                if (page != pageIndex) {
                    page = pageIndex;
                }
                // The load-more spinner is stopped before the content is checked, even when the
                // list comes back empty.
                smartRefreshLayout.finishLoadMore(true);
                IntegralList integralList = null;
                if (result.getData() != null) {
                    integralList = GsonUtils.jsonToObject(result.getData().toString(), IntegralList.class);
                }
                if (integralList != null) {
                    smartRefreshLayout.setEnableLoadMore(integralList.LoadMore);
                    // A null or empty list leaves the adapter untouched. This holds on page 1 too,
                    // so a retry that returns nothing keeps any rows already shown.
                    if (integralList.List != null && integralList.List.size() > 0) {
                        if (page == 1) {
                            adapter.updateData(integralList.List);
                        } else {
                            // Appends the new page to the list returned by adapter.getData and
                            // passes that list back to updateData.
                            List<TimeLimitLog> listData = adapter.getData();
                            listData.addAll(integralList.List);
                            adapter.updateData(listData);
                        }
                    }
                }
                // The state is decided by the adapter's total after merging, not by this page
                // alone.
                if (adapter.getItemCount() == 0) {
                    statePageView.showEmptyPage();
                } else {
                    statePageView.showSucceePage();
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                smartRefreshLayout.finishLoadMore(false);
                // Rows already loaded stay visible after a failed load-more. Only an empty list
                // switches to the error page.
                if (adapter.getItemCount() == 0)
                    statePageView.showErrorPage();
            }
        }, pageIndex));
    }
}
