/*
 * Shows one product category as a scrolling list and lets the user re-sort or filter it. After the
 * activity is created, loadData asks CategoryBis for the category, and the reply arrives in
 * objectCallBack on the UI thread. objectCallBack flattens the reply into one list of header rows,
 * recommended items and shelves, hands it to CategoryAdapter, and shows either the list or a retry
 * layout. Sort clicks and the FilterActivity_ result go through queryBySort, and
 * filteredDataLoaded rebuilds the list from that reply. Scroll callbacks drive a floating filter
 * bar, a back-to-top button and a position counter, using the values the load paths set:
 * mFilterBarPosition, the shelf count and height, and mShowPosition.
 */
package com.weltedex.shop.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CategoryTwo;
import com.weltedex.shop.bean.data.CombinationChartArray;
import com.weltedex.shop.bean.data.Filter;
import com.weltedex.shop.bean.data.FilterGroup;
import com.weltedex.shop.bean.data.FilterItem;
import com.weltedex.shop.bean.entity.CategoryBase;
import com.weltedex.shop.bean.entity.CategoryBuilder;
import com.weltedex.shop.bean.entity.CategoryIcon;
import com.weltedex.shop.bean.entity.Exhibition;
import com.weltedex.shop.bean.response.CatetoryListNewResp;
import com.weltedex.shop.business.CategoryBis;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.FilterActivity_;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.adapter.CategoryAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_category)
public class CategoryFragment extends BaseFragment implements BaseBusiness.ObjectCallbackInterface {
    /**
     * Request code for FilterActivity_. onActivityResult reacts only to this code, and only when
     * the result is RESULT_OK.
     */
    protected static final int REQUEST_FILTER = 1;
    private static final String TAG = "CategoryFragment";

    /**
     * Lets the host receive the category name each time a category or filtered reply is turned
     * into a list. With no callback set, titles are dropped.
     */
    public static interface Callback {
        void onReceiveTitles(String title);
    }

    private Callback mCallback;
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @ViewById
    View datacontainer;
    /**
     * Inflated from vs_error the first time a reply arrives while no data is held, then reused. It
     * is cleared in onDestroyView so that a new view hierarchy inflates its own copy.
     */
    View errorLayout;

    /**
     * First list index from which the back-to-top button shows. -1 means not yet computed, and
     * Integer.MAX_VALUE means the list is too short for the button.
     */
    private int mShowPosition = -1;
    /**
     * Total count of numbered rows (recommended items plus shelves) from the last load. It is the
     * denominator of the position counter.
     */
    protected int mItemCount = 0;

    @Bean
    CategoryAdapter mCategoryAdpater;
    @ViewById
    ListView listview;
    @ViewById
    TextView itemIndex;
    @ViewById
    ViewStub vs_error;
    @ViewById
    ImageView toTop;

    /**
     * Loaded in init and replayed on each scroll stop to fade the position counter.
     */
    private Animation mAnim = null;

    @Bean
    CategoryBis mCategoryBiz;
    @Bean
    InterestBiz mInterestBiz;
    @ViewById
    LinearLayout filterbar;
    /**
     * Set in init to 1.8 times the measured bar height. It is also the top offset used whenever
     * the list jumps to a shelf.
     */
    private int mFilterBarHeight = 0; // 筛选栏高度

    /**
     * -1 when a category reply has no categories, -2 when a filtered reply has neither goods nor
     * categories, otherwise the list index of the first shelf.
     */
    private int mFilterBarPosition = -1; // 筛选栏索引位置
    /**
     * Shelf rows from mFilterBarPosition to the end of the list. Multiplied by mShelfHeight, it
     * tells whether all shelves fit within one screen.
     */
    private int mFilterShelftCount = 0; // 筛选栏下方的货架数量
    private int mShelfHeight = 0; // 货架高度

    /**
     * Last reply of either request type. It is null until one arrives, and while it is null
     * loadData will request again and the error layout is shown.
     */
    protected CatetoryListNewResp mResponse;

    /**
     * Read from the CATEGORY argument. If it is missing, the adapter is never attached and nothing
     * is loaded. childItemIndexId is reset to 0 after a successful jump.
     */
    protected CategoryTwo category;

