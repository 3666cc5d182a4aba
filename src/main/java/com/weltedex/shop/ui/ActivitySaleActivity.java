/*
 * Shows one sales campaign: a header image, a grid of sub-campaign tabs two per row, and the
 * product list for the chosen tab. locationStr yields a code and a title, and homeBiz fetches the
 * campaign by that code. The answer comes to objectCallBack, which builds the tabs and header and
 * then asks arrayBiz for the first product list, delivered to arrayCallBack. Tapping a tab records
 * selectedLine and selectedPos, rebuilds the tab rows and requests that tab's list through
 * arrayBiz. The arrow switches between showing only the selected row and showing all rows.
 */
package com.weltedex.shop.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.ActiveDataBean;
import com.weltedex.shop.bean.data.ActivesBean;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.ItemInfoBean;
import com.weltedex.shop.business.HomeBiz;
import com.weltedex.shop.business.InterestBis;
import com.weltedex.shop.cache.CategoryItemCache;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.DiscountListAdapter;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.views.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 活动专场
 */
@EActivity(R.layout.activity_active_sales)
public class ActivitySaleActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface, BaseBusiness.ArrayListCallbackInterface, DiscountListAdapter.CallBackOnDiscountListAdapter {
    /**
     * Also used as the page name for analytics in onResume and onPause.
     */
    public static final String TAG = ActivitySaleActivity.class.getSimpleName();

    @ViewById
    ImageView id_left_btn;
    @ViewById
    TextView title;
    @ViewById
    View mTopBars;
    @ViewById
    ImageView arrowImg;
    @ViewById
    LinearLayout noExpandView;
    @ViewById
    LinearLayout expandedView;
    @ViewById
    ListView mListView;

    /**
     * Registered for object callbacks only, so it answers the campaign request.
     */
    @Bean
    HomeBiz homeBiz;

    /**
     * Registered for list callbacks only, so product lists arrive in arrayCallBack.
     */
    @Bean
    HomeBiz arrayBiz;

    @Bean
    DiscountListAdapter adapter;
    @Bean
    UserUtils mUserUtils;

    @Bean
    InterestBis mInterestBis;
    @Extra
    String activityName;
    /**
     * Expected to hold code#title after an "=", for example x=12#Sale; see getActivitySalesList.
     */
    @Extra
    String locationStr;
    private NetworkImageView headerImg;


    /**
     * True when the full tab grid (expandedView) is shown instead of the single selected row.
     */
    private boolean isExpanded = false;
    /**
     * Row index and column (0 left, 1 right) of the highlighted tab; both start at the first tab.
     */
    private int selectedLine = 0;
    private int selectedPos = 0;

    /**
     * Set by objectCallBack and read by initTopViews, so tab rows can only be built after the
     * campaign has arrived.
     */
    private ActivesBean activeInfos;

    /**
     * The code#title part of locationStr, sent with every product list request.
     */
    private String preStr;

    @AfterViews
    void afterViews() {
        id_left_btn.setImageResource(R.drawable.back_selector);
        // Callbacks are wired before getActivitySalesList sends the first request, so they are in
        // place when its answer comes back.
        homeBiz.setObjectCallbackInterface(this);
        arrayBiz.setArrayListCallbackInterface(this);
        initContentViews();
        getActivitySalesList();
        adapter.setCallBack(this);
    }

