/*
 * Runs the home screen's tab bar, the frame under it and a floating action image. initTab sets up
 * a horizontal tab list, renders tabs cached under "tab_home", then fetches them again. When the
 * fetched JSON differs from the cache, every child fragment made so far is removed and the tab
 * list is reloaded. updateSelect builds one fragment per tab Id on first use, keeps it in map, and
 * then only hides the previous fragment and shows the chosen one. getFloatBtnInfoNative fills the
 * floating image, and initButton animates it while any list passed in by a child page scrolls.
 */
package com.weltedex.shop.func.start.home.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.FloatBtnBean;
import com.weltedex.shop.db.TabBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.start.home.adapter.TabAdapter;
import com.weltedex.shop.func.start.home.view.BrowserFragment;
import com.weltedex.shop.func.start.home.view.ChannerFragment;
import com.weltedex.shop.func.start.home.view.IndexFragment;
import com.weltedex.shop.func.start.home.view.NewFragment;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
import com.weltedex.shop.func.start.home.widget.CenterLayoutManager;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.TencentManagerService;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * jsonCache, map, oldFragment and isRight are shared by all callbacks here, and the callbacks run
 * on the caller's thread.
 */
public class RecommendPresenter extends MvpPresenter<RecommendFragment> {
    TabAdapter adapter;
    CenterLayoutManager layoutManager;
    String jsonCache;
    /**
     * The fragment shown last, hidden when another tab is chosen.
     */
    Fragment oldFragment;
    /**
     * Tab Id to the fragment built for it, so switching back to a tab reuses its fragment.
     */
    Map<Integer,Fragment> map=new HashMap<>();

    /**
     * True after the drag animation has played and before the idle animation plays, so each
     * animation runs once per scroll gesture.
     */
    boolean isRight;

    TencentManagerService tencentManagerService;

    public RecommendPresenter(RecommendFragment fragment) {
        super(fragment);
    }

