/*
 * Fetches the user's points and their cash value when the screen starts and shows them. The state
 * page switches between loading, content and error, and the error page's button reruns the same
 * fetch. The two rows open the history screen or a web page with the points rules.
 */
package com.weltedex.shop.func.user.integral.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.IntegralBean;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.widget.statepage.StatePageView;

/**
 * 我的积分: the points total and what they are worth, with links to the history and the rules.
 */
public class IntegralActivity extends AppActivity {

    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.statePageView)
    StatePageView statePageView;

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public Object layout() {
        return R.layout.user_activity_integral;
    }

    @Override
    public void initUI() {
        // The retry button is shown and wired once; each press shows the loading page before
        // refetching, so a second failure lands on the error page again.
        statePageView.errorView.button.setVisibility(View.VISIBLE);
        statePageView.errorView.button.setText("重新加载");
        statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statePageView.showLoadingPage();
                getData();
            }
        });
        getData();
    }

    private void getData() {
        addSubscription(ApiFacory.getApi().GetUserIntegral(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                // The reply's data field is turned back into a JSON string and parsed again into
                // IntegralBean.
                IntegralBean bean = GsonUtils.jsonToObject(result.getData().toString(), IntegralBean.class);
                tvIntegral.setText(bean.Integral);
                // IntegralPrice follows the ¥ sign exactly as given; for example, 12.5 shows as
                // 可抵扣¥12.5.
                tvDiscount.setText("可抵扣¥" + bean.IntegralPrice);
                statePageView.showSucceePage();
            }

            @Override
            public void error(int statusCode, String errorMessage, HttpResult data) {
                // super.error runs first, so the subscriber's default error handling still happens
                // before the error page is shown.
                super.error(statusCode, errorMessage, data);
                statePageView.showErrorPage();
            }
        }));
    }

    @OnClick({R.id.rlHistory, R.id.rlHelp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHistory:
                ActManager.startActivity(HistoryActivity.class);
                break;
            case R.id.rlHelp:
                ActivityUtils.startWebView("积分规则", Api.URL_SPECIAL_appjfzd);
                break;
        }
    }
}
