/*
 * Shows an activity page list keyed by an act code, either on its own or nested inside
 * StoreFragment. Setup decides where the code comes from, then asks the presenter for data, and a
 * login event repeats that request.
 */
package com.weltedex.shop.func.start.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.start.home.presenter.IndexPresenter;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends MvpFragment<IndexPresenter> {
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ivUp)
    public ImageView ivUp;
    @BindView(R.id.ivFloatBottom)
    public SimpleDraweeView ivFloatBottom;
    @BindView(R.id.llFloatItems)
    public LinearLayout llFloatItems;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Assigned in initUI before getData is called, whichever branch supplies it.
     */
    public String actCode;

    @Override
    public IndexPresenter createPresenter() {
        return new IndexPresenter(this);
    }

    @Override
    public Object layout() {
        return R.layout.home_fragment_recommend_index;
    }

    @Override
    public void initUI(View view) {
        // When this fragment is nested in StoreFragment, it uses the parent's actCode and disables
        // pull-to-refresh. StoreFragment assigns actCode before it commits this child, so the
        // value is already present. When the fragment stands alone, getParentFragment() returns
        // null, the instanceof test fails, and the code comes from the "extra_actcode" argument
        // instead.
        if (getParentFragment() instanceof StoreFragment) {
            smartRefreshLayout.setEnableRefresh(false);
            actCode = ((StoreFragment) getParentFragment()).actCode;
        } else {
            actCode = getArguments().getString("extra_actcode");
        }

        getPresenter().getData();
    }

    @Subscribe
    @Override
    public void onEvent(LoginEvent event) {
        getPresenter().getData();
    }
}
