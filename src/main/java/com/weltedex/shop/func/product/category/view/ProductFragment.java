/*
 * Hosts the product category screen, whose layout holds two RecyclerViews and a toolbar with scan,
 * search and chat buttons plus a badge view. initUI hands startup to ProductPresenter and
 * refreshes the badge through ChatManager. Each time the fragment becomes visible to the user, the
 * presenter reloads its data. Toolbar clicks are routed by view id, and a ChatEvent refreshes the
 * same badge.
 */
package com.weltedex.shop.func.product.category.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.ChatEvent;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.chat.UnicornManager;
import com.weltedex.shop.func.product.category.presenter.ProductPresenter;
import com.weltedex.shop.func.product.search.view.SearchActivity;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.PermissionUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFragment extends MvpFragment<ProductPresenter> {

    @BindView(R.id.rvCategory)
    public RecyclerView rvCategory;
    @BindView(R.id.rvGoods)
    public RecyclerView rvGoods;
    @BindView(R.id.toolbar_circle)
    public View toolbarCircle;

    @Override
    public Object layout() {
        return R.layout.product_fragment;
    }

    @Override
    public void initUI(View view) {

        getPresenter().onInit();
        ChatManager.updateNum(toolbarCircle);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers a reload and becoming hidden does nothing, so data is
        // fetched again on every return to this page.
        if (isVisibleToUser) {
            getPresenter().getData();
        }
    }

    @OnClick({R.id.toolbar_scan, R.id.toolbar_search, R.id.toolbar_chat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_scan:
                //扫描二维码
                PermissionUtils.openScan(getActivity());
                break;
            case R.id.toolbar_search:
                ActManager.startActivity(SearchActivity.class);
                break;
            case R.id.toolbar_chat://跳转到7鱼
                // When UnicornManager.isEnable7Yu() returns true the chat opens through
                // UnicornManager, otherwise through ChatManager.
                if (UnicornManager.isEnable7Yu())
                    UnicornManager.toChat(getActivity());
                else
                    ChatManager.toChat(getActivity());

                break;
        }
    }

    /**
     * Delivered on the main thread, so touching the badge view here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        ChatManager.updateNum(toolbarCircle);
    }

    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter(this);
    }


}