    /**
     * Count of requests still awaited. Progress hides when it drops to zero or below.
     */
    protected AtomicInteger mHttpCount;



    @Bean
    UserUtils mUserUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure here, such as absent arguments, is only logged and leaves category null.
            category = (CategoryTwo) this.getArguments().getSerializable("CATEGORY");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Registered before loadData so that the first reply reaches objectCallBack.
        mCategoryBiz.setObjectCallbackInterface(this);
        mHttpCount = new AtomicInteger();
        mHttpCount.getAndSet(0);
        if (category != null) {
            listview.setAdapter(mCategoryAdpater);
            mCategoryAdpater.setCallback(new CategoryAdapter.CategoryAdpaterCallback() {

                @Override
                public void itemInterestClick(int itemInfoId, boolean state) {
                    // Interest changes need a signed-in user. Otherwise the login screen opens
                    // with tab 1 selected.
                    if (mUserUtils.isUserLogin()) {
                        mInterestBiz.changeInterest(itemInfoId, state);
                    } else {
                        LoginRegistActivity_.intent(baseActivity).selectTab(1).start();
                    }
                }
            });
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old error view belongs to the destroyed hierarchy, so it is dropped and inflated
        // again on the next failed load.
        errorLayout = null;
    }

    protected void loadData() {
        // Requests only while no reply is held. A retry after a failed load fetches again, but a
        // loaded page is not refetched.
        if (mResponse == null) {
            showProgress();
            mHttpCount.getAndIncrement();
            mCategoryBiz.getCategory(category.parentItemIndexId);
        }
    }