    /**
     * Must be called before smoothScrollToPosition or updateSelect, because it creates adapter and
     * layoutManager.
     */
    public void initTab(){
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                getData();
            }
        });

        adapter=new TabAdapter(getContext());
        adapter.setFragment(getView());
        layoutManager=new CenterLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getView().tabRecyclerView.setLayoutManager(layoutManager);
        getView().tabRecyclerView.setAdapter(adapter);

        jsonCache= DatabaseManager.getInstance().getCache("tab_home");
        if(!TextUtils.isEmpty(jsonCache)){
            updateUI();
        }
        getData();
    }

    public void smoothScrollToPosition(int position){
        try {
            // A new, empty RecyclerView.State is passed in; any exception from the scroll is
            // printed and ignored.
            layoutManager.smoothScrollToPosition(getView().tabRecyclerView, new RecyclerView.State(), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData(){
        getView().addSubscription(ApiFacory.getApi().getHomeTab(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                String json=result.getData()!=null?result.getData().toString():"";
                // Tabs are rebuilt only when the response text differs from the cached text, which
                // avoids throwing away every child fragment on an unchanged reload.
                if(!TextUtils.equals(jsonCache,json)){
                    jsonCache=json;
                    DatabaseManager.getInstance().saveCache(json,"tab_home");
                    updateUI();
                }
            }

            @Override
            public void error(int state, String message, HttpResult data) {
                // Failures only replace the loading page, so tabs shown from cache stay visible.
                if(getView().statePageView.isShowLoading()){
                    getView().statePageView.showErrorPage();
                }
            }
        }));
    }

    private void updateUI(){
        try {
            // Old fragments are removed and map is cleared so that the next updateSelect builds
            // fresh fragments for the new tab list.
            if (map.size() > 0) {
                FragmentTransaction ft = getView().getChildFragmentManager().beginTransaction();
                for (Map.Entry<Integer, Fragment> entry : map.entrySet()) {
                    ft.remove(entry.getValue());
                }
                ft.commit();
                map.clear();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }

        try {
            List<TabBean> list=GsonUtils.jsonToList(jsonCache,TabBean.class);
            // Keeps the selected index in range. Example: select 5 with a new list of 3 tabs
            // resets it to 0. A null list leaves it as it is.
            if(list!=null&&adapter.select>=list.size()){
                adapter.select=0;
            }
            adapter.updateData(list);
            // The page state follows the adapter's item count after the update.
            if(adapter.getItemCount()>0){
                getView().statePageView.showSucceePage();
            }else {
                getView().statePageView.showEmptyPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSelect(TabBean tab) {
        FragmentTransaction ft = getView().getChildFragmentManager().beginTransaction();
        Fragment fragment=map.get(tab.Id);
        // A fragment is only built and added the first time a tab Id is chosen; after that it is
        // only shown or hidden.
        if (fragment == null) {
            // TabType 1 maps a native Code to a fragment class, and any other type opens tab.Uri
            // in a BrowserFragment. A non-empty ActCode takes precedence over Code.
            if (tab.TabType == 1) {
                if (!TextUtils.isEmpty(tab.ActCode)||tab.Code.equals("home")) {
                    fragment = new IndexFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_actcode", tab.ActCode);
                    fragment.setArguments(bundle);
                } else if (tab.Code.equals("newArrival")) {
                    fragment = new NewFragment();
                } else if (tab.Code.equals("mainCategory")) {
                    fragment = new ChannerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_item_id", "" + tab.ItemIndexId);
                    fragment.setArguments(bundle);
                }
            } else {
                fragment = new BrowserFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_url", tab.Uri);
                fragment.setArguments(bundle);
            }

            // A TabType 1 tab whose Code matches none of the cases returns here without
            // committing, so the current fragment stays shown.
            if (fragment == null) {
                return;
            }
            map.put(tab.Id,fragment);
            try {
                ft.add(R.id.homeFrame, fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldFragment != null) {
            ft.hide(oldFragment);
        }

        ft.show(fragment);
        // commitAllowingStateLoss lets the switch go through even after the host has saved its
        // state.
        ft.commitAllowingStateLoss();
        oldFragment = fragment;
    }

    public void getFloatBtnInfoNative(){
        // The image stays hidden unless a valid response arrives.
        getView().ivFloatImage.setVisibility(View.GONE);
        getView().addSubscription(ApiFacory.getApi().FloatBtnInfoNative(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                if(result.getData()!=null){
                    FloatBtnBean bean=GsonUtils.jsonToObject(result.getData().toString(), FloatBtnBean.class);
                    // Only GoType 1 (URL) and GoType 2 (mini-program) are shown; any other value
                    // leaves the image hidden.
                    if(bean!=null&&(bean.GoType==1||bean.GoType==2)){
                        FrescoManager.load(getView().ivFloatImage,bean.ImageUrl, DensityUtils.dp2px(45),DensityUtils.dp2px(45));
                        getView().ivFloatImage.setVisibility(View.VISIBLE);

                        getView().ivFloatImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(bean.GoType==1) { //打开链接
                                    UrlIntercept.urlGo(bean.ImageUrlLink);
                                }else  if(bean.GoType==2) {
                                    // The Tencent service is looked up by route path on the first
                                    // click only and then reused.
                                    if(tencentManagerService==null) {
                                        tencentManagerService = (TencentManagerService) HelperRoute.getService("/lib_tencent/TencentManagerImpl");
                                    }
                                    tencentManagerService.openWxMini(bean.MP_APPUserName,bean.ImageUrlLink);
                                }
                            }
                        });
                    }
                }
            }
        }));
    }

    /**
     * Called by child pages such as NewPresenter with their own lists. Every registered list
     * shares the same isRight flag.
     */
    public void initButton(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll animations run only while the floating image is visible.
                if(getView().ivFloatImage.getVisibility()==View.VISIBLE){
                    // Idle plays anim_left only if a drag had played anim_right, and a drag plays
                    // anim_right only once until the list goes idle.
                    if(newState==RecyclerView.SCROLL_STATE_IDLE) {
                        if(isRight) {
                            isRight = false;
                            getView().ivFloatImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_left));
                        }
                    }else if (newState==RecyclerView.SCROLL_STATE_DRAGGING){
                        if(!isRight) {
                            isRight = true;
                            getView().ivFloatImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_right));
                        }
                    }
                }
            }
        });
    }
}
