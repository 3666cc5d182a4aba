/*
 * Hosts the recommended home screen with its tab list, floating image and toolbar. Setup asks the
 * presenter to build the tabs and fetch floating-button info, then passes the toolbar_circle view
 * to ChatManager. Toolbar taps open scanning, chat or search. A login event refetches the
 * floating-button info, and a chat event updates the toolbar_circle view again on the main thread.
 */
package com.weltedex.shop.func.start.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.ChatEvent;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.chat.UnicornManager;
import com.weltedex.shop.func.product.search.view.SearchActivity;
import com.weltedex.shop.func.start.home.presenter.RecommendPresenter;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.PermissionUtils;
import com.weltedex.shop.widget.statepage.StatePageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends MvpFragment<RecommendPresenter> {
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.tabRecyclerView)
    public RecyclerView tabRecyclerView;
    @BindView(R.id.ivFloatImage)
    public SimpleDraweeView ivFloatImage;
    @BindView(R.id.toolbar_circle)
    public View toolbarCircle;


    @Override
    public Object layout() {
        return R.layout.home_fragment_recommend;
    }

    @Override
    public void initUI(View view) {
        getPresenter().initTab();
        getPresenter().getFloatBtnInfoNative();
        // ChatManager.updateNum receives the toolbar_circle view here, and the same call repeats
        // on every ChatEvent.
        ChatManager.updateNum(toolbarCircle);
    }

    @OnClick({R.id.toolbar_scan, R.id.toolbar_chat, R.id.toolbar_search, R.id.toolbar_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_scan:
                PermissionUtils.openScan(getActivity());
                break;
            case R.id.toolbar_chat:
                // The chat entry depends on UnicornManager.isEnable7Yu(). When it is true,
                // UnicornManager opens the chat; otherwise ChatManager does.
                if (UnicornManager.isEnable7Yu()) {
                    UnicornManager.toChat(getActivity());
                } else {
                    ChatManager.toChat(getActivity());
                }
                break;
            case R.id.toolbar_search:
                ActManager.startActivity(SearchActivity.class);
                break;
            default:
                break;
        }

    }

    @Subscribe
    @Override
    public void onEvent(LoginEvent event) {
        getPresenter().getFloatBtnInfoNative();
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, which the call needs because
     * it touches a view. The login handler above keeps the default posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        ChatManager.updateNum(toolbarCircle);
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }
}
