/*
 * Drives the payment result screen. initLike builds a two-column grid for suggested goods, shows
 * the cached "guess_like" list and refreshes it from the server. When the view reports a
 * successful payment, it also requests a special-page block and two adverts. Callbacks write
 * results into public fields on the view (dataList, advertInfo) and rebind adapter position 0, so
 * the adapter reads them from the view. A popup advert dialog is created lazily and shown no
 * sooner than 750 ms after its request starts. initLike must run first, because every callback
 * uses the adapter it creates.
 */
package com.weltedex.shop.func.order.details.presenter;

import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltedex.shop.bean.AdvertInfoBean;
import com.weltedex.shop.component.W2Special;
import com.weltedex.shop.db.DBGuesslike;
import com.weltedex.shop.func.common.dialog.PayAdvertDialog;
import com.weltedex.shop.func.order.details.adapter.PaymentResultAdapter;
import com.weltedex.shop.func.order.details.view.PaymentResultActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

public class PaymentResultPresenter extends MvpPresenter<PaymentResultActivity> {
    PaymentResultAdapter adapter;
    /**
     * Time taken just before the popup advert request, used to work out how long the response
     * took.
     */
    long initTime;
    /**
     * Last known suggestion JSON. It is loaded from the database before the request, so a failed
     * request still renders the cached items.
     */
    String jsonCache;
    PayAdvertDialog payAdvertDialog;

    public PaymentResultPresenter(PaymentResultActivity view) {
        super(view);
    }

    public void initLike() {
        adapter = new PaymentResultAdapter(getView());
        getView().rvSuggest.setAdapter(adapter);
        // Two columns: an item of view type 3 fills one cell, so two sit side by side, while any
        // other type spans both.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 3 takes one column, every other type spans the whole row
                return adapter.getItemViewType(position) == 3 ? 1 : manager.getSpanCount();
            }
        });
        getView().rvSuggest.setLayoutManager(manager);
        getLike();
        //请求支付广告
        if (getView().payResult) getPayAdvert();
    }

    /**
     * 热门推荐
     */
    private void getLike() {
        // Read synchronously before the request so updateLike has data even if the network call
        // fails.
        jsonCache = DatabaseManager.getInstance().getCache("guess_like");
        getView().addSubscription(ApiFacory.getApi().getItemSuggest(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                // Null data becomes an empty string. The cache is written only when the new JSON
                // differs from it, so an unchanged response costs no database write.
                String json = data.getData() != null ? data.getData().toString() : "";
                if (!TextUtils.equals(json, jsonCache)) {
                    jsonCache = json;
                    DatabaseManager.getInstance().saveCache(json, "guess_like");
                }
                updateLike();
            }

            @Override
            public void error(int ret, String msg, HttpResult data) {
                // On failure the list is rebuilt from whatever the cache held, possibly nothing.
                updateLike();
            }
        }, 0));
    }

    private void updateLike() {
        adapter.updateData(GsonUtils.jsonToList(jsonCache, DBGuesslike.class));
    }

    private void getPayAdvert() {
        // The special-page data is requested for this order's code.
        getView().addSubscription(ApiFacory.getApi().getPaysuccess(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                if (data.getData() == null) return;
                W2Special specialData = GsonUtils.jsonToObject(data.getData().toString(), W2Special.class);
                // Each nested level may be missing. The view's dataList is replaced only when the
                // full path exists, otherwise the old value stays.
                if (specialData != null && specialData.PageJsonModel != null && specialData.PageJsonModel.DataList != null) {
                    getView().dataList = specialData.PageJsonModel.DataList;
                    // Only position 0 is rebound, so the adapter picks up the new view field
                    // without redrawing the suggestion rows.
                    adapter.notifyItemChanged(0);
                }
            }

            @Override
            public void error(int ret, String msg, HttpResult data) {

            }
        }, getView().orderCode));
        getView().addSubscription(ApiFacory.getApi().getAdvert(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                // Fills the view's advertInfo from the request made with argument 1, then rebinds
                // position 0 like the special data above.
                AdvertInfoBean advertInfo = GsonUtils.jsonToObject(data.getData().toString(), AdvertInfoBean.class);
                if (advertInfo != null) {
                    getView().advertInfo = advertInfo;
                    adapter.notifyItemChanged(0);
                }
            }

            @Override
            public void error(int ret, String msg, HttpResult data) {

            }
        }, 1));

        initTime = System.currentTimeMillis();
        // The request with argument 2 feeds the popup dialog rather than the list.
        getView().addSubscription(ApiFacory.getApi().getAdvert(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                long interval = System.currentTimeMillis() - initTime;
                AdvertInfoBean advertInfo = GsonUtils.jsonToObject(data.getData().toString(), AdvertInfoBean.class);
                if (advertInfo == null) return;
                // The dialog is created once and reused; each response only replaces its data.
                if (payAdvertDialog == null)
                    payAdvertDialog = new PayAdvertDialog(getView());
                payAdvertDialog.setData(advertInfo);
                // Example: a response after 900 ms shows at once, while one after 300 ms is posted
                // with a 450 ms delay, so the popup never appears before 750 ms.
                if (interval > 750) {
                    payAdvertDialog.show();
                } else {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The screen may close during the delay, so the dialog is shown only
                            // if the activity still exists and is not finishing.
                            if (getActivity() != null && !getActivity().isFinishing())
                                payAdvertDialog.show();
                        }
                    }, 750 - interval);
                }
            }

            @Override
            public void error(int ret, String msg, HttpResult data) {

            }
        }, 2));
    }
}
