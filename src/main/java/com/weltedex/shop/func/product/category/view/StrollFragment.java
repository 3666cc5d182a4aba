/*
 * Screen with a toolbar and a refreshable product grid whose views are public so StrollPresenter
 * can drive them directly. initUI hands setup of the grid to the presenter and sets the chat
 * badge. A ChatEvent sets the badge again, and taps on three toolbar buttons open search, the
 * scanner or chat.
 */
package com.weltedex.shop.func.product.category.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.ChatEvent;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.product.category.presenter.StrollPresenter;
import com.weltedex.shop.func.product.search.view.SearchActivity;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrollFragment extends MvpFragment<StrollPresenter> {

    /**
     * Chat badge view passed to ChatManager.updateNum whenever counts may have changed.
     */
    @BindView(R.id.toolbar_circle)
    public View toolbarCircle;

    @BindView(R.id.rv_stroll)
    public RecyclerView rvStroll;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @Override
    public Object layout() {
        return R.layout.product_fragment_stroll;
    }

    @Override
    public void initUI(View view) {
        // Runs after views are bound, since onInit reads rvStroll and refreshLayout.
        getPresenter().onInit();
        ChatManager.updateNum(toolbarCircle);
    }

    @OnClick({R.id.toolbar_search, R.id.toolbar_scan, R.id.toolbar_chat})
    public void onClick(View view) {
        // The switch reads the id of the tapped view, so one handler serves all three toolbar
        // buttons.
        switch (view.getId()) {
            case R.id.toolbar_search:
                ActManager.startActivity(SearchActivity.class);
                break;
            case R.id.toolbar_scan:
                PermissionUtils.openScan(getActivity());
                break;
            case R.id.toolbar_chat:
                ChatManager.toChat(getActivity());
                break;
        }
    }

    /**
     * Delivered on the main thread because it updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        ChatManager.updateNum(toolbarCircle);
    }

    @Override
    public StrollPresenter createPresenter() {
        return new StrollPresenter(this);
    }

}
