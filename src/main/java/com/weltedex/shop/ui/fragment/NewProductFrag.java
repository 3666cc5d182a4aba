/*
 * Loads two recommendation lists in parallel through mNewBis and shows them merged under section
 * titles in one ListView. loadData sets loadCounts to 2 and sends both requests. Each
 * arrayCallBack decrements the count and stores its list by type. When the count hits 0, it
 * renders either the merged list or an error view with a retry button. A row's interest toggle
 * goes to mInterestBiz when the user is logged in, and otherwise opens the login screen on tab 1.
 */
package com.weltedex.shop.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.entity.CategoryBase;
import com.weltedex.shop.bean.entity.CategoryBuilder;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.business.NewProductsBis;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.adapter.CategoryAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_new)
public class NewProductFrag extends BaseFragment implements BaseBusiness.ArrayListCallbackInterface{

    public static final String TAG = NewProductFrag.class.getSimpleName();
    @Bean
    CategoryAdapter mCategoryAdpater;

    @Bean
    NewProductsBis mNewBis;

    @Bean
    UserUtils mUserUtils;

    @Bean
    InterestBiz mInterestBiz;

    @ViewById
    ListView mListView;

    @ViewById
    ViewStub vs_error;
    View errorLayout;

    @ViewById
    FrameLayout newsContainer;

    private ArrayList<CategoryItemBean> weekly;
    private ArrayList<CategoryItemBean> monthly;
    /**
     * Number of requests still outstanding for the current load.
     */
    private AtomicInteger loadCounts;

    @AfterViews
    void afterViews() {
        //初始化设置
        mListView.setAdapter(mCategoryAdpater);
        mCategoryAdpater.setCallback(new CategoryAdapter.CategoryAdpaterCallback() {
            @Override
            public void itemInterestClick(int desiId, boolean isInterest) {
                if (mUserUtils.isUserLogin()) {
                    mInterestBiz.changeInterest(desiId, isInterest);
                } else {
                    LoginRegistActivity_.intent(baseActivity).selectTab(1).start();
                }
            }
        });
        //设置相关监听器
        mNewBis.setArrayListCallbackInterface(NewProductFrag.this);
        //赋初值
        loadCounts = new AtomicInteger();
        //加载数据
        loadData();
    }

    void loadData(){
        // Resets the count to 2 and clears both lists, so data from an earlier load cannot show up
        // in this one.
        loadCounts.getAndSet(2);
        //加载前打开加载条
        showProgress();
        weekly = null;
        monthly = null;
        mNewBis.getWeeklyRmd();
        mNewBis.getMothlyRmd();
    }

    @Override
    @UiThread
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
        // Results that arrive after the host is finishing are dropped without changing the count.
        if(baseActivity == null || baseActivity.isFinishing())
        {
            return ;
        }
        // Decremented for every delivered callback, even one with an unknown type or null list.
        // For example, weekly arrives (2 to 1) and monthly comes back null (1 to 0), so only the
        // weekly section renders.
        loadCounts.getAndDecrement();
        if(type == 60000 && arrayList != null) {
            try{
                // If the result is not an ArrayList, the cast fails and the list is treated as
                // missing.
                weekly = (ArrayList<CategoryItemBean>) arrayList;
            }catch (Exception ex) {
                ex.printStackTrace();
                weekly = null;
            }
        }
        if(type == 60001 && arrayList != null) {
            try{
                monthly = (ArrayList<CategoryItemBean>) arrayList;
            }catch (Exception ex) {
                ex.printStackTrace();
                monthly = null;
            }
        }
        if(loadCounts.get() == 0) {
            disProgress();
            /**
             * 两个数据都为空时显示错误页面
             */
            if(weekly == null && monthly == null ){
                // The ViewStub can inflate only once, so errorLayout is kept for reuse;
                // onDestroyView clears it for the next view hierarchy.
                if(errorLayout == null ){
                    errorLayout = vs_error.inflate();
                    Button btnRetry = (Button) errorLayout.findViewById(R.id.btnRetry);
                    btnRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            loadData();
                        }
                    });
                }
                errorLayout.setVisibility(View.VISIBLE);
                newsContainer.setVisibility(View.GONE);
            }else {
                // Weekly comes before monthly whatever order the responses arrived in, and a title
                // row precedes each list that is present.
                ArrayList<CategoryBase> newMerge = new ArrayList<>();
                if(weekly != null) {
                    newMerge.add(CategoryBuilder.getCategoryTitle(getString(R.string.newsWeekly)));
                    newMerge.addAll(weekly);
                }
                if(monthly != null ) {
                    newMerge.add(CategoryBuilder.getCategoryTitle(getString(R.string.newsMonthly)));
                    newMerge.addAll(monthly);
                }
                mCategoryAdpater.setData(newMerge);
                if(errorLayout != null)
                    errorLayout.setVisibility(View.GONE);
                newsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detached while stopped so results are not delivered here; onResume attaches it again.
        mNewBis.setArrayListCallbackInterface(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        errorLayout = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mNewBis.setArrayListCallbackInterface(NewProductFrag.this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
