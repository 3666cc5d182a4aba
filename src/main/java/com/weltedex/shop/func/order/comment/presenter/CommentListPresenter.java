/*
 * Drives the screen that lists an order's items for review. onInit wires the retry button and the
 * list adapter, then getData fetches the order's comment data by the view's order code and
 * switches the page between loading, empty, success and error states. Rows call back into
 * showScoreDialog or openComment. A submitted score is posted for the whole order, after which the
 * list is fetched again and, if the item can still be commented on, the comment editor opens for
 * it.
 */
package com.weltedex.shop.func.order.comment.presenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.bean.ItemCommentDetailListBean;
import com.weltedex.shop.bean.MeOrderCommentAll;
import com.weltedex.shop.func.common.dialog.ScoreDialog;
import com.weltedex.shop.func.order.comment.adapter.CommonAdapter;
import com.weltedex.shop.func.order.comment.view.CommentDetailsActivity;
import com.weltedex.shop.func.order.comment.view.CommentListActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

public class CommentListPresenter extends MvpPresenter<CommentListActivity> {


    CommonAdapter commonAdapter;

    public CommentListPresenter(CommentListActivity view) {
        super(view);
    }

    public void onInit() {
        // The error page's button shows the loading page and fetches again. onInit must run before
        // getData, since its callback uses commonAdapter.
        getView(). statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView(). statePageView.errorView.button.setText("重新加载");
        getView(). statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView(). statePageView.showLoadingPage();
                getData();
            }
        });
        commonAdapter = new CommonAdapter(getView());
        getView(). recyclerView.setLayoutManager(new LinearLayoutManager(getView() ));
        getView(). recyclerView.setAdapter(commonAdapter);

        getData();
    }

    public void getData() {
        getView().addSubscription(ApiFacory.getApi().getOrderItemComment(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                MeOrderCommentAll data = null;
                // A missing payload and a body that Gson turns into null both lead to the empty
                // page.
                if(result.getData() != null){
                    data  = GsonUtils.jsonToObject(result.getData().toString(),MeOrderCommentAll.class);
                }
                if (data == null) {
                    getView().statePageView.showEmptyPage();
                } else {
                    commonAdapter.setData(data);
                    getView().statePageView.showSucceePage();
                }
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                // A failed fetch replaces the page only when no list is showing yet, so a failed
                // refresh after scoring leaves the current list visible.
                if (!getView().statePageView.isShowSuccess()) {
                    getView().statePageView.showErrorPage();
                }
            }
        }, getView().orderCode));
    }



    ScoreDialog scoreDialog;
    public void showScoreDialog(MeOrderCommentAll data, ItemCommentDetailListBean bean) {
        // One dialog is created lazily and reused. Its data and callback are replaced on every
        // call, so only the most recently tapped row's item is acted on.
        if (scoreDialog == null) {
            scoreDialog = new ScoreDialog(getView());
        }
        scoreDialog.setData(data,bean);
        scoreDialog.setOnClickCallBack(new ScoreDialog.OnClickCallBack() {
            @Override
            public void onClick(int serviceScore, int expressScore) {
                ApiFacory.getApi().CreateOrderComment(new ProgressSubscriber(getView()) {
                    @Override
                    public void next(HttpResult result) {
                        CommentListPresenter.this.getData();
                        // The bean is the one passed in before the refresh, so its flags are those
                        // from when the dialog opened.
                        if(bean.CanComment || bean.CanAppendComment){
                            CommentListPresenter.this.openComment(bean);
                        }
                    }
                }, getView().orderCode, serviceScore, expressScore);
            }
        });
        scoreDialog.show();
    }

    public void openComment(ItemCommentDetailListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("extra_me_order_package_goods", bean);
        intent.putExtra("extra_order_code",getView().orderCode);
        // These extra keys match the ones CommentDetailsActivity reads in initUI, and that screen
        // finishes at once if either is missing.
        ActManager.startActivityForResult(getActivity(), CommentDetailsActivity.class, intent, 1001);
    }
}
