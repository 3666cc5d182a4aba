/*
 * Bottom sheet at 60% of the screen height that shows paginated comments for one item. setItemId
 * stores the id and requests page 1. Load-more requests page + 1, and each successful response
 * updates the title count, then either replaces the list (page 1) or appends to it before choosing
 * the empty or content state. A failure stops the refresh indicators and shows the error page only
 * for page 1. page changes only on success, so a failed load-more asks for the same page again
 * next time.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Comment;
import com.weltedex.shop.bean.ItemCommentsBean;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CommentDialog extends BaseDialog {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statePageView)
    StatePageView statePageView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    CommentDialogAdapter adapter;
    List<ItemCommentsBean> list;
    int itemId;
    /**
     * Number of the last page that loaded successfully.
     */
    int page = 1;

    public CommentDialog(Activity context) {
        super(context);
        getWindow().setWindowAnimations(R.style.anim_popupwindow);

        // Pull-to-refresh is switched off, so in practice only onLoadMore fires, even though
        // onRefresh is also wired to reload page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 2 has loaded this requests page 3; if that request
                // fails, page stays 2 and the next load-more asks for page 3 again.
                int pageNo = page + 1;
                getData(pageNo);
            }
        });

        adapter = new CommentDialogAdapter(getContext());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        statePageView.emptyView.icon.setBackgroundResource(R.mipmap.no_comments);
        statePageView.emptyView.message.setText("暂时还没有人评论");

    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int layoutId() {
        return R.layout.com_dialog_comment;
    }

    @OnClick(R.id.close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public int width() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int height() {
        // For example, a 2000 px tall screen gives a 1200 px sheet; the cast truncates any
        // fraction.
        return (int) (ScreenUtils.getScreenHeight() * 0.6f);
    }

    /**
     * Each call sends one request; pageNo is captured by the callbacks, so each response is
     * applied to the page it asked for.
     */
    public void getData(int pageNo) {
        addSubscription(ApiFacory.getApi().itemComments(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // page advances before the payload is checked, so a response with no comments
                // still counts as loaded.
                page = pageNo;
                if (result.getData() != null) {
                    Comment comment = GsonUtils.jsonToObject(result.getData().toString(), Comment.class);
                    if (comment != null) {
                        tvTitle.setText("共有" + comment.CommentsCount + "条商品评论");
                        // When a response has no comments, list keeps its previous contents, so a
                        // page 1 reload with nothing new leaves the old rows on screen.
                        if (comment.ItemComments != null && comment.ItemComments.size() > 0) {
                            if (page == 1) {
                                list = comment.ItemComments;
                            } else {
                                list.addAll(comment.ItemComments);
                            }
                        }
                    }
                }

                adapter.updateData(list);
                // The empty state is chosen from the adapter's item count after the update, not
                // from the response itself.
                if (adapter.getItemCount() == 0) {
                    statePageView.showEmptyPage();
                } else {
                    statePageView.showSucceePage();
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);

                // This checks the requested pageNo. The full error page appears only when
                // the first page fails; otherwise only the load-more footer reports failure.
                if (pageNo == 1) {
                    statePageView.showErrorPage();
                }
            }
        }, pageNo, itemId, 0));
    }

    /**
     * The constructor loads nothing; this call triggers the first request. Calling it again
     * switches items and restarts at page 1.
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
        getData(1);
    }
}
