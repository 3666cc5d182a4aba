/*
 * Shows a list page that needs no arguments. Setup disables load-more paging and asks the
 * presenter for data, and a login event asks again.
 */
package com.weltedex.shop.func.start.home.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.start.home.presenter.NewPresenter;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class NewFragment extends MvpFragment<NewPresenter> {
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ivUp)
    public ImageView ivUp;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public void initUI(View view) {
        smartRefreshLayout.setEnableLoadMore(false);
        getPresenter().getData();
    }

    @Subscribe
    @Override
    public void onEvent(LoginEvent event) {
        // With a plain @Subscribe, EventBus calls this on the thread that posted the login event,
        // so getData can start off the main thread.
        getPresenter().getData();
    }

    @Override
    public Object layout() {
        return R.layout.home_fragment_recommend_page;
    }

    @Override
    public NewPresenter createPresenter() {
        return new NewPresenter(this);
    }
}
