/*
 * Loads the refund details for the view's order code into the adapter and shows the loading,
 * error, success or empty page. A retry button on the error page runs the same request again. When
 * the returned status is 40, the toolbar turns transparent over the content and fades in as the
 * list scrolls, driven by totalDy.
 */
package com.weltedex.shop.func.order.list.presenter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.RefundBean;
import com.weltedex.shop.func.order.list.adapter.RefundProgressAdapter;
import com.weltedex.shop.func.order.list.view.RefundProgressActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.ScreenUtils;

public class RefundProgressPresenter extends MvpPresenter<RefundProgressActivity> {

    public RefundProgressPresenter(RefundProgressActivity view) {
        super(view);
    }

    RefundProgressAdapter adapter;
    /**
     * Running sum of negated scroll deltas; only its absolute value is used, so it stands for the
     * distance scrolled from the top.
     */
    int totalDy = 0;

    public void init() {
        // The top padding keeps content below the toolbar; it is removed for status 40 so content
        // can draw under the transparent toolbar.
        getView().statePageView.setPadding(0, ScreenUtils.getToolbarHeight(), 0, 0);
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                getData();
            }
        });
        adapter = new RefundProgressAdapter(getView());//订单数据适配器和页面加载呈现
        getView().recyclerView.setAdapter(adapter);
        getView().recyclerView.setLayoutManager(new LinearLayoutManager(getView()));

        getData();
    }

    private void getData() {
        getView().addSubscription(ApiFacory.getApi().getOrderRefundInfo(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                // The reply data is turned back into JSON text and parsed as a RefundBean; a null
                // result shows the empty page.
                RefundBean info = GsonUtils.jsonToObject(result.getData().toString(), RefundBean.class);//获取退款信息
                if (info != null) {
                    if (info.Status == 40) {//更新完状态执行一些属性修改 根据状态的返回值修改页面
                        // The fade listener is only attached for status 40, so other statuses keep
                        // a fixed toolbar.
                        addOnScrollListener();
                        getView().toolbar_back.setImageResource(R.mipmap.toolbar_icon_white);
                        getView().toolbar_title.setText("退款成功");
                        getView().toolbar_title.setTextColor(0xFFFFFFFF);
                        getView().toolbar.setBackgroundResource(R.mipmap.order_toolbar_bg);
                        getView().statePageView.setPadding(0, 0, 0, 0);

                        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);//状态栏设置透明
                        // Letting the layout extend under the transparent status bar is what lets
                        // the header image show behind both bars.
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    adapter.setData(info);
                    getView().statePageView.showSucceePage();
                } else {
                    getView().statePageView.showEmptyPage();
                }
            }

            @Override
            public void error(int code, String msg, HttpResult data) {
                getView().statePageView.showErrorPage();
            }
        }, getView().orderCode));
    }

    private void addOnScrollListener() {
        getView().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() //滑动处理
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy = totalDy - dy;//把此处的y值和位移距离赋值 处理滑动时页面的动画

                // Example: if 100dp is 300 px and the status bar is 75 px, the divisor is 225;
                // after scrolling 112 px alpha is about 0.5, and from 225 px it is clamped to 1.
                float alpha = (float) Math.abs(totalDy) / (DensityUtils.dp2px(100) - ScreenUtils.getStatusBarHeight());//设置透明度
                if (alpha > 1) {
                    alpha = 1;
                }

                // With the example numbers, the title appears after about 203 px of scrolling.
                if (alpha > 0.9) {//根据透明度显示Title
                    getView().toolbar_title.setVisibility(View.VISIBLE);
                } else {
                    getView().toolbar_title.setVisibility(View.GONE);
                }

                // alpha is scaled to the drawable's 0 to 255 range.
                getView().toolbar.getBackground().setAlpha((int) (255 * alpha));////设置顶部动画的透明度
            }
        });
    }

}
