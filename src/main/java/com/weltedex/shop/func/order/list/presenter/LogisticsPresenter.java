/*
 * Fills the tracking screen for one order. init shows the company and number the view already
 * holds. When an order code is present, it attaches a LogisticsAdapter and fetches the order's
 * express records; otherwise it shows the error page. The error page's button is turned into a
 * reload that shows the loading page and fetches again. The fetch picks one record, the only one
 * returned or the one whose ExpressNum matches the view's number, then puts its details in the
 * labels and its steps in the adapter.
 */
package com.weltedex.shop.func.order.list.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltedex.shop.bean.ExpressInfo;
import com.weltedex.shop.func.order.list.adapter.LogisticsAdapter;
import com.weltedex.shop.func.order.list.view.LogisticsActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

import java.util.List;

public class LogisticsPresenter extends MvpPresenter<LogisticsActivity> {

    LogisticsAdapter adapter;

    public LogisticsPresenter(LogisticsActivity view) {
        super(view);
    }

    public void init() {
        // Empty values leave the labels untouched; a successful fetch overwrites them from the
        // server record anyway.
        if (!TextUtils.isEmpty(getView().company)) {
            getView().tvCompany.setText(getView().company);
        }
        if (!TextUtils.isEmpty(getView().number)) {
            getView().tvNumber.setText(getView().number);
        }
        if (!TextUtils.isEmpty(getView().orderCode)) {
            getView().recyclerView.setLayoutManager(new LinearLayoutManager(getView()));
            adapter = new LogisticsAdapter(getView());
            getView().recyclerView.setAdapter(adapter);
            getOrderExpressInfo();
        } else {
            getView().statePageView.showErrorPage();
        }
        // The reload button is set up in both branches, so any error page shown later offers a
        // retry.
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                getOrderExpressInfo();
            }
        });
    }

    /**
     * 查询
     */
    private void getOrderExpressInfo() {
        getView().addSubscription(ApiFacory.getApi().getOrderExpressInfo(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                List<ExpressInfo> list = null;
                if (result.getData() != null) {
                    list = GsonUtils.jsonToList(result.getData().toString(), ExpressInfo.class);
                }
                // A null, unparsable or empty list shows the empty page instead of the list.
                if (list == null || list.size() <= 0) {
                    getView().statePageView.showEmptyPage();
                    return;
                }
                // A single record is used even if its ExpressNum differs from the number passed
                // in.
                if (list.size() == 1) {
                    getView().tvCompany.setText(list.get(0).ExpressName);
                    getView().tvNumber.setText(list.get(0).ExpressNum);
                    adapter.updateData(list.get(0).ExpressInfos);
                } else {
                    // With several records, the first whose ExpressNum equals the view's number
                    // wins. If none matches, the labels and list stay as they were, and the
                    // success page is still shown below.
                    for (ExpressInfo info : list) {
                        if (info.ExpressNum.equals(getView().number)) {
                            getView().tvCompany.setText(info.ExpressName);
                            getView().tvNumber.setText(info.ExpressNum);
                            adapter.updateData(info.ExpressInfos);
                            break;
                        }
                    }
                }
                getView().statePageView.showSucceePage();
            }

            @Override
            public void error(int code, String message, HttpResult result) {
                // Any failed request switches to the error page, whose button triggers the retry
                // set up in init.
                getView().statePageView.showErrorPage();
            }

        }, getView().orderCode));
    }

}
