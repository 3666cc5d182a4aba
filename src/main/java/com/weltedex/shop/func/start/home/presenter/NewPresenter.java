/*
 * Drives a pull-to-refresh list of new-arrival data. The constructor sets up the adapter, the
 * layout manager, the retry button, the refresh listener and a back-to-top button. It also
 * registers the list with the parent RecommendFragment's presenter so that presenter can react to
 * scrolling here. getData first renders any JSON cached under "home_new" and then calls loadData.
 * loadData re-parses, re-caches and re-renders only when the server's JSON string differs from
 * jsonCache, so an unchanged response leaves the list as it is. totalDy is shared by the scroll
 * listener and the back-to-top click.
 */
package com.weltedex.shop.func.start.home.presenter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.bean.NewData;
import com.weltedex.shop.func.start.home.adapter.NewAdapter;
import com.weltedex.shop.func.start.home.view.NewFragment;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.NetworkUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NewPresenter extends MvpPresenter<NewFragment> {
    NewAdapter newAdapter;
    /**
     * Raw JSON last shown or saved; compared as a string with each response to skip redundant
     * updates.
     */
    String jsonCache;
    /**
     * Running sum of -dy, so it goes negative as the list scrolls down; only its absolute value is
     * used.
     */
    int totalDy=0;

    public NewPresenter(NewFragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Runs from the constructor, so the fragment's views must already exist when the presenter is
     * built.
     */
    private void init(){
        newAdapter=new NewAdapter(getActivity());
        getView().recyclerView.setAdapter(newAdapter);
        getView().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().statePageView.showLoadingPage();
                getData();
            }
        });

        getView().smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network, the refresh ends at once as failed instead of sending a
                // request.
                if(NetworkUtils.isNetWorkAvailable()) {
                    loadData();
                }else {
                    getView().smartRefreshLayout.finishRefresh(false);
                }
            }
        });

        ((RecommendFragment)getView().getParentFragment()).getPresenter().initButton(getView().recyclerView);

        initUp();
    }

    private void initUp(){
        getView().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 2000px in total gives totalDy -2000; on a 1920px-high
                // screen, 2000 >= 1920, so the up button appears, and it hides again once the list
                // is back within one screen of where counting began.
                totalDy -=dy;
                if(Math.abs(totalDy)>= ScreenUtils.getScreenHeight()){
                    getView().ivUp.setVisibility(View.VISIBLE);
                }else {
                    getView().ivUp.setVisibility(View.GONE);
                }
            }
        });

        getView().ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel is 250 / |totalDy|, so the scroll back to the top
                        // takes about 250 ms whatever the distance. Example: |totalDy| of 5000
                        // gives 0.05 ms per pixel.
                        float time=250;
                        return time/Math.abs(totalDy);
                    }
                };
                smoothScroller.setTargetPosition(0);
                getView().recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
            }
        });
    }

    public void getData(){
        jsonCache= DatabaseManager.getInstance().getCache("home_new");
        // A cached copy is shown at once so the page has content while the request runs.
        if(!TextUtils.isEmpty(jsonCache)){
            NewData bean=GsonUtils.jsonToObject(jsonCache,NewData.class);
            updateUI(bean);
        }
        loadData();
    }

    private void loadData(){
        // A retry from the error page goes back to the loading page, so next() and error() below
        // can pick the right page.
        if(getView().statePageView.isShowError()){
            getView().statePageView.showLoadingPage();
        }
        getView().addSubscription(ApiFacory.getApi().newArrival(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                // The loading page is only swapped when it is still showing, so a page already
                // shown from cache is not reset.
                if(getView().statePageView.isShowLoading()){
                    getView().statePageView.showSucceePage();
                }
                // The refresh indicator reports success only when the success page is what is
                // showing now.
                getView().smartRefreshLayout.finishRefresh(getView().statePageView.isShowSuccess());

                // A null payload becomes "", which still differs from a null jsonCache, so an
                // empty result is cached and rendered too.
                String json=data.getData()!=null?data.getData().toString():"";
                if(!TextUtils.equals(jsonCache,json)){
                    jsonCache=json;
                    DatabaseManager.getInstance().saveCache(jsonCache,"home_new");
                    NewData bean=GsonUtils.jsonToObject(json,NewData.class);
                    updateUI(bean);
                }
            }

            @Override
            public void error(int state, String message, HttpResult data) {
                // A network failure replaces only the loading page; cached content that is already
                // shown stays visible.
                if(getView().statePageView.isShowLoading()){
                    getView().statePageView.showErrorPage();
                }
                getView().smartRefreshLayout.finishRefresh(false);
            }
        }));
    }

    private void updateUI(NewData bean){
        newAdapter.setNewData(bean);

        // The adapter's item count after setNewData, not the bean itself, decides between the
        // success page and the empty page.
        if(newAdapter.getItemCount()>0){
            getView().statePageView.showSucceePage();
        }else{
            getView().statePageView.showEmptyPage();
        }
    }
}