    private void initContentViews() {
        mListView.setSelector(R.color.transparent);
        mListView.setDivider(getResources().getDrawable(R.color.transparent) );
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_image_header, null);
        headerImg = (NetworkImageView) headerView.findViewById(R.id.imageIv);
        float width = getResources().getDisplayMetrics().widthPixels;
        // Keeps the header at a 75:34 aspect ratio: a 1080-pixel-wide screen gives 1080 * 34 / 75
        // = 489.6, cast to 489.
        float height = width * 34 / 75;
        headerImg.getLayoutParams().height = (int) height;
        mListView.addHeaderView(headerView);
        mListView.setAdapter(adapter);
    }

    /**
     * 请求当前的活动
     */
    private void getActivitySalesList() {
        log.e("传过来的值是：" + locationStr);
        // For "x=12#Sale" the splits give code "12", title "Sale" and preStr "12#Sale". Text
        // without both an "=" part and a "#" part sends no request and leaves the title unset.
        String[] splitStr = locationStr.split("=");
        if (splitStr != null && splitStr.length >= 2) {
            String[] afterStr = splitStr[1].split("#");
            if (afterStr != null && afterStr.length >= 2) {
                String code = afterStr[0];
                String titleValue = afterStr[1];
                title.setText(titleValue);
                preStr=splitStr[1];
                homeBiz.getActivitySaleList(code);
                progressBar.show();
            }
        }
    }

    @Click
    void id_left_btn() {
        this.finish();
    }

    @ItemClick
    void mListView(int position) {
        //跳转到商品详情
        if (position > 0) {
            // Position 0 is the header view added in initContentViews, so the adapter index is one
            // less.
            ItemInfoBean item = (ItemInfoBean) adapter.getItem(position - 1);
            ProductInfoActivity_.intent(this).productID(item.ItemInfoId).start();
        }
    }

    private void initTopViews() {
        // Both containers are emptied first because this runs again on every tab selection.
        noExpandView.removeAllViews();
        expandedView.removeAllViews();

        List<ActiveDataBean> datas = activeInfos.Data;
        if (datas == null || datas.size() == 0) {
            mTopBars.setVisibility(View.GONE);
            return;
        }
        int size = datas.size();
        // Rounds up to whole rows of two: 5 tabs give 5 / 2 + 5 % 2 = 3 rows, and the last row
        // holds one tab.
        int totalLineNum = size / 2 + size % 2;
        int lineNum = 0;
        for (int i = 0; i < totalLineNum; i++) {
            // Each row is inflated twice because a view can have only one parent: one copy goes to
            // the collapsed container and one to the full grid.
            final View view = createViewByLines(i, datas, size);
            View viewAll = createViewByLines(i, datas, size);
            if(i == selectedLine) {
                noExpandView.addView(view);
            }
            expandedView.addView(viewAll);
        }
        log.d("总行数：" + totalLineNum + "   显示行数：" + lineNum);
    }

    private View createViewByLines(final int lineNum, final List<ActiveDataBean> list, int size) {
        ActiveDataBean data2 = null;
        View view = LayoutInflater.from(this).inflate(R.layout.item_active_content, null);
        TextView leftContent = (TextView) view.findViewById(R.id.left_content);
        TextView rightContent = (TextView) view.findViewById(R.id.right_content);

        // Row n holds list items 2n and 2n+1, and the right item exists only when 2n+1 < size; for
        // example, row 2 of 5 tabs has only item 4.
        final ActiveDataBean data1 = list.get(lineNum * 2);
        if (lineNum * 2 + 1 < size)
            data2 = list.get(lineNum * 2 + 1);

        // A final copy of data2 for the click listener; the right view is hidden whenever data2 is
        // null.
        final ActiveDataBean bean = data2;
        leftContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showSelectedTextView(lineNum, 0);
                selectActiveItem(data1);
            }
        });
        rightContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showSelectedTextView(lineNum, 1);
                selectActiveItem(bean);
            }
        });

        leftContent.setText(data1.Title);
        if (data2 != null) {
            rightContent.setVisibility(View.VISIBLE);
            rightContent.setText(data2.Title);
        } else {
            rightContent.setVisibility(View.GONE);
        }

        // Only the cell at selectedLine and selectedPos gets the white-on-green highlight; rows
        // other than selectedLine set both cells to black on transparent.
        if (lineNum == selectedLine) {
            if (selectedPos == 0) {
                leftContent.setTextColor(Color.WHITE);
                leftContent.setBackgroundResource(R.drawable.bg_text_rect_green);
            } else {
                rightContent.setTextColor(Color.WHITE);
                rightContent.setBackgroundResource(R.drawable.bg_text_rect_green);
            }
        } else {
            leftContent.setTextColor(Color.BLACK);
            leftContent.setBackgroundResource(R.color.transparent);
            rightContent.setTextColor(Color.BLACK);
            rightContent.setBackgroundResource(R.color.transparent);
        }

        return view;
    }


    private void showSelectedTextView(int lineNum, int position) {
        // Selecting a tab always collapses the grid and rebuilds both containers, so only the
        // newly chosen cell shows highlighted.
        this.selectedLine = lineNum;
        this.selectedPos = position;

        noExpandView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
        arrowImg.setImageResource(R.drawable.ic_arrow_gray_down);
        isExpanded = false;
        initTopViews();
    }


    /**
     * 请求活动List
     */
    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject t) {
        if (t != null) {
            // The cast relies on homeBiz answering with an ActivesBean.
            activeInfos = (ActivesBean) t;
            if (!TextUtils.isEmpty(activeInfos.Title)) {
                title.setText(activeInfos.Title);
            }
            initTopViews();
            // Shows the header image with a placeholder when the campaign has an image URL, and
            // hides it otherwise.
            if(!StringUtils.isEmpty(activeInfos.ImageUrl))
            {
                headerImg.setVisibility(View.VISIBLE);
                Utils.initImageViewFromMemoryByImageUrl(headerImg, Utils.getImageUrl(activeInfos.ImageUrl),R.drawable.bg_listpage_placeholder);
            }
            else
            {
                headerImg.setVisibility(View.GONE);
            }
            // Takes the text after the last "=" as the tab id: "a=b=42" gives "42". With no "=",
            // lastIndexOf returns -1 and the whole string is used.
            int index = activeInfos.location.lastIndexOf("=");
            String idStr = activeInfos.location.substring(index + 1);
            arrayBiz.getActiveListDataWithLocation(preStr,idStr);
        }
    }

    @UiThread
    @Override
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
        if (arrayList != null) {
            // Items pass through CategoryItemCache, and its returned list replaces the incoming
            // one before the adapter shows it; the list then scrolls back to the top.
            ArrayList<CategoryItemBean> list = (ArrayList<CategoryItemBean>) arrayList;
            list= CategoryItemCache.getSingleton().addAll(list);
            adapter.setData(list, mListView);
            mListView.setSelection(0);
        }
    }


    private void selectActiveItem(ActiveDataBean itemInfo) {
        // Same id extraction as in objectCallBack; progress is shown while the new product list
        // loads.
        int index = itemInfo.location.lastIndexOf("=");
        String idStr = itemInfo.location.substring(index + 1);
        progressBar.show();
        arrayBiz.getActiveListDataWithLocation(preStr,idStr);
    }

    @Click
    void arrowImg() {
        // Each branch swaps which container is visible, switches the arrow icon to match and flips
        // isExpanded.
        if (!isExpanded) {
            noExpandView.setVisibility(View.GONE);
            expandedView.setVisibility(View.VISIBLE);
            arrowImg.setImageResource(R.drawable.ic_arrow_gray_up);
            isExpanded = isExpanded ? false : true;
        } else {
            noExpandView.setVisibility(View.VISIBLE);
            expandedView.setVisibility(View.GONE);
            arrowImg.setImageResource(R.drawable.ic_arrow_gray_down);
            isExpanded = isExpanded ? false : true;
        }
    }

    @Override
    public void choseCategory(final int ItemInfoId,final boolean nowIsChose) {
        // When the user is logged in, the cache's chosen state and the adapter update at once
        // alongside the interest change request. Otherwise the login screen opens with tab index 1
        // selected and nothing else changes.
        if (mUserUtils.isUserLogin()) {
            showProgress();
            CategoryItemCache.getSingleton().changeChoseState(ItemInfoId);
            mInterestBis.changeInterestIndeed(ItemInfoId,nowIsChose );
            adapter.notifyDataSetChanged();
        } else {
            LoginRegistActivity_.intent(baseActivity).selectTab(1).start();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired under TAG so the analytics SDK can time this page.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
