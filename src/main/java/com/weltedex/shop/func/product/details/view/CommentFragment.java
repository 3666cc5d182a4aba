/*
 * Shows a paged list of comments for one item, fetched from the itemComments API with the page
 * number, item id and tag. Refreshing resets page to 1 and loading more advances it. A page-1
 * response replaces the adapter's list, and later pages are appended. statePageView covers the
 * screen until the first response arrives, and after that childStatePageView shows the list's
 * loading, empty and error states. The first load starts when the fragment first becomes visible.
 */
package com.weltedex.shop.func.product.details.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Comment;
import com.weltedex.shop.bean.ItemCommentsBean;
import com.weltedex.shop.func.product.details.adapter.CommentAdapter;
import com.weltedex.shop.library.view.BaseFragment;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statePageView)
    StatePageView statePageView;

    @BindView(R.id.childStatePageView)
    StatePageView childStatePageView;

    /**
     * Page number, starting at 1, sent with each request. Load-more raises it before the call, and
     * a failed later page lowers it again.
     */
    public int page = 1;

    int itemId;
    CommentAdapter adapter;
    /**
     * Tag value sent with every comment request; it is 0 unless changed from outside.
     */
    public int currentTag = 0;

    @Override
    public Object layout() {
        return R.layout.product_fragment_comment;
    }

    @Override
    public void initUI(View childview) {
        statePageView.emptyView.icon.setBackgroundResource(R.mipmap.no_comments);
        statePageView.emptyView.message.setText("暂时还没有人评论");
        childStatePageView.emptyView.icon.setBackgroundResource(R.mipmap.no_comments);
        childStatePageView.emptyView.message.setText("暂时还没有人评论");
        itemId = getArguments().getInt("extra_item_id");
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData(false);
            }
        });
        adapter = new CommentAdapter(getContext());
        adapter.setCommentFragment(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);

        // Inside CommentActivity the fragment is added directly, not through a pager, so the
        // visible-hint call is made here to start the first load.
        if (getActivity() instanceof CommentActivity) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Makes only the first visible-hint call load data; later visibility changes do not reload.
     */
    boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirst) {
                isFirst = false;
                getData(false);
            }
        }
    }

    public void getData(boolean isClick) {
        // The child loading overlay appears only for a page-1 request made with isClick true after
        // the main page has already succeeded. Calls with isClick false show no overlay.
        if (page == 1 && statePageView.isShowSuccess() && isClick) {
            childStatePageView.showLoadingPage();
            childStatePageView.setVisibility(View.VISIBLE);
        }
        addSubscription(ApiFacory.getApi().itemComments(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Any successful response switches the main page to its success state, so later
                // page-1 failures go to the child state page.
                statePageView.showSucceePage();
                List<ItemCommentsBean> datas = null;
                if (result.getData() != null) {
                    Comment data = GsonUtils.jsonToObject(result.getData().toString(), Comment.class);
                    if (data != null) {
                        adapter.setComment(data);
                        if (page == 1) {
                            datas = data.ItemComments;
                        } else {
                            datas = adapter.getData();
                            // Later pages are appended in place to the adapter's own list, which
                            // is then handed back to updateData.
                            datas.addAll(data.ItemComments);
                        }
                    }else{
                        // A body that does not parse to a Comment switches the main page to its
                        // empty state.
                        statePageView.showEmptyPage();
                    }
                }
                if (datas == null || datas.size() == 0) {
                    childStatePageView.showEmptyPage();
                } else {
                    childStatePageView.showSucceePage();
                    childStatePageView.setVisibility(View.GONE);
                }
                adapter.updateData(datas);
                // Load-more stays on only when the total count is a nonzero multiple of 10. For
                // example, 20 comments allow another page, while 23 or 0 do not.
                if (adapter.getData().size() == 0 || adapter.getData().size() % 10 != 0) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void error(int code, String erroMsg, HttpResult result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 failure is shown on whichever state page is in front: the child page
                // once the main page has succeeded, otherwise the main page.
                if (page == 1) {
                    if (statePageView.isShowSuccess()) {
                        childStatePageView.showErrorPage();
                    } else {
                        statePageView.showErrorPage();
                    }
                }
                // Rolling page back makes the next load-more request the failed page again. For
                // example, a failed page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
            }
        }, page, itemId, currentTag));
    }


}
