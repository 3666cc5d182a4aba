/*
 * Shows a paged list of return orders with pull-to-refresh, and lets the user cancel a return or
 * open its progress screen. Requests go through the injected IRefundsBiz, and results come back to
 * objectCallBack on the UI thread: type 1 carries a page of orders and type 2 the outcome of a
 * cancel request. A header pull resets to page 1 and replaces the list, while a footer pull asks
 * for the next page and appends to it. Item taps from ReturnDegreeAdapter arrive in
 * callBackDegreeItem, which either opens a confirm popup whose OK button sends the cancel request,
 * or starts ReturnMoneyProcessAct_. The host must call setBg_transparent and setIreFundsRootView
 * before any cancel popup is shown.
 */
package com.weltedex.shop.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.request.CancelReturnOrderReq;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.bean.response.ReturnDegreeResp;
import com.weltedex.shop.bean.response.ReturnProcessItem;
import com.weltedex.shop.business.IRefundsBiz;
import com.weltedex.shop.ui.ReturnMoneyProcessAct_;
import com.weltedex.shop.ui.adapter.ReturnDegreeAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.TimeUtil;
import external.views.CancelPopupWindow;
import external.views.LinearLayoutForListView;
import external.views.PullToRefreshView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 退款进度
 */
@EFragment(R.layout.fragment_degree)
public class ReturnDeGreeFrag extends BaseFragment implements BaseBusiness.ObjectCallbackInterface,
        View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, ReturnDegreeAdapter.CallBackDegree{

    public final static String TAG = ReturnDeGreeFrag.class.getSimpleName();

    @ViewById
    PullToRefreshView pullToRefresh;
    /**
     * Page last requested or confirmed by the server; it starts at 1 and is replaced by the
     * PageNum of each successful response.
     */
    public int nowPageNum = 1;
    @ViewById
    LinearLayoutForListView myListView;
    @Bean
    IRefundsBiz mIRefundsBiz;
    @ViewById
    ListView mListView;
    ReturnDegreeAdapter adapter = null;
    /**
     * Set by a footer pull so that the next page response is appended instead of replacing the
     * list, and so that the early page increment can be rolled back.
     */
    public boolean isLoadingMore = false;
    /**
     * Taken from the server's LoadMore flag; once false, footer pulls are ignored and the footer
     * is hidden.
     */
    public boolean hasMoreData = true;
    /**
     * These two flags record which pull gesture is pending, so that checkRefreshStatus ends only
     * that animation.
     */
    public boolean isHeaderRefreshing = false;
    public boolean isFooterRefreshing = false;
    /**
     * Overlay shown behind the cancel popup; the host supplies it through setBg_transparent, and
     * it is hidden again when the popup closes.
     */
    View bg_transparent;
    /**
     * Anchor view for the cancel popup, supplied through setIreFundsRootView.
     */
    View IreFundsRootView;
    private CancelPopupWindow mPopWindow;

    public void setBg_transparent(View bg_transparent) {
        this.bg_transparent = bg_transparent;
    }

    @AfterViews
    void afterViews() {
        // Business results are delivered to objectCallBack, so this must be set before any request
        // is sent.
        mIRefundsBiz.setObjectCallbackInterface(this);
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        pullToRefresh.isAllowDisplayHeader(true);
        pullToRefresh.isAllowDisplayFooter(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts without data; objectCallBack adds the rows once the first page
        // arrives.
        adapter = new ReturnDegreeAdapter(null,baseActivity);
        adapter.setCallBack(this);
        mListView.setAdapter(adapter);
        // Initial request for page 1; the reply is handled as type 1 in objectCallBack.
        mIRefundsBiz.getReturnDegree(nowPageNum);
        showProgress();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ignored while a request is in flight or after the server has reported no further pages.
        if (!isLoadIngData && hasMoreData) {
            // The page is advanced before the request, and objectCallBack undoes this before
            // taking the server's page number. For example, with page 2 shown a pull asks for page
            // 3: a reply carrying PageNum 3 leaves nowPageNum at 3, while a failed reply leaves it
            // at 2.
            nowPageNum++;
            isLoadingMore = true;
            isFooterRefreshing = true;
            loadData();
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (!isLoadIngData) {
            // A header pull always restarts from page 1, and because isLoadingMore stays false the
            // reply replaces the list.
            nowPageNum = 1;
            isHeaderRefreshing = true;
            loadData();
        }
    }

    public void loadData() {
        isLoadIngData = true;
        showProgress();
        mIRefundsBiz.getReturnDegree(nowPageNum);
    }
    /**
     * Same as a header pull but without the pull animation; it runs after a successful cancel so
     * the list shows the updated orders.
     */
    public void loadFirstData() {
        isLoadIngData = true;
        nowPageNum=1;
        showProgress();
        mIRefundsBiz.getReturnDegree(nowPageNum);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Delivered by the event bus once registerEvent has run; an applied return opens the
     * pull-to-refresh header.
     */
    public void onEvent(MyEvent.CommonEvent evt) {
        switch (evt){
            case EVENT_APPLY_RETURN_ORDER:
                pullToRefresh.openRefreshView();
                break;
        }
    }

    @Override
    protected void registerEvent() {
        super.registerEvent();
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        super.unRegisterEvent();
        eventBus.unregister(this);
    }

    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject obj) {

        // These run first for every result type, so a failed or unknown reply still ends the
        // spinner and the pull animation.
        isLoadIngData = false;
        checkRefreshStatus();
        switch (type) {

            case 1:
                // Captured before the flag is reset, because it decides below whether the list is
                // cleared or appended to.
                boolean wasLoadingMore = isLoadingMore;
                if (isLoadingMore) {
                    isLoadingMore = false;
                    nowPageNum--;
                }
                if (obj != null) {
                    ReturnDegreeResp result = (ReturnDegreeResp) obj;
                    if (result.Result) {
                        if (result.InnerData != null) {
                            hasMoreData = result.InnerData.LoadMore;
                            // The server's page number wins over the local counter, which keeps
                            // footer paging in step with what was actually returned.
                            nowPageNum = result.InnerData.PageNum;
                            ArrayList<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity> ReturnsOrders = result.InnerData.ReturnsOrders;
                            if (ReturnsOrders != null) {
                                // Only a header pull or a first load clears the list, and a footer
                                // load keeps the existing rows. When ReturnsOrders is null, the
                                // current rows stay untouched.
                                if (!wasLoadingMore) {
                                    adapter.clearData();
                                }
                                int lenRO = ReturnsOrders.size();
                                if (lenRO > 0) {
                                    for (int i = 0; i < lenRO; i++) {
                                        // Orders whose ReturnsDetails list is null or empty are
                                        // left out of the list.
                                        if (ReturnsOrders.get(i).ReturnsDetails != null
                                                && ReturnsOrders.get(i).ReturnsDetails.size() > 0) {
                                            adapter.addItem(ReturnsOrders.get(i));
                                        }
                                    }

                                }
                            }

                            if (!hasMoreData) {
                                pullToRefresh.isAllowDisplayFooter(false);
                            }else{
                                pullToRefresh.isAllowDisplayFooter(true);
                            }

                        }
                    } else {
                        showToastLong(result.Message);
                    }
                }
                break;
            // Reply to the cancel request sent from itemsOnClick. On success the list is reloaded
            // from page 1; on failure, a non-empty server message is shown.
            case 2:
                if (obj != null) {
                    MyResponse result = (MyResponse) obj;
                    if (result != null && result.Result) {
                        loadFirstData();
                    } else if (result != null && !TextUtils.isEmpty(result.Message)) {
                        showToastLong(result.Message);
                    }
                }
                break;

        }


    }

    /**
     * Hides the fragment's progress indicator and completes whichever pull animation is pending,
     * stamping the last-updated label with the current time as HH:mm:ss.
     */
    private void checkRefreshStatus() {
        disProgress();
        if (isHeaderRefreshing) {

            pullToRefresh.onHeaderRefreshComplete();
            pullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
            baseActivity.progressBar.cancel();
            isHeaderRefreshing = false;
        }

        if (isFooterRefreshing) {
            pullToRefresh.onFooterRefreshComplete();
            pullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
            baseActivity.progressBar.cancel();
            isFooterRefreshing = false;
        }

    }

    @Override
    public void callBackDegreeItem(int flag, int position, int SecondPosition) {
        // position indexes the order in the adapter and SecondPosition the detail within that
        // order; out-of-range values are ignored.
        if(adapter!=null&&adapter.getData()!=null){
            int len = adapter.getData().size();
            if(len>0&&len>position&&position>=0){
                ArrayList<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity> list = (ArrayList<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity>) adapter.getData();
                ArrayList<ReturnDegreeResp.InnerDataEntity.ReturnsOrdersEntity.ReturnsDetailsEntity> ReturnsDetails=list.get(position).ReturnsDetails;
                if(ReturnsDetails!=null){
                    int lenD = ReturnsDetails.size();
                    if(lenD>0&&SecondPosition>=0&&SecondPosition<lenD){
                        int ApplyComplainingDetailsId=ReturnsDetails.get(SecondPosition).ApplyComplainingDetailsId;
                        ArrayList<ReturnProcessItem> ReturnProcess=ReturnsDetails.get(SecondPosition).ReturnProcess;
                        String ApplyType=ReturnsDetails.get(SecondPosition).ApplyType;
                        // flag 0 cancels the return and flag 1 shows its progress; any other flag
                        // does nothing.
                        if(flag==0){
                            cancelReturnOrder(ApplyComplainingDetailsId);
                        }
                        if(flag==1){
                            lookProcess(ReturnProcess,ApplyType);
                        }
                    }

                }
            }
        }
    }

    public void setIreFundsRootView(View ireFundsRootView) {
        IreFundsRootView = ireFundsRootView;
    }

    /**
     * Detail id of the return awaiting confirmation; it is kept here because the popup's click
     * listener builds the cancel request from it.
     */
    public int currentId=0;
    /**
     * 取消退货订单
     */
    public void cancelReturnOrder(int id){
        currentId=id;
        // Opens a confirm popup at the bottom of IreFundsRootView, so bg_transparent and
        // IreFundsRootView must already be set; the cancel itself is sent only from itemsOnClick.
        mPopWindow = new CancelPopupWindow(baseActivity, itemsOnClick,bg_transparent,"您确定要撤销申请吗？");
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the overlay whenever the popup closes, whichever button closed it.
                bg_transparent.setVisibility(View.GONE);
            }
        });
        mPopWindow.showAtLocation(IreFundsRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 查看进度
     */
    public void lookProcess(ArrayList<ReturnProcessItem> ReturnProcess, String ApplyType){
        // With no process list nothing opens; otherwise the list and ApplyType travel as extras to
        // ReturnMoneyProcessAct_.
        if(ReturnProcess!=null){
            Bundle data = new Bundle();
            data.putSerializable("ReturnProcess",ReturnProcess);
            data.putString("ApplyType",ApplyType);
            Intent intent = new Intent(baseActivity, ReturnMoneyProcessAct_.class);
            intent.putExtras(data);
            baseActivity.startActivity(intent);
        }
    }

    // 为弹出窗口实现监听类
    public View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every button closes the popup; only ok_btn goes on to send the cancel request.
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            switch (v.getId()) {
                case R.id.ok_btn:
                    if (!mPopWindow.isShowing()) {
                        bg_transparent.setVisibility(View.GONE);
                    }
                    // Sends currentId as ReturnOrderDetailId; the reply returns to objectCallBack
                    // as type 2.
                    CancelReturnOrderReq request = new CancelReturnOrderReq();
                    request.ReturnOrderDetailId=currentId;
                    mIRefundsBiz.cancelReturnOrder(request);
                    break;
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in onResume and onPause so that analytics pair each
        // visit under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
