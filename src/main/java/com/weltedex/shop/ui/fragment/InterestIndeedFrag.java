/*
 * Shows the logged-in user's followed items in a list and lets the user pick several and delete
 * them. Items are requested through mInterestBis and arrive in objectCallBack. That fills the
 * shared lists field, which the adapter, item clicks, select-all and deletion all read and change.
 * isModifyState switches between browse mode, where a click opens the item's Uri, and edit mode,
 * where a click toggles isModifyChose. changeToEditState and changeToFinishState flip that flag
 * and show or hide the delete bar. Deleting sends the request, also unfollows through
 * mInterestBiz, prunes lists locally and reports hasData(false) to the registered callback once
 * nothing is left.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.QueryInterestResp;
import com.weltedex.shop.business.InterestBis;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.cache.CategoryItemCache;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.CategoryItemListAdapter;
import com.weltedex.shop.utils.LifeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_interest_indeed)
public class InterestIndeedFrag extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, BaseBusiness.ObjectCallbackInterface, PullToRefreshView.OnFooterRefreshListener, CategoryItemListAdapter.CallBackOnCateGoryItemList, View.OnClickListener{

    @ViewById
    ImageView selectAll;

    @ViewById
    PullToRefreshView pullToRefresh;

    @ViewById
    ListView mListView;

    @ViewById
    View emptyLayout;

    @Bean
    InterestBis mInterestBis;

    @Bean
    CategoryItemListAdapter adapter;

    private View rootView;

    /**
     * Starts empty, so size checks and loops are valid before the first load.
     */
    ArrayList<CategoryItemBean> lists = new ArrayList<CategoryItemBean>();

    /**
     * Blocks overlapping loads: loadData sets it before sending the request, and only
     * objectCallBack with type 0 clears it.
     */
    public boolean isLoadingData = false;

    //是否为删除状态
    public boolean isModifyState = false;

    //是否有关注内容的回调函数
    public CallBackOnInterestIndeed callBack;

    @ViewById
    LinearLayout deleteLayout;

    @ViewById
    View include_delete_layout;

    @ViewById
    RelativeLayout totalInfoLayout;

    @Bean
    InterestBiz mInterestBiz;//取消关注(收藏)商品

    @Bean
    UserUtils userUtils;

    @AfterViews
    void afterViews(){
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        //上拉下拉控件 相关监听器注册
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        // Header and footer are hidden, and both refresh callbacks are empty, so pull gestures
        // never trigger a reload.
        pullToRefresh.isAllowDisplayHeader(false);
        pullToRefresh.isAllowDisplayFooter(false);

        //bis 相关回调
        mInterestBis.setObjectCallbackInterface(this);

        adapter.setCallBack(this);

        // Disabled at start because nothing is selected yet; checkDeleteShouldEnable turns it on
        // once any item has isModifyChose set.
        deleteLayout.setEnabled(false);
        deleteLayout.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        selectAll.setSelected(false);

        totalInfoLayout.setVisibility(View.GONE);

        adapter.setIsAutoModifyChoseState(true);

        totalInfoLayout.setOnClickListener(this);
    }

    public static final String TAG = InterestIndeedFrag.class.getSimpleName();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached rootView is reused. If it is still attached to an old parent, it is detached
        // so it can be added again. The else branch runs only when rootView is null, and then it
        // inflates without a parent and sets match-parent params itself. A cached view with no
        // parent is returned unchanged.
        if (rootView != null && rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        } else if (rootView == null || rootView.getParent() != null) {
            rootView = inflater.inflate(R.layout.fragment_interest_indeed, null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return rootView;
    }

    public void loadData() {

        // Does nothing while a load is in flight. When logged in, it shows progress and requests;
        // the answer comes back in objectCallBack type 0. When logged out, it empties the list and
        // leaves edit mode, which reports hasData(false), and shows the empty layout.
        if (mInterestBis != null && !isLoadingData) {
            if (userUtils.isUserLogin()) {
                showProgress();
                isLoadingData = true;
                mInterestBis.loadInterestIndeed();
            } else {
                //用户未登陆
                lists.clear();
                changeToFinishState();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads once the activity exists, because showProgress and the callback's progress
        // dismissal go through the host activity.
        loadData();
    }

    @Override
    @UiThread
    public void objectCallBack(int type, BaseObject t) {
        // Progress is dismissed before the type is checked, so a callback of any type hides it.
        baseActivity.progressBar.cancel();
        switch (type) {
            case 0://请求我关注的
                isLoadingData = false;
                if (t != null) {
                    QueryInterestResp response = (QueryInterestResp) t;
                    // An empty or null response shows the empty layout but leaves lists and the
                    // adapter as they were.
                    if (response.item != null && response.item.size() > 0) {
                        lists.clear();
                        // lists is replaced by whatever the cache returns after merging
                        // response.item.
                        lists = CategoryItemCache.getSingleton().addAllAndReflash(response.item);
                        // Leaves edit mode and clears every selection before the adapter gets the
                        // new data.
                        changeToFinishState();
                        adapter.setAllData(lists, mListView);
                        emptyLayout.setVisibility(View.GONE);
                        //回调回去 进行tips的显示
                        if (lists != null && lists.size() > 0) {
                            if (callBack != null) {
                                callBack.hasData(true);
                            }
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside lists. In edit mode it toggles the item and then recomputes
        // both the delete button and the select-all icon.
        if (position >= 0 && position < lists.size()) {
            if (isModifyState) {
                lists.get(position).isModifyChose = !lists.get(position).isModifyChose;
                checkDeleteShouldEnable();
                adapter.notifyDataSetChanged();
                boolean isAllSelect = isAllSelect();
                selectAll.setSelected(isAllSelect);
            } else {
                // In browse mode it navigates to the item's Uri.
                LifeUtils.jumpwhere(baseActivity, lists.get(position).Uri, false);
            }
        }
    }


    /**
     * Returns true as soon as one item is chosen, and false for an empty list.
     */
    public boolean isDeleteShouldEnable() {
        boolean isEnable = false;
        for (CategoryItemBean bean : lists) {
            if (bean.isModifyChose) {
                isEnable = true;
                break;
            }
        }
        return isEnable;
    }

    /**
     * Returns true unless some item is unchosen. For example, with 3 items of which 2 are chosen
     * it returns false. An empty list returns true.
     */
    public boolean isAllSelect() {
        boolean isAllSelect = true;
        for (CategoryItemBean bean : lists) {
            if (!bean.isModifyChose) {
                isAllSelect = false;
                break;
            }
        }
        return isAllSelect;
    }

    public int getListsSize() {
        return lists.size();
    }


    /**
     * 修改成可以编辑状态
     */
    public void changeToEditState() {
        isModifyState = true;
        if (adapter != null) {
            adapter.setIsModifyState(isModifyState);
            adapter.notifyDataSetChanged();
        }
        // Shows the select-all and delete bars. The delete button is recomputed from any
        // selections already set.
        totalInfoLayout.setVisibility(View.VISIBLE);
        include_delete_layout.setVisibility(View.VISIBLE);
        checkDeleteShouldEnable();
    }

    /**
     * 修改成不可以编辑状态
     */
    public void changeToFinishState() {
        isModifyState = false;
        if (adapter != null) {
            adapter.setIsModifyState(isModifyState);
            adapter.notifyDataSetChanged();
        }
        totalInfoLayout.setVisibility(View.GONE);
        include_delete_layout.setVisibility(View.GONE);
        // Reports hasData(false) only when the list is empty. A non-empty list never reports true
        // here.
        if (callBack != null && getListsSize() == 0) {
            callBack.hasData(false);
        }
        // Clears every selection, so the next edit mode starts with nothing chosen, and the delete
        // button is then disabled.
        changeListsSelecteState(false);
        checkDeleteShouldEnable();
    }

    @Click
    void toLook() {
        //跳到首页
        eventBus.post(MyEvent.GeneralEvent.EVENT_PERFORM_CLICK_HOME);
        getActivity().finish();
    }


    @Override
    public void choseCategory(int ItemInfoId, boolean nowIsChose) {
        showProgress();
        mInterestBis.changeInterestIndeed(ItemInfoId, nowIsChose);
        mInterestBiz.changeInterest(ItemInfoId, !nowIsChose);
        deleteCategory(ItemInfoId);
        checkListsSize();
    }

    /**
     * 删除已选中的类目
     */
    public void deleteSelectCategoty() {
        if(lists != null){
            // Builds a comma-separated id string in list order; for example, chosen ids 5 and 9
            // give "5,9".
            String ItemInfoId = "";
            ArrayList<Integer> waitDelete = new ArrayList<Integer>();
            int size = lists.size();
            for(int i=0;i<size;i++) {
                CategoryItemBean item = lists.get(i);
                if(item.isModifyChose) {
                    if(ItemInfoId.length() == 0){
                        ItemInfoId += item.ItemInfoId;
                    } else {
                        ItemInfoId += "," + item.ItemInfoId;
                    }
                    // The same ids are collected as integers for local removal after the loop.
                    waitDelete.add(item.ItemInfoId);

                    /**
                     * 此处将原先关注的信息同时停止关注
                     */
                    mInterestBiz.changeInterest(item.ItemInfoId, false);

                    /**
                     * 同时修改关注的缓存，改成不喜欢的状态
                     */
                    CategoryItemCache.getSingleton().changeToNotChose(item);
                }
            }
            showProgress();
            // One request covers all selected ids. The local list is pruned right away and pushed
            // back to the adapter.
            mInterestBis.removeInterestIndeed(ItemInfoId);
            deleteCategory(waitDelete);
            if(adapter != null) {
                adapter.setData(lists);
                adapter.notifyDataSetChanged();
            }
            // When nothing is left, it hides both bars and reports no data. checkListsSize then
            // repeats this and leaves edit mode.
            if (lists.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                totalInfoLayout.setVisibility(View.GONE);
                include_delete_layout.setVisibility(View.GONE);
                if(callBack != null) {
                    callBack.hasData(false);
                }
            }
            checkListsSize();
            checkDeleteShouldEnable();
        }
    }

    /**
     * 关注的兴趣爱好是否还有内容
     */
    public void checkListsSize() {
        // Runs after every removal. An empty or null list reports hasData(false), shows the empty
        // layout and resets edit mode.
        if (lists == null || lists.size() == 0) {

            //回调回去 进行tips的显示
            if (callBack != null) {
                callBack.hasData(false);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            include_delete_layout.setVisibility(View.GONE);
            changeToFinishState();
        }
    }

    /**
     * 具体的删除操作
     * @param ItemInfoIds 要删除的商品id
     */
    public void deleteCategory(ArrayList<Integer> ItemInfoIds) {
        if (lists != null) {
            // Removes through the iterator so the list can shrink during the loop. It only changes
            // lists; refreshing the adapter is up to the caller.
            Iterator<CategoryItemBean> iterator = lists.iterator();
            while(iterator.hasNext()) {
                CategoryItemBean item = iterator.next();
                if(includeThisItemInfo(ItemInfoIds, item)) {
                    iterator.remove();
                }
            }

        }
    }

    /**
     * 看下是否包含当前的item
     */
    public boolean includeThisItemInfo(ArrayList<Integer> ItemInfoIds, CategoryItemBean item) {
        // Linear scan of ItemInfoIds, so a removal costs one pass of the ids per list item.
        boolean result = false;
        int size = ItemInfoIds.size();
        for(int i=0;i<size;i++) {
            if (item.ItemInfoId == ItemInfoIds.get(i)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Removes every entry with this id and then hands the whole list back to the adapter.
     */
    public void deleteCategory(int ItemInfoId) {
        if (lists != null) {
            Iterator<CategoryItemBean> iterator = lists.iterator();
            while(iterator.hasNext()) {
                CategoryItemBean item = iterator.next();
                if(item.ItemInfoId == ItemInfoId) {
                    iterator.remove();

                }
            }

        }
        if(adapter != null) {
            adapter.setAllData(lists, mListView);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 通知是否还有关注内容，用来改变tips状态
     */
    public interface CallBackOnInterestIndeed {
        public void hasData(boolean hasData);

    }

    public void setCallBack(CallBackOnInterestIndeed callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the instrumentation agent before handling it.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.selectAll:
                // Flips the select-all icon and applies the new state to every item, so per-item
                // choices are overwritten.
                if(selectAll.isSelected()) {
                    selectAll.setSelected(false);
                    changeListsSelecteState(false);
                } else {
                    selectAll.setSelected(true);
                    changeListsSelecteState(true);
                }
                checkDeleteShouldEnable();
                break;
            case R.id.deleteLayout:
                deleteSelectCategoty();
                break;
        }
    }

    public void changeSelectAllSelected(boolean selected) {
        // Null check because the views may not be injected yet when this is called from outside.
        if (selectAll != null) {
            selectAll.setSelected(selected);
        }
    }

    /**
     * Enables delete exactly when at least one item is chosen.
     */
    public void checkDeleteShouldEnable() {
        boolean isEnable = isDeleteShouldEnable();
        if (deleteLayout != null) {
            deleteLayout.setEnabled(isEnable);
        }
    }

    public void changeSelectAllState(boolean selected) {
        if (selectAll != null) {
            selectAll.setSelected(selected);
        }
    }

    /**
     * Sets every item's isModifyChose to the argument and redraws.
     */
    public void changeListsSelecteState(boolean isAllSelected) {
        if (lists != null) {
            for (CategoryItemBean bean : lists) {
                if (isAllSelected) {
                    bean.isModifyChose = true;
                } else {
                    bean.isModifyChose = false;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing under TAG; onPause ends it.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
