/*
 * Fragment for the user's own page, showing a header avatar, a refresh layout and a list, with
 * loading delegated to a UserPresenter. initUI runs the presenter's onInit and, when signed in,
 * loads info and level. Each time the page becomes visible it reloads info and level for a
 * signed-in user or resets the avatar otherwise; on the first visible call only it also requests
 * adverts, getLike(1) and service data. A LoginEvent from EventBus updates the avatar, reloads,
 * scrolls the list to the top, hides the toolbar and zeroes the presenter's totalDy.
 */
package com.weltedex.shop.func.user.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.user.me.presenter.UserPresenter;
import com.weltedex.shop.func.user.setting.SettingActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class UserFragment extends MvpFragment<UserPresenter> {

    @BindView(R.id.toolbar)
    public View toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_setting)
    public ImageView toolbarSetting;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.sdvAvatar)
    public SimpleDraweeView sdvAvatar;

    /**
     * Starts true and is cleared on the first visible call, so adverts, getLike(1) and service
     * data are requested only once per fragment instance.
     */
    private boolean isInit = true;

    @Override
    public void initUI(View view) {
        getPresenter().onInit();
        loadData();
    }

    @Override
    public Object layout() {
        return R.layout.user_me_fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if (isInit) {
                isInit = false;
                getPresenter().getAdvert();
                getPresenter().getLike(1);
                getPresenter().loadService();
            }

            // Runs on every show, so changes made on other screens (profile, level, avatar) are
            // picked up when the page returns.
            if (UserManager.isLogin()) {
                getPresenter().loadInfo();
                getPresenter().loadLevel();
                String status = UserManager.getUser().CustomerIcon;
                FrescoManager.load(sdvAvatar, status);
            } else {
                sdvAvatar.setImageResource(R.mipmap.icon_touxiang);
                // The presenter's adapter may not exist yet at this point, so item 0 is refreshed
                // only when it does.
                if(getPresenter().adapter != null)
                    getPresenter().adapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Shared by initUI and onEvent; it does nothing when signed out, leaving the header to the
     * avatar reset done by the callers.
     */
    private void loadData(){
        if (UserManager.isLogin()) {
            getPresenter().loadInfo();
            getPresenter().loadLevel();
        }
    }

    @OnClick({R.id.toolbar_user, R.id.toolbar_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_user:
                ActManager.startActivity(UserInfoActivity.class);
                break;
            case R.id.toolbar_setting:
                ActManager.startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    @Subscribe()
    public void onEvent(LoginEvent event) {
        if (UserManager.isLogin()) {
            String status = UserManager.getUser().CustomerIcon;
            FrescoManager.load(sdvAvatar, status);
        } else {
            sdvAvatar.setImageResource(R.mipmap.icon_touxiang);
            getPresenter().adapter.notifyItemChanged(0);
        }
        // The header follows the new state while the page stays shown (login or logout from it).
        loadData();
        // Scrolling to the top, hiding the toolbar and zeroing totalDy go together, so the
        // presenter's stored scroll offset matches a list that is back at position 0.
        recyclerView.getLayoutManager().scrollToPosition(0);
        toolbar.setVisibility(View.GONE);
        getPresenter().totalDy = 0;

    }
}