    protected void init() {
        filterbar.setVisibility(View.GONE);
        // The bar is measured with unspecified specs so its natural height is known even while
        // GONE. For example, a measured 50 px gives mFilterBarHeight 90.
        filterbar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mFilterBarHeight = (int) (filterbar.getMeasuredHeight() * 1.8);
        toTop.setVisibility(View.GONE);
        toTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The button state is set for position 0 directly rather than waiting for a scroll
                // callback.
                listview.setSelection(0);
                changeToTopStatus(0);
            }
        });

        mAnim = AnimationUtils.loadAnimation(baseActivity, R.anim.toast_alpha_2s);
        // The listener shows the counter while the animation runs and hides it when the animation
        // ends.
        mAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                itemIndex.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                itemIndex.setVisibility(View.GONE);
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 回到头部
                changeToTopStatus(-1);
                // The counter follows the last visible row. Rows that are not CategoryItemBean
                // leave it unchanged. For example, the 12th of 40 numbered rows shows "12/40".
                if (mCategoryAdpater != null) {
                    int nowPosition = listview.getLastVisiblePosition();
                    CategoryBase data = (CategoryBase) mCategoryAdpater.getItem(nowPosition);
                    if (data instanceof CategoryItemBean) {
                        CategoryItemBean item = (CategoryItemBean) data;
                        if (item != null) {
                            itemIndex.setText(String.format("%d/%d", item.itemIndex, mItemCount));
                            startAnim();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 处理筛选栏的滚动位置
                changeFilterBarStatus(firstVisibleItem);

            }
        });
    }

    /**
     * Sort code sent with queries. -1 means none was chosen and the request omits it; 1 is sales,
     * 2 is newest, and 3 and 4 are price, where 3 shows the descending icon and 4 the ascending
     * one.
     */
    protected int mCurrentSort = -1;

    @Click
    void layout_sortbynew() {
        // Clicking the active sort again sends no request.
        if (mCurrentSort != 2) {
            mCurrentSort = 2;
            queryBySort(null);
        }
    }
    @ViewById
    TextView sortbynew;

    @Click
    void layout_sortbysale() {
        if (mCurrentSort != 1) {
            mCurrentSort = 1;
            queryBySort(null);
        }
    }
    @ViewById
    TextView sortbysale;
    @ViewById
    TextView sortbyprice;
    @ViewById
    ImageView img_sortbyprice;

    @Click
    void layout_sortbyprice() {
        // The first price click from any other sort gives 4. Each further click flips between 4
        // and 3, and every click queries.
        if (mCurrentSort == 4) {
            mCurrentSort = 3;
        } else {
            mCurrentSort = 4;
        }
        queryBySort(null);
    }
    @ViewById
    TextView sortbyfilter;
    @ViewById
    ImageView img_sortbyfilter;
    /**
     * Filter shown in FilterActivity_. It is built from the reply's filter items on first use,
     * then replaced by each distinct result that comes back.
     */
    protected Filter mLastFilter = null;

    @Click
    void layout_sortbyfilter() {
        // Built only once, and only when the reply offers filter items. Otherwise the previous
        // filter, or null, is passed on.
        if (mLastFilter == null && mResponse != null && mResponse.InnerData != null && mResponse.InnerData.FilterItems != null
                && mResponse.InnerData.FilterItems.size() > 0) {
            mLastFilter = new Filter();
            List<FilterGroup> fGroup = new ArrayList<FilterGroup>();
            // A single selected group holds every filter item. Each item starts unselected and
            // wraps its response item so that getIndentity can read the id later.
            FilterGroup filterGroup = new FilterGroup();
            filterGroup.setSelected(true);
            filterGroup.setGroupName("全部" + mResponse.InnerData.ItemIndexName + "产品");
            fGroup.add(filterGroup);
            mLastFilter.setFilters(fGroup);

            List<FilterItem> filterItems = new ArrayList<FilterItem>();
            filterGroup.setFilterItem(filterItems);
            for (com.weltedex.shop.bean.response.FilterItem filterItem : mResponse.InnerData.FilterItems) {
                FilterItem item = new FilterItem();
                item.setItemName(filterItem.ItemIndexName);
                item.setObject(filterItem);
                item.setSelected(false);
                filterItems.add(item);

            }

        }
        Intent intent = new Intent(baseActivity, FilterActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Filter", mLastFilter);
        intent.putExtras(bundle);
        // When this fragment is nested, the parent fragment starts the activity, so the request
        // code and the result go through the parent.
        if (this.getParentFragment() != null) {
            this.getParentFragment().startActivityForResult(intent, REQUEST_FILTER);
        } else {
            startActivityForResult(intent, REQUEST_FILTER);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extras;
        switch (requestCode) {
            case REQUEST_FILTER:
                if (resultCode == BaseActivity.RESULT_OK) {
                    // 新的过滤条件
                    try {
                        // Missing data or extras throw here and are only logged, so no query is
                        // sent.
                        extras = data.getExtras();
                        Filter filter = (Filter) extras.getSerializable("FilterResult");
                        queryBySort(filter);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
        }
    }

    // 按照排序条件查询数据
    protected void queryBySort(Filter filter) {
        // 筛选结果
        if (filter != null) {
            // A result whose selected ids match the current filter sends no request. For example,
            // choosing ids 7 and 9 twice gives "7,9" both times.
            String newIndentity = getIndentity(filter);
            String lastIndentity = getIndentity(mLastFilter);
            if (newIndentity.equals(lastIndentity)) {
                return;
            } else {
                mLastFilter = filter;
            }
        }
        // Resetting to zero before counting this request means only this query is awaited,
        // whatever was pending before.
        mHttpCount.getAndSet(0);
        mHttpCount.getAndIncrement();
        showProgress();
        // With no chosen sort, the request carries only the filter ids.
        if (mCurrentSort == -1) {
            mCategoryBiz.getCategory(category.parentItemIndexId, getIndentity(mLastFilter));
        } else {
            mCategoryBiz.getCategory(category.parentItemIndexId, getIndentity(mLastFilter), mCurrentSort);
        }
        // Button states change right away, before the reply arrives.
        changeFilterBarButtonStatus();
    }

    /**
     * Joins, with commas, the ids of the selected items across all groups, skipping items without
     * a wrapped response object. For example, selected ids 12 and 34 build "12,34,", and the
     * trailing comma is cut to give "12,34". A null filter or no selection gives an empty string,
     * which counts as no filter.
     */
    private String getIndentity(Filter filter) {
        String result = "";
        if (filter != null) {
            List<FilterGroup> filters = filter.getFilters();
            if (filters != null) {
                for (FilterGroup filterGroup : filters) {
                    for (FilterItem item : filterGroup.getFilterItem()) {
                        if (item.isSelected()) {
                            com.weltedex.shop.bean.response.FilterItem filterItem = (com.weltedex.shop.bean.response.FilterItem) item.getObject();
                            if (filterItem != null) {
                                result += filterItem.ItemIndexId + ",";
                            }
                        }
                    }
                }
            }
        }
        int trimPosition = result.lastIndexOf(",");
        if (trimPosition > 0) {
            result = result.substring(0, trimPosition);
        }
        return result;
    }

    /**
     * 根据当前位置更新回到顶部按钮的显示状态
     *
     * @param moveToPosition 目标位置，小于0时使用列表第一个可见位置
     *
     */
    private void changeToTopStatus(int moveToPosition) {
        if (mCategoryAdpater != null) {
            // Computed once by inflating and measuring rows until their summed height reaches
            // twice the root view height. For example, with an 800 px root and 300 px rows the
            // sums run 300, 600, … 1800, so index 5 becomes the threshold.
            if (mShowPosition < 0) {
                int totalHeight = 0;
                int itemCount = mCategoryAdpater.getCount();
                for (int i = 0; i < itemCount; i++) {
                    View item = mCategoryAdpater.getView(i, null, listview);
                    item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    totalHeight += item.getMeasuredHeight();
                    if (totalHeight >= getRootViewHeight() * 2) {
                        mShowPosition = i;
                        break;
                    }
                    if (i == itemCount - 1) {
                        // 列表总高度不足，不显示按钮
                        mShowPosition = Integer.MAX_VALUE;
                    }
                }
            }
            int currentFirstPosition = moveToPosition < 0 ? listview.getFirstVisiblePosition() : moveToPosition;
            // The button shows once the first visible row is at or past the threshold.
            toTop.setVisibility(mShowPosition <= currentFirstPosition ? View.VISIBLE : View.GONE);
        }
    }

    // 更改筛选按钮状态
    private void changeFilterBarButtonStatus() {
        // All buttons are reset first, then only the one matching mCurrentSort is selected. The
        // filter button is selected whenever the current filter has any selected id.
        sortbynew.setSelected(false);
        sortbysale.setSelected(false);
        sortbyprice.setSelected(false);
        sortbyfilter.setSelected(false);
        img_sortbyprice.setImageResource(R.drawable.sort_gray);
        img_sortbyfilter.setImageResource(R.drawable.filter_gray);

        if (mCurrentSort == 2) {
            sortbynew.setSelected(true);
        }
        if (mCurrentSort == 1) {
            sortbysale.setSelected(true);
        }
        if (mCurrentSort == 3) {
            sortbyprice.setSelected(true);
            img_sortbyprice.setImageResource(R.drawable.sort_desc);
        }
        if (mCurrentSort == 4) {
            sortbyprice.setSelected(true);
            img_sortbyprice.setImageResource(R.drawable.sort_asc);
        }
        String filter = getIndentity(mLastFilter);
        if (!StringUtils.isEmpty(filter)) {
            sortbyfilter.setSelected(true);
        }

    }

    /**
     * 更改筛选状态
     */
    protected void changeFilterBarStatus(int moveToPosition) {
        // Starts hidden, so the branches below only decide when to show the bar.
        filterbar.setVisibility(View.GONE);
        // 如果所有的货架比屏幕高度还小，则仅在没有筛选结果时显示筛选栏
        if (mFilterShelftCount * mShelfHeight < getRootViewHeight()) {
            // -2 marks a filtered reply with no goods. In that case the bar is shown regardless of
            // position.
            if (mFilterBarPosition == -2) {
                filterbar.setVisibility(View.VISIBLE);
            }
        } else if (mFilterBarPosition >= 0 && moveToPosition >= mFilterBarPosition - 1) {
            // When the row just above the first shelf is at the top, the bar shows only once that
            // row's visible bottom (height plus its negative top) is within mFilterBarHeight. For
            // example, a 300 px row with top -260 leaves 40 px, which shows the bar if
            // mFilterBarHeight is 90.
            if (moveToPosition == mFilterBarPosition - 1) {
                // 第一个位置，但未必全部可见
                View child = listview.getChildAt(0);
                int height = child.getHeight();
                int top = child.getTop();
                if (height + top <= mFilterBarHeight) {
                    filterbar.setVisibility(View.VISIBLE);
                }
            } else {
                filterbar.setVisibility(View.VISIBLE);
            }
        } else {
            filterbar.setVisibility(View.GONE);
        }
    }

    // 获取根view的高度
    private int getRootViewHeight() {
        // Returns 0 while the fragment has no view.
        View rootview = getView();
        return rootview != null ? rootview.getHeight() : 0;
    }

    private void startAnim() {
        if (mAnim != null) {
            // Cancelling first restarts the fade from its beginning when scrolling stops again
            // before the fade has ended.
            mAnim.cancel();
            itemIndex.startAnimation(mAnim);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject t) {
        // Replies that arrive while the activity is absent or finishing are dropped before the
        // counter or any view is touched.
        if (baseActivity == null || baseActivity.isFinishing())
            return;

        mHttpCount.getAndDecrement();
        if (mHttpCount.get() <= 0)
            disProgress();

        switch (type) {
            // Category reply. The list is rebuilt in this order: header rows, the recommended
            // title and items, then one shelf per item of each category.
            case 40001:
                if (t != null) {
                    mResponse = (CatetoryListNewResp) t;
                    if (mResponse != null && mResponse.InnerData != null) {
                        onReceivedTitle(mResponse.InnerData.ItemIndexName);
                        ArrayList<CategoryBase> categories = getCategoryHeader();
                        int itemIndex = 0;
                        // CEO推荐
                        if (mResponse.InnerData.CEORecommends != null && mResponse.InnerData.CEORecommends.size() > 0) {
                            if (!StringUtils.isEmpty(mResponse.InnerData.CEORecommendTitle.Text)) {
                                categories.add(CategoryBuilder.getCategoryTitle(mResponse.InnerData.CEORecommendTitle.Text));
                            }
                            for (CategoryItemBean categoryItem : mResponse.InnerData.CEORecommends) {
                                categoryItem.itemIndex = ++itemIndex;
                                categories.add(categoryItem);
                            }
                        }

                        if (mResponse.InnerData.Categories != null && mResponse.InnerData.Categories.size() > 0) {
                            // The first shelf's index is the list size before any shelf is added.
                            mFilterBarPosition = categories.size();
                            for (CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity entity : mResponse.InnerData.Categories) {
                                if (entity.Items != null && entity.Items.size() > 0) {
                                    for (int i = 0; i < entity.Items.size(); i++) {
                                        Exhibition exhibition = (Exhibition) CategoryBuilder
                                                .getExhibition(entity.Items.get(i));
                                        // Only a category's first shelf carries the category id,
                                        // which moveToCategory searches for.
                                        if (i == 0) {
                                            exhibition.itemIndexId = entity.ItemIndexId;
                                        }
                                        exhibition.itemIndex = ++itemIndex;
                                        // Each shelf stores its own list index so later jumps can
                                        // scroll straight to it.
                                        exhibition.position = categories.size();
                                        categories.add(exhibition);
                                    }
                                }
                            }
                        } else {
                            mFilterBarPosition = -1;
                        }

                        if (!StringUtils.isEmpty(mResponse.InnerData.ScreenItemColor)) {
                            // 设置筛选顶部按钮的文字颜色状态
                            int[][] states = new int[][]{new int[]{android.R.attr.state_selected},
                                    new int[]{}};
                            // Selected text takes the reply's colour, prefixed with "#". If
                            // parsing throws, the default selected colour stays, and unselected
                            // text always uses its default.
                            int selectedColorInt = Color.parseColor("#89BE48");
                            int unselectedColorInt = Color.parseColor("#515151");
                            try {
                                String c = "#" + mResponse.InnerData.ScreenItemColor;
                                selectedColorInt = Color.parseColor(c);
                            } catch (Exception ex) {
                            }
                            int[] colors = new int[]{selectedColorInt, unselectedColorInt};
                            ColorStateList myColorStateList = new ColorStateList(states, colors);
                            sortbynew.setTextColor(myColorStateList);
                            sortbysale.setTextColor(myColorStateList);
                            sortbyprice.setTextColor(myColorStateList);
                            sortbyfilter.setTextColor(myColorStateList);
                            sortbynew.setSelected(false);
                            sortbysale.setSelected(false);
                            sortbyprice.setSelected(false);
                            sortbyfilter.setSelected(false);
                        }
                        // itemIndex now equals the number of numbered rows.
                        mItemCount = itemIndex;
                        mCategoryAdpater.setData(categories);
                        // A pending child category, from the arguments or from moveToCategoryTwo,
                        // is jumped to once the data is set.
                        if (category != null && category.childItemIndexId != 0) {
                            moveToCategory();
                        }
                        // The first shelf's height stands for every shelf, since
                        // changeFilterBarStatus multiplies the shelf count by it. For example, 8
                        // rows with the first shelf at index 5 give 3 shelves.
                        if (mFilterBarPosition > 0) {
                            // 计算筛选后的商品个数
                            mFilterShelftCount = categories.size() - mFilterBarPosition;
                            // 计算单个货架的高度
                            View shelfView = mCategoryAdpater.getView(mFilterBarPosition, null, null);
                            shelfView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            mShelfHeight = shelfView.getMeasuredHeight();
                        } else {
                            mFilterShelftCount = 0;
                            mShelfHeight = 0;
                        }
                    }

                }
                break;
            case 40002:
                if (t != null) {
                    mResponse = (CatetoryListNewResp) t;
                    filteredDataLoaded();
                }
                break;
        }
        // While no reply has ever been stored, every callback shows the error layout and hides the
        // list.
        if (mResponse == null) {
            if (errorLayout == null) {
                errorLayout = vs_error.inflate();

                Button btnRetry = (Button) errorLayout.findViewById(R.id.btnRetry);
                btnRetry.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // loadData requests again because mResponse is still null at this point.
                        loadData();
                    }
                });
            }
            errorLayout.setVisibility(View.VISIBLE);
            datacontainer.setVisibility(View.GONE);
        } else {
            if (errorLayout != null)
                errorLayout.setVisibility(View.GONE);
            datacontainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Rebuilds the list after a sort or filter query. Goods items are preferred over categories,
     * and a reply with neither sets -2, so changeFilterBarStatus keeps the bar shown above a list
     * of header rows only.
     */
    protected void filteredDataLoaded() {
        if (mResponse != null && mResponse.InnerData != null) {
            onReceivedTitle(mResponse.InnerData.ItemIndexName);
            ArrayList<CategoryBase> categories = getCategoryHeader();
            int itemIndex = 0;
            // CEO推荐
            if (mResponse.InnerData.CEORecommends != null && mResponse.InnerData.CEORecommends.size() > 0) {
                if (!StringUtils.isEmpty(mResponse.InnerData.CEORecommendTitle.Text)) {
                    categories.add(CategoryBuilder.getCategoryTitle(mResponse.InnerData.CEORecommendTitle.Text));
                }
                for (CategoryItemBean categoryItem : mResponse.InnerData.CEORecommends) {
                    categoryItem.itemIndex = ++itemIndex;
                    categories.add(categoryItem);
                }
            }

            if (mResponse.InnerData.GoodsItems != null && mResponse.InnerData.GoodsItems.size() > 0) {
                mFilterBarPosition = categories.size();
                for (int i = 0; i < mResponse.InnerData.GoodsItems.size(); i++) {
                    Exhibition exhibition = (Exhibition) CategoryBuilder.getExhibition(mResponse.InnerData.GoodsItems
                            .get(i));
                    exhibition.itemIndex = ++itemIndex;
                    exhibition.position = categories.size();
                    categories.add(exhibition);
                }
            } else if (mResponse.InnerData.Categories != null && mResponse.InnerData.Categories.size() > 0) {
                mFilterBarPosition = categories.size();
                for (CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity entity : mResponse.InnerData.Categories) {
                    if (entity.Items != null && entity.Items.size() > 0) {
                        for (int i = 0; i < entity.Items.size(); i++) {
                            Exhibition exhibition = (Exhibition) CategoryBuilder.getExhibition(entity.Items.get(i));
                            if (i == 0) {
                                exhibition.itemIndexId = entity.ItemIndexId;
                            }
                            exhibition.itemIndex = ++itemIndex;
                            exhibition.position = categories.size();
                            categories.add(exhibition);
                        }
                    }
                }
            } else {
                mFilterBarPosition = -2;
            }

            mItemCount = itemIndex;
            mCategoryAdpater.setData(categories);
            // Scrolls to the first shelf, offset by the bar height, or to the top when nothing
            // matched.
            listview.setSelectionFromTop(mFilterBarPosition == -2 ? 0 : mFilterBarPosition, mFilterBarHeight);
            if (mFilterBarPosition > 0) {
                // 计算筛选后的商品个数
                mFilterShelftCount = categories.size() - mFilterBarPosition;
                // 计算单个货架的高度
                View shelfView = mCategoryAdpater.getView(mFilterBarPosition, null, null);
                shelfView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                mShelfHeight = shelfView.getMeasuredHeight();
            } else {
                mFilterShelftCount = 0;
                mShelfHeight = 0;
            }
        }
    }

    /**
     * Finds the first shelf whose itemIndexId equals the pending child id, jumps there, and clears
     * the id so later loads do not jump again. If nothing matches, the id stays pending. The
     * back-to-top button and filter bar are updated for the target row directly. When the id is 0,
     * the list goes to the top.
     */
    private void moveToCategory() {
        ArrayList<CategoryBase> categories = mCategoryAdpater.getData();
        if (category.childItemIndexId != 0) {
            for (CategoryBase cb : categories) {
                if (cb instanceof Exhibition) {
                    Exhibition exhibition = (Exhibition) cb;
                    if (exhibition.itemIndexId == category.childItemIndexId) {
                        listview.setSelectionFromTop(exhibition.position, mFilterBarHeight);
                        category.childItemIndexId = 0;
                        changeToTopStatus(exhibition.position);
                        changeFilterBarStatus(exhibition.position);
                        return;
                    }
                }
            }
        } else {
            listview.setSelection(0);
        }
    }

    /**
     * Takes the child category to show from a two-level jump. On a loaded page it moves there at
     * once; otherwise the load moves there when it ends.
     */
    public void moveToCategoryTwo(CategoryTwo cateTwo) {
        category.childItemIndexId = cateTwo.childItemIndexId;
        if (mResponse != null) {
            moveToCategory();
        }
    }

    /**
     * Category icon row, built from the first reply that lists categories and reused by every
     * later rebuild.
     */
    private CategoryIcon mCategoryIcon = null;

    private ArrayList<CategoryBase> getCategoryHeader() {
        ArrayList<CategoryBase> categories = new ArrayList<CategoryBase>();
        if(mCategoryIcon==null){
            if (mResponse.InnerData != null && mResponse.InnerData.Categories != null
                    && mResponse.InnerData.Categories.size() > 0) {
                mCategoryIcon= new CategoryIcon();
                for(CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity entity:mResponse.InnerData.Categories){
                    // Only categories with both an image URL and a title get an icon.
                    if(!StringUtils.isEmpty(entity.CategoryImageUrl) && !StringUtils.isEmpty(entity.Title)){
                        mCategoryIcon.Icons.add(entity);
                    }
                }
            } 
        }

        if (mCategoryAdpater != null) {
            // The index is reset to 0 first, then set to the reply's category id when a reply with
            // data is held.
            mCategoryAdpater.setCategoryOneItemIndex(0);
            if (mResponse != null && mResponse.InnerData != null) {
                mCategoryAdpater.setCategoryOneItemIndex(mResponse.InnerData.ItemIndexId);
            }
        }
        if (mCategoryIcon != null) {
            categories.add(mCategoryIcon);
        }
        // Both callers check InnerData before calling, so it is read here without a check.
        if (!StringUtils.isEmpty(mResponse.InnerData.DesignerMessageImg)) {
            categories.add(CategoryBuilder.getCategoryImage(mResponse.InnerData.DesignerMessageImg));
        }
        if (mResponse.InnerData.Combination != null && mResponse.InnerData.Combination.size() > 0) {
            for (CombinationChartArray combinationChart : mResponse.InnerData.Combination) {
                categories.add(combinationChart);
            }
        }
        return categories;
    }

    /**
     * Forwards the title to the host only if a callback has been set.
     */
    protected void onReceivedTitle(String title) {
        if (mCallback != null) {
            mCallback.onReceiveTitles(title);
        }
    }


}
