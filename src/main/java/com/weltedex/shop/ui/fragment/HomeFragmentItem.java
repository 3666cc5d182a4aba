/*
 * Builds and refreshes a shop home screen inside a ListView. It fetches the home sections and the
 * bulletins through MyVolley, flattens the typed JSON sections into one list of HomeDataNew rows
 * for HomeListNewAdapter, and fills a list header with a banner carousel, a shortcut image and
 * bulletin lines. getHomeData starts a refresh. countHttps counts the outstanding requests, so the
 * pull-to-refresh header and progress dialog close only when the last one answers. ResHomeData
 * parses the reply, schedules an automatic reload from the largest section CountdownTime, then
 * calls initTopView and initViewByType. Topic-tab sections keep their product rows linked to a
 * header row, which refreshHomeTab swaps on tab clicks and onScroll mirrors in a sticky tab strip
 * above the list.
 */
package com.weltedex.shop.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.TopicRespEntity;
import com.weltedex.shop.bean.data.BannerBean;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CombinationChartABean;
import com.weltedex.shop.bean.data.CombinationChartArray;
import com.weltedex.shop.bean.data.DialyNewProduce;
import com.weltedex.shop.bean.data.HomeData;
import com.weltedex.shop.bean.data.HomeDataNew;
import com.weltedex.shop.bean.data.HomeHeaderDataBeanArray;
import com.weltedex.shop.bean.data.ItemInfoBeanWithBanners;
import com.weltedex.shop.bean.data.SubDataBean;
import com.weltedex.shop.bean.data.TabPageBean;
import com.weltedex.shop.bean.data.TabPageBeanArray;
import com.weltedex.shop.bean.response.BulletinsResp;
import com.weltedex.shop.bean.response.HomeTopicTab;
import com.weltedex.shop.bean.response.SpecialABean;
import com.weltedex.shop.bean.response.TopicItemsEntity;
import com.weltedex.shop.bean.response.TypeForHome;
import com.weltedex.shop.business.InterestBis;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.cache.CategoryItemCache;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.adapter.HomeListNewAdapter;
import com.weltedex.shop.ui.viewbuilder.ShelfColumnTabBuilder;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.json.Model;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.utils.TimeUtil;
import external.views.CustomHorizontalScrollView;
import external.views.GallaryView;
import external.views.NetworkImageView;
import external.views.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_home_new_first_tab)
public class HomeFragmentItem extends BaseFragment implements
        BaseBusiness.ArrayListCallbackInterface, PullToRefreshView.OnHeaderRefreshListener,
        AbsListView.OnScrollListener, View.OnClickListener,HomeListNewAdapter.CallBackShowIndexOnHomeTab {

    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private final String TAG = "HomeFragmentItem";

    @ViewById
    ListView mListView;

    @ViewById
    PullToRefreshView pullToRefresh;

    /**
     * Recreated on every successful home response in initViewByType; it stays null until the first
     * one arrives, which is why onScroll, onDestroy and getHomeData check it.
     */
    HomeListNewAdapter listAdapter = null;

    /**
     * Number of requests of the current refresh that have not answered yet. getHomeData sets it to
     * 2 or 1, and each success or error listener decrements it; the refresh UI is closed only when
     * it reaches 0. It is created in onActivityCreated, so getHomeData must not run before that.
     */
    private AtomicInteger countHttps;

    /**
     * Drives the automatic reload scheduled in ResHomeData; it is cancelled on the next full
     * refresh and in onDestroy.
     */
    private Timer mRefreshTimer;

    /**
     * First and latest touch Y of the current gesture on the list, written by the touch listener
     * set in afterViews.
     */
    private float mStartY = 0;
    private float mLastY = 0;

    @ViewById
    ViewStub vs_error;
    /**
     * View inflated from vs_error on the first home-data failure; it is reused afterwards and
     * cleared in onDestroyView so a new view hierarchy inflates its own stub.
     */
    View errorLayout;

    @ViewById
    RelativeLayout homeContainer;

    /**
     * Child fragment placed in viplike_container when a "recommend" section arrives.
     */
    private VipMayLikeFragment_ vipMayLikeFg;

    private AllCategoryFragment_ allCatetoryFrag;

    /**
     * When true, the next getHomeData call reloads only the bulletins; getHomeData resets it to
     * false on every call.
     */
    private boolean mOnlyResfreshNotice = false;

    /**
     * 点击切换书架栏目回调的监听
     */
    private ShelfColumnTabBuilder.ShelfColumnListner mShelfColumnListner;

    /**
     * 书架栏目构造器
     */
    @Bean
    ShelfColumnTabBuilder mShelfColumnTabBuilder;

    /* 以下是顶部的banner图片和功能入口 */
    private GallaryView bannerImgs;
    private TableLayout short_cut_vi;;
    private NetworkImageView shortcut_2;
    private LinearLayout activity_bulletins;

    @ViewById
    CustomHorizontalScrollView shelfcolumntabs;

    /*--------分类tab----------*/
    ViewTreeObserver shelfColumnTabsObserver;
    /**
     * Restores the tab strip's horizontal scroll the first time it becomes visible; it is kept in
     * a field so onDestroy can remove it.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /*--------分类tab----------*/

    @ViewById
    ImageView tvTopType;

    @Bean
    UserUtils mUserUtils;

    @Bean
    InterestBis mInterestBis;

    /**
     * Runs after view injection and before onActivityCreated has set up the list header and
     * refresh view. The two child fragments are created here once and reused.
     */
    @AfterViews
    void afterViews() {
        vipMayLikeFg = new VipMayLikeFragment_();
        allCatetoryFrag = new AllCategoryFragment_();
        allCatetoryFrag.setIsFromHome();
        tvTopType.setOnClickListener(this);
        // Returning false from the listener lets the ListView handle every event normally. The
        // listener only records the Y of the latest down and move events.
        mListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                final float y = ev.getY();
                switch (ev.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        mStartY = y;
                        mLastY = mStartY;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        mLastY = y;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        break;
                    }
                }

                return false;
            }

        });
        // Scroll callbacks drive the sticky category tab strip in onScroll.
        mListView.setOnScrollListener(this);

    }

    /**
     * Event-bus handler, received once registerEvent has registered this fragment. The bottom home
     * button jumps to the top of the list. Login and logout refresh only the bulletins, and
     * EVENT_HOME_ITEM_RELASH runs a full reload.
     */
    public void onEvent(MyEvent.CommonEvent evt) {
        if (evt == MyEvent.CommonEvent.EVENT_BUTTOM_HOME_NEW)
            mListView.setSelection(0);

        else if (evt == MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS) {
            mOnlyResfreshNotice = true;

            getHomeData();
        } else if (evt == MyEvent.CommonEvent.EVENT_LOGOUT) {
            mOnlyResfreshNotice = true;

            getHomeData();
        } else if (evt == MyEvent.CommonEvent.EVENT_HOME_ITEM_RELASH) {
            getHomeData();
        }
    }

    /**
     * Bound by AndroidAnnotations to the view whose id matches the method name; it only asks
     * another component, via the event bus, to perform the category click.
     */
    @Click
    void home_right_btn() {
        eventBus.post(MyEvent.GeneralEvent.EVENT_PERFORM_CLICK_CATEGORY);
    }

    /**
     * Home-data errors use ignore = false, so a failed home request replaces the content with the
     * retry layout.
     */
    private void loadData() {
        MyVolley.getHomeData(baseActivity, getHomeDataListener(), getErrorListener(false), this);
    }

    /**
     * A full refresh first stops the adapter's timers and the pending auto-reload, so an old
     * countdown cannot fire a second reload. It then expects two answers, home data and bulletins.
     * A bulletins-only refresh expects one. The flag is cleared at the end, so a login event
     * affects only the refresh it triggered.
     */
    private void getHomeData() {
        if (!mOnlyResfreshNotice) {
            if (listAdapter != null)
                listAdapter.cancelTimer();
            if (mRefreshTimer != null)
                mRefreshTimer.cancel();
            // Must be set before the requests go out, because each listener decrements it and
            // closes the refresh UI at 0.
            countHttps.getAndSet(2);
            loadData();
            // 请求通知内容
            MyVolley.getBulletins(baseActivity, getBulletinsListener(), getErrorListener(true), this);
            // 更新底部用户账户数据
            eventBus.post(MyEvent.CommonEvent.EVENT_UPDATE_BOTTOM_USERACCOUNT);
        } else {
            // Only the bulletins listener will answer, so 1 brings the counter to 0 on its reply.
            countHttps.getAndSet(1);
            // 请求通知内容
            MyVolley.getBulletins(baseActivity, getBulletinsListener(), getErrorListener(true), this);
        }
        mOnlyResfreshNotice = false;
    }

    /**
     * 请求通知内容
     */
    private Response.Listener<BulletinsResp> getBulletinsListener() {
        // Runs on the main thread through Volley. It counts itself as answered first, so a failed
        // or empty result still lets the refresh UI close. It then rebuilds the bulletin lines, or
        // shows the server Message when Result is false.
        return new Response.Listener<BulletinsResp>() {

            @Override
            public void onResponse(BulletinsResp response) {
                // Example: in a full refresh the counter goes 2 → 1 here if bulletins answer
                // first, and the home listener then takes it to 0 and closes the header.
                countHttps.decrementAndGet();
                if (countHttps.get() == 0) {
                    pullToRefresh.onHeaderRefreshComplete();
                    pullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
                    baseActivity.progressBar.cancel();

                }

                // A null response does nothing beyond the counter; a false Result with a response
                // shows its Message as a short toast.
                if (response != null && response.Result) {

                    if (response.getInnerData() != null)
                        initBulletinsView(response.getInnerData());
                } else {
                    if (response != null)
                        showToastShort(response.Message);
                }
            }
        };

    }

    /**
     * ignore = true, used for bulletins, only updates the counter and the refresh UI. ignore =
     * false, used for home data, also swaps the home container for the error layout whose retry
     * button runs getHomeData again.
     */
    private Response.ErrorListener getErrorListener(final boolean ignore) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadIngData = false;
                countHttps.decrementAndGet();
                if (countHttps.get() == 0) {
                    pullToRefresh.onHeaderRefreshComplete();
                    pullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
                    baseActivity.progressBar.cancel();

                }

                if (!ignore) {
                    // ViewStub.inflate can run only once per stub, so the inflated layout and its
                    // retry listener are created on the first failure and only shown again later.
                    if (errorLayout == null) {
                        errorLayout = vs_error.inflate();
                        Button btnError = (Button) errorLayout.findViewById(R.id.btnRetry);
                        btnError.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                getHomeData();
                            }
                        });
                    }
                    // The content stays hidden until a later home-data success sets homeContainer
                    // back to VISIBLE.
                    homeContainer.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }

            }
        };
    }

    /**
     * Success handler for the home request: it counts the answer, hides any error layout, shows
     * the content again, then hands the raw JSON string to ResHomeData.
     */
    public Response.Listener<String> getHomeDataListener() {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                countHttps.decrementAndGet();
                if (countHttps.get() == 0) {
                    pullToRefresh.onHeaderRefreshComplete();
                    pullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
                    baseActivity.progressBar.cancel();

                }
                if (errorLayout != null)
                    errorLayout.setVisibility(View.GONE);
                homeContainer.setVisibility(View.VISIBLE);

                ResHomeData(response);
            }
        };
    }

    /**
     * Message code that RefreshHomeTask's handler posts to the main thread when the countdown
     * ends.
     */
    private final int WHAT_NOW = 500;

    /**
     * TimerTask scheduled once per second on a Timer thread. It counts mCountdownTime down by one
     * per run and posts WHAT_NOW to a main-looper handler once the count is at or below 0, so the
     * callback's UI work runs on the main thread.
     */
    private class RefreshHomeTask extends TimerTask {

        /**
         * Seconds left before the callback runs; it is decremented on the Timer thread only.
         */
        private long mCountdownTime;
        private Handler.Callback mCallback;

        public RefreshHomeTask(long countdownTime) {
            mCountdownTime = countdownTime;
        }

        public void setCallback(Handler.Callback callback) {
            mCallback = callback;
        }

        /**
         * The first run happens at once, so with remainSec = 3 the count goes 2 at 0 s, 1 at 1 s
         * and 0 at 2 s, and the message is sent about 2 seconds after scheduling. The task keeps
         * running and sending until its Timer is cancelled.
         */
        @Override
        public void run() {
            mCountdownTime--;
            if (mCountdownTime <= 0)
                timeHandler.sendEmptyMessage(WHAT_NOW);
        }

        /**
         * A Handler on the main looper, so handleMessage runs on the UI thread even though run()
         * posts from the Timer thread.
         */
        Handler timeHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case WHAT_NOW:
                        if (mCallback != null) {
                            mCallback.handleMessage(msg);
                            // Clearing the callback after its first use means later WHAT_NOW
                            // messages from the still-running task do nothing.
                            mCallback = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Parses the home reply. Nothing happens when Result is false or InnerData is empty, and a
     * JSONException is only printed, so the list stays as it was. InnerData is read twice: once as
     * TypeForHome entries for the section order and countdowns, and once as HomeData entries that
     * Utils.translateData turns into the header data used by both initTopView and initViewByType.
     */
    private void ResHomeData(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // getBoolean and getString throw JSONException when the key is missing, which ends the
            // method through the catch below.
            if (obj.getBoolean("Result")) {
                String strInnerData = obj.getString("InnerData");
                if (!TextUtils.isEmpty(strInnerData)) {
                    Type typeNg = new TypeToken<ArrayList<TypeForHome>>() {
                    }.getType();
                    ArrayList<TypeForHome> navgList = Model.fromArrayJson(strInnerData, typeNg);
                    // 自动刷新首页的倒计时时间（秒）
                    long countdownTime = 0;

                    // Keeps the largest positive CountdownTime of all sections; it is compared
                    // against the current epoch seconds below.
                    for (TypeForHome home : navgList) {
                        if (home.CountdownTime > 0 && home.CountdownTime > countdownTime)
                            countdownTime = home.CountdownTime;

                    }
                    if (countdownTime > 0) {
                        mRefreshTimer = new Timer();
                        // CountdownTime is treated as an absolute time in epoch seconds. Example:
                        // CountdownTime 1700000600 at current time 1700000000 gives remainSec 600,
                        // so the page reloads about ten minutes later. A time already past gives
                        // remainSec ≤ 0 and no task is scheduled, although a Timer object is still
                        // created.
                        long remainSec = countdownTime - System.currentTimeMillis() / 1000;
                        if (remainSec > 0) {
                            // When the countdown ends the callback shows the progress dialog and
                            // runs a full getHomeData, which also cancels this Timer.
                            RefreshHomeTask task = new RefreshHomeTask(remainSec);

                            task.setCallback(new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message msg) {
                                    baseActivity.showProgress();
                                    getHomeData();
                                    return true;
                                }
                            });

                            // Delay 0 with a 1000 ms period, matching the one-second decrement in
                            // RefreshHomeTask.run.
                            mRefreshTimer.schedule(task, 0, 1000);
                        }
                    }

                    Type typeNgg = new TypeToken<ArrayList<HomeData>>() {
                    }.getType();
                    ArrayList<HomeData> navgListList = Model.fromArrayJson(strInnerData, typeNgg);
                    // The same header data drives both the list header and the list rows, so
                    // initTopView and initViewByType see one consistent snapshot.
                    HomeHeaderDataBeanArray mHomeHeaderDataBeanArray = Utils.translateData(navgListList);
                    initTopView(mHomeHeaderDataBeanArray);
                    initViewByType(navgList, mHomeHeaderDataBeanArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类型初始化数据
     * 
     * @param navgList 类型顺序
     * @param homeHeaderData
     */
    private void initViewByType(ArrayList<TypeForHome> navgList, HomeHeaderDataBeanArray homeHeaderData) {
        // Walks navgList in server order and appends HomeDataNew rows for each section, so the
        // list follows that order. Each section type has its own counter that indexes the matching
        // array in homeHeaderData: the n-th "tabpage" entry uses mTabPageBeanArray.get(n), and an
        // entry with no data left is skipped. At the end it installs a new adapter over the rows
        // and a listener for the category tabs.
        if (navgList != null && navgList.size() > 0 && homeHeaderData != null) {
            ArrayList<HomeDataNew> result = new ArrayList<HomeDataNew>();
            int len = navgList.size();
            // Per-type cursors. Each is advanced only when a row block was actually added, so a
            // skipped entry does not consume data for the next one of the same type.
            int specialA = 0;
            int list = 0;
            int topic = 0;
            int tabPage = 0;
            int combinationChart = 0;
            for (int i = 0; i < len; i++) {

                // Section type names are compared through Utils.compareIgCase; an unknown type
                // adds nothing.
                if (Utils.compareIgCase(navgList.get(i).Type, "SpecialActivity_v2")) {

                    if (homeHeaderData.SpecilArrayList != null
                            && homeHeaderData.SpecilArrayList.size() > specialA) {

                        SpecialABean sItem = homeHeaderData.SpecilArrayList.get(specialA).InnerData;
                        ArrayList<BannerBean> HeaderBanners = homeHeaderData.SpecilArrayList
                                .get(specialA).HeaderBanners;

                        translate(result, sItem, HeaderBanners);
                        ArrayList<BannerBean> FooterBanners = homeHeaderData.SpecilArrayList
                                .get(specialA).FooterBanners;
                        translate(result, FooterBanners);
                        specialA++;
                    }
                } else if (Utils.compareIgCase(navgList.get(i).Type, "list")) {

                    // Every "list" section uses the same mDialyNewProduceArray; the list counter
                    // is advanced but not used as an index.
                    if (homeHeaderData.mDialyNewProduceArray != null
                            && homeHeaderData.mDialyNewProduceArray.mDialyNewProduce != null) {

                        ArrayList<BannerBean> HeaderBanners = homeHeaderData.mDialyNewProduceArray.HeaderBanners;
                        translate(result, homeHeaderData.mDialyNewProduceArray.mDialyNewProduce,
                                HeaderBanners);

                        translate(result, homeHeaderData.mDialyNewProduceArray.FooterBanners);
                        list++;
                    }
                } else if (Utils.compareIgCase(navgList.get(i).Type, "topic_flat")) {

                    if (homeHeaderData.topic != null && homeHeaderData.topic.topicList != null
                            && homeHeaderData.topic.topicList.size() > topic) {

                        ArrayList<TopicRespEntity> topicList = homeHeaderData.topic.topicList;
                        ArrayList<BannerBean> HeaderBanners = homeHeaderData.topic.HeaderBanners;
                        ArrayList<BannerBean> FooterBanners = homeHeaderData.topic.FooterBanners;
                        if (topicList != null) {
                            int topicLen = topicList.size();
                            // Only the first topic gets the section's header banners, placed right
                            // after its title and header rows; the other topics are added without
                            // banners, and the footer banners come after all topics.
                            for (int j = 0; j < topicLen; j++) {
                                TopicRespEntity tItem = topicList.get(j);
                                if (j == 0) {
                                    translateTopic(result, tItem, HeaderBanners);
                                } else
                                    translate(result, tItem);
                            }
                        }
                        translate(result, FooterBanners);
                        topic++;
                    }
                } else if (Utils.compareIgCase(navgList.get(i).Type, "tabpage")) {

                    // A null TabPageBeanArray entry still advances the cursor, so the next
                    // "tabpage" section uses the following entry.
                    if (homeHeaderData.mTabPageBeanArray != null
                            && homeHeaderData.mTabPageBeanArray.size() > tabPage) {
                        TabPageBeanArray tpbaItem = homeHeaderData.mTabPageBeanArray.get(tabPage);
                        if (tpbaItem != null) {
                            translate(result, tpbaItem.InnerData);
                            translate(result, tpbaItem.FooterBanners);
                        }

                        tabPage++;
                    }
                } else if (Utils.compareIgCase(navgList.get(i).Type, "recommend")) {
                    // Adds no rows; the recommendation block is shown in the child fragment
                    // container instead.
                    loadVipRecommendFrag();
                } else if (Utils.compareIgCase(navgList.get(i).Type, "CombinationChart")) {
                    // Rows are header banners, then the chart's title, image and countdown rows,
                    // then footer banners.
                    if (homeHeaderData.mCombinationChartArray.size() > combinationChart) {
                        CombinationChartArray combinationChartArray = homeHeaderData.mCombinationChartArray
                                .get(combinationChart);
                        ArrayList<BannerBean> HeaderBanners = combinationChartArray.HeaderBanners;
                        ArrayList<BannerBean> FooterBanners = combinationChartArray.FooterBanners;
                        translate(result, HeaderBanners);
                        translate(result, combinationChartArray.InnerData);
                        translate(result, FooterBanners);
                        combinationChart++;
                    }

                } else if (Utils.compareIgCase(navgList.get(i).Type, "topic_tab")) {
                    // Topic-tab sections become one header row (type 10) that holds all tabs, with
                    // the first tab selected. The header points RelateHomeTopicTitle at itself,
                    // and refreshHomeTab links the inserted product rows to it the same way;
                    // onScroll and refreshHomeTab rely on this link.
                    if (homeHeaderData.mHomeTopicTab != null
                            && homeHeaderData.mHomeTopicTab.size() > 0) {

                        HomeDataNew item = new HomeDataNew();

                        item.HomeTopicTabs = homeHeaderData.mHomeTopicTab;
                        item.type = 10;
                        item.RelateHomeTopicTitle = item;
                        item.currentTab = homeHeaderData.mHomeTopicTab.get(0);
                        result.add(item);

                        // With refreshNow false the adapter is not notified; the adapter is
                        // created after this loop. The products are appended right after the
                        // header because the header was just added at the end.
                        refreshHomeTab(result, item, false);// 清理并且载入数据
                    }
                }

            }

            // A new adapter is built for each successful response, and resultNowData points at the
            // same row list.
            listAdapter = new HomeListNewAdapter(result, baseActivity, mListView);
            resultNowData = result;
            mListView.setAdapter(listAdapter);
            listAdapter.setCallBack(this);

            // Called by the tab builder when a category tab is clicked. The listener clears all
            // selections, marks the clicked tab, stores it as the header's currentTab and swaps
            // that header's product rows in the live adapter list.
            mShelfColumnListner = new ShelfColumnTabBuilder.ShelfColumnListner() {

                @Override
                public void onShelfColumnClick(ViewGroup container, View view, int index, Object data) {
                    HomeDataNew homeDataNew = (HomeDataNew) data;

                    clearShelfColumnSelection(container);
                    HomeTopicTab newTab = homeDataNew.HomeTopicTabs.get(index);

                    setShelfColumnTabSelected(container, newTab);

                    homeDataNew.currentTab = newTab;
                    // Works on listAdapter.lists, the adapter's own list, so notifyDataSetChanged
                    // inside refreshHomeTab shows the change.
                    refreshHomeTab(listAdapter.lists, homeDataNew, true);

                }

                @Override
                public void onShelfColumnPositionChange(CustomHorizontalScrollView view, int position) {
                    // Keeps the sticky strip at the same horizontal offset as the tab row inside
                    // the list.
                    shelfcolumntabs.scrollTo(position, 0);
                }
            };
            listAdapter.setShelfColumnListner(mShelfColumnListner);

        }

    }

    /**
     * Adds up to three rows from one chart block: a title row (type 0) if Title is not empty, an
     * image row (type 9) with size and touch areas if ImageUrl is not empty, and a countdown row
     * (type 3) if CountdownTag is not empty.
     */
    private void translate(ArrayList<HomeDataNew> result, CombinationChartABean innerData) {
        if (result != null && innerData != null) {
            {
                HomeDataNew item = new HomeDataNew();
                if (!TextUtils.isEmpty(innerData.Title)) {
                    item.type = 0;
                    item.Title = innerData.Title;

                    result.add(item);
                }
            }

            {

                if (!TextUtils.isEmpty(innerData.ImageUrl)) {
                    HomeDataNew item = new HomeDataNew();

                    item.type = 9;
                    item.ImageUrl = innerData.ImageUrl;
                    item.ImageWidth = innerData.ImageWidth;
                    item.ImageHeight = innerData.ImageHeight;
                    item.TouchElem = innerData.TouchElem;
                    result.add(item);
                }

            }

            {
                HomeDataNew item = new HomeDataNew();
                item.type = 3;
                item.CountdownTag = innerData.CountdownTag;
                item.CountdownTime = innerData.CountdownTime;
                if (!TextUtils.isEmpty(item.CountdownTag)) {
                    result.add(item);
                }
            }
        }
    }

    /**
     * One row (type 8) per tab page, holding the main image plus the first and second Sub images
     * when present; a Sub list of one fills only the left image.
     */
    private void translate(ArrayList<HomeDataNew> result, TabPageBean innerData) {
        if (result != null && innerData != null) {
            HomeDataNew item = new HomeDataNew();
            item.type = 8;
            item.mTabPageBean = innerData;

            item.imgUrlimgViItem = innerData.ImageUrl;
            if (innerData.Sub != null && innerData.Sub.size() > 0)
                item.imgUrlsubLeftImg = innerData.Sub.get(0).ImageUrl;
            if (innerData.Sub != null && innerData.Sub.size() > 1)
                item.imgUrlsubRightImg = innerData.Sub.get(1).ImageUrl;

            result.add(item);
        }
    }

    /**
     * Adds one banner row (type 7) per banner, in list order, copying link, image and countdown
     * fields; a null or empty list adds nothing.
     */
    private void translate(ArrayList<HomeDataNew> result, ArrayList<BannerBean> footerBanners) {

        if (result != null && footerBanners != null && footerBanners.size() > 0) {
            int len = footerBanners.size();

            for (int i = 0; i < len; i++) {
                BannerBean itemB = footerBanners.get(i);
                HomeDataNew itemHome = new HomeDataNew();
                itemHome.type = 7;
                itemHome.Uri = itemB.Uri;
                itemHome.ImageUrl = itemB.ImageUrl;
                itemHome.CountdownTag = itemB.CountdownTag;
                itemHome.CountdownTime = itemB.CountdownTime;
                result.add(itemHome);
            }

        }
    }

    /**
     * Adds the rows of the first topic in a topic_flat section: a title row (type 0) if the header
     * has a Title, a header row (type 6) whenever Topic exists, the given header banners, one
     * product row (type 4) per item and a footer row (type 2) if Topic.Footer exists.
     */
    private void translateTopic(ArrayList<HomeDataNew> result, TopicRespEntity tItem,
            ArrayList<BannerBean> headerBanners) {
        if (result != null && tItem != null) {
            {
                HomeDataNew item = new HomeDataNew();
                item.type = 0;
                if (tItem.Topic != null && tItem.Topic.Header != null
                        && tItem.Topic.Header.Title != null) {
                    item.Title = tItem.Topic.Header.Title.Text;
                    item.Selections = tItem.Topic.Header.Title.Selections;
                    item.ColorStr = tItem.Topic.Header.Title.Color;

                    result.add(item);
                }
            }

            {
                // The header row is added even when Topic.Header is null, as long as Topic itself
                // is set.
                HomeDataNew item = new HomeDataNew();
                item.type = 6;
                if (tItem.Topic != null) {
                    item.mHeaderEntity = tItem.Topic.Header;
                    result.add(item);
                }
            }

            // 广告Banner
            translate(result, headerBanners);
            // List

            if (tItem.Items != null && tItem.Items.size() > 0) {
                int len = tItem.Items.size();
                for (int i = 0; i < len; i++) {
                    TopicItemsEntity ttItem = tItem.Items.get(i);
                    HomeDataNew homeDataNew = new HomeDataNew();
                    homeDataNew.type = 4;
                    CategoryItemBean mItemInfoBean = new CategoryItemBean();
                    mItemInfoBean.Uri = ttItem.Uri;
                    mItemInfoBean.ItemInfoId = ttItem.ItemInfoId;
                    mItemInfoBean.Name = ttItem.Name;
                    mItemInfoBean.ImageUrl = ttItem.ImageUrl;
                    mItemInfoBean.MaskImageUrl = ttItem.MaskImageUrl;
                    mItemInfoBean.SalePrice = ttItem.SalePrice;
                    mItemInfoBean.PriceTag = ttItem.PriceTag;
                    mItemInfoBean.CommentCount = ttItem.CommentCount;
                    mItemInfoBean.ActivityPrice = ttItem.ActivityPrice;
                    mItemInfoBean.ActivityTag = ttItem.ActivityTag;
                    mItemInfoBean.IsEmpty = ttItem.IsEmpty;
                    mItemInfoBean.IsPotter = ttItem.IsPotter;
                    mItemInfoBean.Appeal = ttItem.Appeal;
                    homeDataNew.mItemInfoBean = mItemInfoBean;
                    homeDataNew.ImageUrl = homeDataNew.mItemInfoBean.ImageUrl;
                    // CategoryItemCache is keyed by ItemInfoId: the first bean for an id is
                    // stored, and later rows for the same id use the bean the cache returns, so
                    // rows showing one product share the bean whose chosen state choseCategory
                    // changes.
                    if (!CategoryItemCache.getSingleton().contain(homeDataNew.mItemInfoBean.ItemInfoId))
                        CategoryItemCache.getSingleton().add(homeDataNew.mItemInfoBean);
                    else
                        homeDataNew.mItemInfoBean = CategoryItemCache.getSingleton().get(
                                homeDataNew.mItemInfoBean);
                    result.add(homeDataNew);
                }
            }
            {
                HomeDataNew itemTwo = new HomeDataNew();
                itemTwo.type = 2;
                // Footer text and link come from Topic.Footer; without a footer no footer row is
                // added.
                if (tItem.Topic != null && tItem.Topic.Footer != null) {
                    itemTwo.SubTitle = tItem.Topic.Footer.Content;
                    itemTwo.Uri = tItem.Topic.Footer.Uri;
                    result.add(itemTwo);
                }
            }

        }
    }

    /**
     * Same rows as translateTopic for the second and later topics of a section, but with no header
     * banners between the header row and the products.
     */
    private void translate(ArrayList<HomeDataNew> result, TopicRespEntity tItem) {
        if (result != null && tItem != null) {
            {
                HomeDataNew item = new HomeDataNew();
                item.type = 0;
                if (tItem.Topic != null && tItem.Topic.Header != null
                        && tItem.Topic.Header.Title != null) {
                    item.Title = tItem.Topic.Header.Title.Text;
                    item.Selections = tItem.Topic.Header.Title.Selections;
                    item.ColorStr = tItem.Topic.Header.Title.Color;

                    result.add(item);
                }
            }

            {
                HomeDataNew item = new HomeDataNew();
                item.type = 6;
                if (tItem.Topic != null) {
                    item.mHeaderEntity = tItem.Topic.Header;
                    result.add(item);
                }
            }

            if (tItem.Items != null && tItem.Items.size() > 0) {
                int len = tItem.Items.size();
                for (int i = 0; i < len; i++) {
                    TopicItemsEntity ttItem = tItem.Items.get(i);
                    HomeDataNew homeDataNew = new HomeDataNew();
                    homeDataNew.type = 4;
                    CategoryItemBean mItemInfoBean = new CategoryItemBean();
                    mItemInfoBean.Uri = ttItem.Uri;
                    mItemInfoBean.ItemInfoId = ttItem.ItemInfoId;
                    mItemInfoBean.Name = ttItem.Name;
                    mItemInfoBean.ImageUrl = ttItem.ImageUrl;
                    mItemInfoBean.MaskImageUrl = ttItem.MaskImageUrl;
                    mItemInfoBean.SalePrice = ttItem.SalePrice;
                    mItemInfoBean.PriceTag = ttItem.PriceTag;
                    mItemInfoBean.CommentCount = ttItem.CommentCount;
                    mItemInfoBean.ActivityPrice = ttItem.ActivityPrice;
                    mItemInfoBean.ActivityTag = ttItem.ActivityTag;
                    mItemInfoBean.IsEmpty = ttItem.IsEmpty;
                    mItemInfoBean.IsPotter = ttItem.IsPotter;
                    mItemInfoBean.Appeal = ttItem.Appeal;
                    homeDataNew.mItemInfoBean = mItemInfoBean;
                    homeDataNew.ImageUrl = homeDataNew.mItemInfoBean.ImageUrl;
                    if (!CategoryItemCache.getSingleton().contain(homeDataNew.mItemInfoBean.ItemInfoId))
                        CategoryItemCache.getSingleton().add(homeDataNew.mItemInfoBean);
                    else
                        homeDataNew.mItemInfoBean = CategoryItemCache.getSingleton().get(
                                homeDataNew.mItemInfoBean);
                    result.add(homeDataNew);
                }
            }
            {
                HomeDataNew itemTwo = new HomeDataNew();
                itemTwo.type = 2;
                if (tItem.Topic != null && tItem.Topic.Footer != null) {
                    itemTwo.SubTitle = tItem.Topic.Footer.Content;
                    itemTwo.Uri = tItem.Topic.Footer.Uri;
                    result.add(itemTwo);
                }
            }

        }
    }

    /**
     * 初始化专题里层的list
     * 
     * @param result
     * @param mDialyNewProduce
     */
    private void translate(ArrayList<HomeDataNew> result, DialyNewProduce mDialyNewProduce,
            ArrayList<BannerBean> HeaderBanners) {
        {
            // Unlike the other builders this one has no null check; initViewByType only calls it
            // when mDialyNewProduce is non-null. A title row is added only when Title.Text is not
            // empty.
            HomeDataNew item = new HomeDataNew();
            item.type = 0;

            if (mDialyNewProduce.Title != null && !TextUtils.isEmpty(mDialyNewProduce.Title.Text)) {
                item.Title = mDialyNewProduce.Title.Text;
                item.Selections = mDialyNewProduce.Title.Selections;
                item.ColorStr = mDialyNewProduce.Title.Color;

                result.add(item);
            }
        }
        // Header banners go after the title and before the shelves.
        translate(result, HeaderBanners);
        ArrayList<ItemInfoBeanWithBanners> Items = mDialyNewProduce.ItemShelf;

        if (Items != null && Items.size() > 0) {
            int len = Items.size();

            for (int i = 0; i < len; i++) {
                ItemInfoBeanWithBanners itemInfoBeanWithBanners = Items.get(i);
                // Each shelf adds its own banners first and then its products, so banners sit
                // directly above the items they belong to.
                translate(result, itemInfoBeanWithBanners.Banners);
                translateItemInfoBean(result, itemInfoBeanWithBanners.Items);

            }

        }

        {
             
            // A foot-button row (type 5) is added only when the button has non-empty Content.
            HomeDataNew item = new HomeDataNew();
            item.type = 5;
            item.FootButton = mDialyNewProduce.FootButton;
            if (item.FootButton != null && !TextUtils.isEmpty(item.FootButton.Content))
                result.add(item);
        }

    }

    /**
     * 初始化商品
     * 
     * @param result
     * @param Items
     */
    public void translateItemInfoBean(ArrayList<HomeDataNew> result, ArrayList<CategoryItemBean> Items) {
        // Adds one product row (type 4, isList true) per bean, copying its countdown fields and
        // image. A bean already in CategoryItemCache is replaced by the cached one, so rows for
        // the same ItemInfoId share one bean.
        if (result != null && Items != null) {
            if (Items != null && Items.size() > 0) {
                int len = Items.size();
                for (int i = 0; i < len; i++) {
                    HomeDataNew item = new HomeDataNew();
                    item.type = 4;
                    item.isList = true;

                    item.mItemInfoBean = Items.get(i);
                    item.CountdownTag = Items.get(i).CountdownTag;
                    item.CountdownTime = Items.get(i).CountdownTime;
                    item.ImageUrl = Items.get(i).ImageUrl;
                    if (!CategoryItemCache.getSingleton().contain(item.mItemInfoBean.ItemInfoId))
                        CategoryItemCache.getSingleton().add(item.mItemInfoBean);
                    else {
                        item.mItemInfoBean = CategoryItemCache.getSingleton().get(item.mItemInfoBean);
                    }
                    result.add(item);
                }
            }
        }
    }

    /**
     * 初始化专题
     * 
     * @param result
     * @param sItem
     */
    private void translate(ArrayList<HomeDataNew> result, SpecialABean sItem,
            ArrayList<BannerBean> HeaderBanners) {
        // Adds a special-activity block in this order: a title row if not empty, the header
        // banners, one row (type 1) per Sub entry, a subtitle-and-link row (type 2) if SubTitle is
        // not empty, and a countdown row (type 3) if CountdownTag is not empty.
        if (result != null && sItem != null) {
            {
                HomeDataNew item = new HomeDataNew();
                item.type = 0;
                item.Title = sItem.Title;
                if (!TextUtils.isEmpty(item.Title)) {

                    result.add(item);
                }
            }

            // 广告Banner
            translate(result, HeaderBanners);

            {

                ArrayList<SubDataBean> Sub = sItem.Sub;
                if (Sub != null && Sub.size() > 0) {
                    int len = Sub.size();
                    for (int i = 0; i < len; i++) {
                        HomeDataNew homeDataNew = new HomeDataNew();
                        homeDataNew.type = 1;
                        homeDataNew.subItem = Sub.get(i);
                        homeDataNew.ImageUrl = Sub.get(i).ImageUrl;
                        result.add(homeDataNew);
                    }
                }

            }
            {
                HomeDataNew itemTwo = new HomeDataNew();
                itemTwo.type = 2;
                itemTwo.SubTitle = sItem.SubTitle;
                itemTwo.Uri = sItem.Uri;
                if (!TextUtils.isEmpty(itemTwo.SubTitle)) {
                    result.add(itemTwo);
                }
            }
            {
                HomeDataNew item = new HomeDataNew();
                item.type = 3;
                item.CountdownTag = sItem.CountdownTag;
                item.CountdownTime = sItem.CountdownTime;
                if (!TextUtils.isEmpty(item.CountdownTag)) {
                    result.add(item);
                }
            }
        }
    }

    /**
     * List header holding the banner carousel, the shortcut image and the bulletin container; it
     * is inflated once in onActivityCreated.
     */
    private View headerView;

    /**
     * Finds the header child views that initTopView and initBulletinsView fill later. The header
     * is added in onActivityCreated, before initViewByType sets the first adapter.
     */
    private void initHeaderAndFooter() {
        headerView = LayoutInflater.from(baseActivity).inflate(R.layout.include_banner_view_new, null);
        bannerImgs = (GallaryView) headerView.findViewById(R.id.bannerImgs);
        short_cut_vi = (TableLayout) headerView.findViewById(R.id.short_cut_vi);
        shortcut_2 = (NetworkImageView) headerView.findViewById(R.id.shortcut_2);
        activity_bulletins = (LinearLayout) headerView.findViewById(R.id.activity_bulletins);

        mListView.addHeaderView(headerView);

    }

    /**
     * Registering this fragment with the event bus is what lets onEvent receive the home, login,
     * logout and reload events.
     */
    @Override
    protected void registerEvent() {
        super.registerEvent();
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        super.unRegisterEvent();
        eventBus.unregister(this);
    }

    /**
     * Stops the auto-reload Timer and the adapter's timers and detaches the tab listener from the
     * adapter, so no countdown or callback reaches this fragment after it is destroyed; it also
     * removes the global layout listener added in onActivityCreated.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshTimer != null)
            mRefreshTimer.cancel();
        if (listAdapter != null) {
            listAdapter.cancelTimer();
            listAdapter.setShelfColumnListner(null);
        }
        shelfColumnTabsObserver.removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
    }

    /*-----顶部轮播图和入口顶部信息 start---*/

    /**
     * 加载会员推荐栏目
     */
    private void loadVipRecommendFrag() {

        // The child fragment is looked up by the tag "vipMayLikeFg" first, so repeated refreshes
        // reuse the one already added instead of adding another; either way reloadData is called
        // so it shows fresh content.
        if (vipMayLikeFg == null)
            vipMayLikeFg = new VipMayLikeFragment_();

        if (getChildFragmentManager().findFragmentByTag("vipMayLikeFg") != null) {
            vipMayLikeFg = (VipMayLikeFragment_) getChildFragmentManager().findFragmentByTag(
                    "vipMayLikeFg");
            vipMayLikeFg.reloadData();
        } else {
            // commitAllowingStateLoss lets the transaction go through even when it runs after the
            // activity state was saved, for example from a late network callback, instead of
            // throwing.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.viplike_container, vipMayLikeFg, "vipMayLikeFg").commitAllowingStateLoss();
            vipMayLikeFg.reloadData();
        }

    }

    /**
     * 顶部信息
     * 
     * @param homeHeaderData 首页头部数据
     */
    private void initTopView(HomeHeaderDataBeanArray homeHeaderData) {
        // Fills the list header from the parsed data. With two banners or fewer the carousel is
        // fixed to that count and does not auto-scroll; with more it scrolls every 4000. Images
        // get the server root from Utils.getImageUrl(""), and banners without an image are
        // dropped.
        if (homeHeaderData != null) {

            final ArrayList<BannerBean> bannerList = homeHeaderData.banners.banners;

            // Example: one banner sets fixedCount = 1 and auto-scroll off; three banners skip this
            // block and auto-scroll below turns on.
            if (bannerList != null && bannerList.size() <= 2) {
                bannerImgs.imageCount = 2;
                bannerImgs.setAutoScroll(false);
                bannerImgs.isFixedCount = true;
                bannerImgs.fixedCount = bannerList.size();
            }

            // 图片轮播控件
            bannerImgs.setAutoScroll(bannerList != null && bannerList.size() > 2);
            bannerImgs.setAutoScrollTime(4000);
            bannerImgs.setIsCustomWidHei(true);
            // 初始化banner 高度
            if (bannerList != null && bannerList.size() > 0) {
                float width = baseActivity.getResources().getDisplayMetrics().widthPixels;
                // Height is 18/25 of the screen width. Example: 1080 px wide gives 777.6, cast to
                // 777 px.
                float height = width * 18 / 25;

                bannerImgs.getLayoutParams().height = (int) height;
                bannerImgs.setVisibility(View.VISIBLE);

                String imgRootUrl = Utils.getImageUrl("");

                List<String> imgList = new ArrayList<String>();
                final List<BannerBean> shownBanners = new ArrayList<BannerBean>();
                for (BannerBean item : bannerList) {
                    if (!StringUtils.isEmpty(item.ImageUrl)) {
                        // Banners without an image are skipped for display. Clicks index the
                        // displayed banners, so positions stay matched.
                        imgList.add(imgRootUrl + item.ImageUrl);
                        shownBanners.add(item);
                    }
                }
                bannerImgs.setOnItemClickLisnter(new GallaryView.OnItemClickLisnter() {

                    @Override
                    public void onItemClick(View v, int index) {
                        BannerBean data = shownBanners.get(index);
                        if (data != null && !StringUtils.isEmpty(data.Uri))
                            LifeUtils.jumpwhere(baseActivity, data.Uri, false);
                    }
                });
                bannerImgs.setImageUrl(imgList);
                bannerImgs.setDefalutDisplyItem(0);
            } else {
                bannerImgs.setVisibility(View.GONE);
            }

            // 快捷入口
            if (homeHeaderData.mShortcut_2 != null) {
                // The shortcut is hidden when there is no data or no image URL. Otherwise its
                // height keeps the image's aspect ratio at screen width. Example: 750×200 at a
                // width of 1080 gives 1080 / 3.75 = 288 px.
                String imgUrlImgViItem = null;
                if (!TextUtils.isEmpty(homeHeaderData.mShortcut_2.ImageUrl)) {
                    imgUrlImgViItem = Utils.getImageUrl(homeHeaderData.mShortcut_2.ImageUrl);
                }
                if (StringUtils.isEmpty(imgUrlImgViItem)) {
                    shortcut_2.setVisibility(View.GONE);
                } else {
                    shortcut_2.setVisibility(View.VISIBLE);

                    Utils.initImageViewFromMemoryByImageUrl(shortcut_2, imgUrlImgViItem,
                            R.drawable.bg_listpage_placeholder);

                    shortcut_2.getLayoutParams().height = (int) (1f * Utils.getWidth(baseActivity) / (1f
                            * homeHeaderData.mShortcut_2.ImageWidth / homeHeaderData.mShortcut_2.ImageHeight));
                    shortcut_2.setTouchItems(homeHeaderData.mShortcut_2.TouchElem);
                }
            } else {
                shortcut_2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 加载头部滚动的通知广告显示
     * @param listData
     */
    private void initBulletinsView(List<BulletinsResp.BulletinsEntity> listData) {
        // Old lines are removed first, so repeated refreshes replace the bulletins instead of
        // appending duplicates.
        activity_bulletins.removeAllViews();
        for (BulletinsResp.BulletinsEntity item : listData) {

            View view = createBulletins(item);
            activity_bulletins.addView(view);

        }
    }

    /**
     * 创建滚动通知的视图
     * 
     * @param item
     * @return
     */
    private View createBulletins(BulletinsResp.BulletinsEntity item) {
        // Builds one bulletin line. A show type matching "HOT" under Utils.compareIgCase gets the
        // horn icon and red text; others keep the layout's icon and use the bullert_black color. A
        // click opens the bulletin's Uri through LifeUtils.
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.item_bulletins, null);
        ImageView bulletins_iv = (ImageView) view.findViewById(R.id.bulletins_iv);
        TextView bulletins_tv = (TextView) view.findViewById(R.id.bulletins_tv);
        if (Utils.compareIgCase(item.getShowType(), "HOT")) {
            bulletins_iv.setImageResource(R.drawable.ic_horn_on);
            bulletins_tv.setTextColor(baseActivity.getResources().getColor(R.color.red)); // 颜色
        } else {
            bulletins_tv.setTextColor(baseActivity.getResources().getColor(R.color.bullert_black)); // 颜色
        }
        bulletins_tv.setText(item.getMessage()); // 文本内容

        view.setOnClickListener(new LifeUtils.JumpClickListener(baseActivity, item.getUri(), false));
        return view;
    }

    /*-----顶部轮播图和入口顶部信息 end---*/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here, before the first getHomeData can run, because every refresh path calls
        // getAndSet on it.
        countHttps = new AtomicInteger();
        initHeaderAndFooter();
        mListView.setDivider(baseActivity.getResources().getDrawable(R.color.transparent));
        // Dismissing the progress dialog, for example after the auto-reload shown it, also closes
        // the pull-to-refresh header.
        baseActivity.progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                pullToRefresh.onHeaderRefreshComplete();
            }
        });
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.isAllowDisplayHeader(true);
        pullToRefresh.isAllowDisplayFooter(false);
        pullToRefresh.openRefreshView();
        // The sticky tab strip starts hidden; onScroll shows it only while a topic-tab group is at
        // the top of the list.
        shelfcolumntabs.setVisibility(View.GONE);
        shelfColumnTabsObserver = shelfcolumntabs.getViewTreeObserver();
        // Waits for the first layout in which the strip is actually shown, then removes itself and
        // restores the scroll position kept in the adapter, so the strip opens at the same offset
        // as the tabs inside the list.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                if (shelfcolumntabs.isShown()) {

                    shelfColumnTabsObserver.removeGlobalOnLayoutListener(this);
                    if (listAdapter != null)
                        shelfcolumntabs.scrollTo(listAdapter.getTabCurrentPosition(), 0);
                }
            }
        };
        shelfColumnTabsObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The stored layout belongs to the destroyed view; clearing it makes the next failure
        // inflate the stub of the new view.
        errorLayout = null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listAdapter != null) {
            // List positions include the header views, so they are subtracted to get the adapter
            // index. Example: one header and first visible position 1 gives data index 0; position
            // 0 is the header itself and gives no data row.
            int dataPosition = view.getFirstVisiblePosition() - mListView.getHeaderViewsCount();
            HomeDataNew firstData = dataPosition >= 0 ? (HomeDataNew) listAdapter.getItem(dataPosition) : null;

            // Rows outside a topic-tab group hide the strip. A product row of a group
            // (mItemInfoBean set) shows the strip for its header. The header row itself shows the
            // strip only once its top edge has reached or passed the top of the list.
            if (firstData != null && firstData.RelateHomeTopicTitle != null) {
                // 获取頂部item
                if (firstData.mItemInfoBean != null) {
                    shelfcolumntabs.setVisibility(View.VISIBLE);
                    initShelfColumnTab(firstData.RelateHomeTopicTitle);
                } else {
                    // 子视图下标从可见的第一项开始计算
                    View titleView = view.getChildAt(0);
                    if (titleView != null) {
                        if (titleView.getTop() <= 0) {
                            shelfcolumntabs.setVisibility(View.VISIBLE);
                            initShelfColumnTab(firstData);

                        } else
                            shelfcolumntabs.setVisibility(View.GONE);
                    } else
                        shelfcolumntabs.setVisibility(View.GONE);
                }

            } else
                shelfcolumntabs.setVisibility(View.GONE);

        }
    }

    /**
     * Replaces the product rows linked to a topic-tab header. Every row whose RelateHomeTopicTitle
     * is that header, except the header itself, is removed, and new type 4 rows for
     * currentTab.currentTab.Items are inserted where the first removed row was, or at the end when
     * none were removed. Example: [A, T, p1, p2, B] switched to a tab with three items gives [A,
     * T, q1, q2, q3, B].
     */
    private void refreshHomeTab(ArrayList<HomeDataNew> result, HomeDataNew currentTab, boolean refreshNow) {
        if (result != null) {
            int toinsertIndex = -1;
            if (currentTab != null) {
                ArrayList<HomeDataNew> toRemoveItems = new ArrayList<HomeDataNew>();
                for (int i = 0; i < result.size(); i++) {
                    // Rows are matched by reference to the header object, so groups from different
                    // topic_tab sections are kept apart.
                    if (result.get(i).RelateHomeTopicTitle == currentTab && result.get(i) != currentTab) {
                        toRemoveItems.add(result.get(i));
                        if (toinsertIndex < 0)
                            toinsertIndex = i;
                    }
                }
                // Removal happens after the scan so the indices seen in the loop, including
                // toinsertIndex, stay valid.
                result.removeAll(toRemoveItems);
            }

            // Items of the selected tab must be non-null here; an empty list just leaves the group
            // with no products.
            if (currentTab != null && currentTab.currentTab != null
                    && currentTab.currentTab.Items.size() > 0) {
                ArrayList<HomeDataNew> toInsertItems = new ArrayList<HomeDataNew>();
                int len = currentTab.currentTab.Items.size();
                for (int i = 0; i < len; i++) {
                    HomeDataNew item = new HomeDataNew();
                    item.type = 4;
                    item.mItemInfoBean = currentTab.currentTab.Items.get(i);
                    if (!CategoryItemCache.getSingleton().contain(item.mItemInfoBean.ItemInfoId))
                        CategoryItemCache.getSingleton().add(item.mItemInfoBean);
                    else
                        item.mItemInfoBean = CategoryItemCache.getSingleton().get(item.mItemInfoBean);
                    item.RelateHomeTopicTitle = currentTab;
                    item.ImageUrl = item.mItemInfoBean.ImageUrl;

                    toInsertItems.add(item);
                }
                if (toinsertIndex < 0)
                    result.addAll(toInsertItems);
                else
                    result.addAll(toinsertIndex, toInsertItems);
            }

            // Only tab clicks refresh the adapter and jump to the first new row; the initial build
            // passes false because the adapter does not exist yet.
            if (refreshNow) {
                listAdapter.notifyDataSetChanged();
                mListView.setSelection(toinsertIndex);
            }
        }
    }

    /**
     * 清除分类tab的选中状态
     * 
     * @param columnContainer
     */
    private void clearShelfColumnSelection(ViewGroup columnContainer) {

        if (columnContainer != null) {

            // The tab container's tag is expected to hold the list of HomeTopicTab objects, and
            // each tab view is found by using its HomeTopicTab as its view tag.
            ArrayList<HomeTopicTab> dataTabs = (ArrayList<HomeTopicTab>) columnContainer.getTag();

            if (dataTabs != null) {
                for (HomeTopicTab tab : dataTabs) {
                    View view = columnContainer.findViewWithTag(tab);
                    if (view != null) {
                        view.setSelected(false);
                    }
                }
            }

        }

    }

    /**
     * 点击某个栏目tab，设置选中状态
     * 
     * @param columnContainer 栏目容器
     * @param tab 当前的栏目tab
     */
    private void setShelfColumnTabSelected(ViewGroup columnContainer, HomeTopicTab tab) {
        if (columnContainer != null && tab != null) {

            // The tab view is looked up by the HomeTopicTab object used as its view tag; an
            // unknown tab selects nothing.
            View view = columnContainer.findViewWithTag(tab);
            if (view != null) {
                view.setSelected(true);
            }

        }

    }

    /**
     * Shows the tabs of a topic-tab header in the sticky strip. The strip's tag remembers the
     * header it was last built for: the same header only moves the selection to its currentTab,
     * while a different one rebuilds all tab views. The strip's scroll listener writes the offset
     * into the adapter so the tab row inside the list can follow it.
     */
    private void initShelfColumnTab(HomeDataNew data) {
        LinearLayout tabsContainer = (LinearLayout) shelfcolumntabs.findViewById(R.id.tabs);
        shelfcolumntabs.setScollListenr(new CustomHorizontalScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollX) {
                if (listAdapter != null)
                    listAdapter.setTabCurrentPosition(scrollX);
            }
        });
        // Reference comparison with the header object stored by setTag at the end of a rebuild.
        if (shelfcolumntabs.getTag() == data) {
            clearShelfColumnSelection(tabsContainer);
            setShelfColumnTabSelected(tabsContainer, data.currentTab);
        } else {

            // At most 4 and at least 1 column share the screen width; with no tab list, 4 is used.
            int shelfColumnCount = 4;

            if (data.HomeTopicTabs != null) {
                shelfColumnCount = data.HomeTopicTabs.size();
            }

            // 设置栏目tab
            if (shelfColumnCount > 4)
                shelfColumnCount = 4; // 如果集合多于4个，则只显示4个
            if (shelfColumnCount == 0)
                shelfColumnCount = 1;

            // 中间竖直分割，线的宽度
            float density = baseActivity.getResources().getDisplayMetrics().density;
            // One density-scaled pixel per divider between columns. Example: density 3 and 4
            // columns give 9 px of dividers, and a 1080 px screen gives (1080 − 9) / 4 = 267 px
            // per column.
            int splitWidth = (int) (density * 1 * (shelfColumnCount - 1));
            int columnWidth = (MyUtils.getScreenWidth(baseActivity) - splitWidth) / shelfColumnCount;

            mShelfColumnTabBuilder.setShelfColumnListner(mShelfColumnListner); // 设置点击回调
            mShelfColumnTabBuilder.setUnselectedColor(Color.parseColor("#FFC9C9C9"));
            // Clicks on the built tabs go to mShelfColumnListner, which must already be set by
            // initViewByType before a strip is built.
            mShelfColumnTabBuilder.getShelfColumnTab(tabsContainer, columnWidth, data.HomeTopicTabs, data);

            clearShelfColumnSelection(tabsContainer);
            if (data.HomeTopicTabs != null && data.HomeTopicTabs.size() > 0) {
                if (data.currentTab != null)
                    setShelfColumnTabSelected(tabsContainer, data.currentTab);
                else
                    setShelfColumnTabSelected(tabsContainer, data.HomeTopicTabs.get(0));
            }
            // Stored after building, so the next call for the same header only updates the
            // selection.
            shelfcolumntabs.setTag(data);
        }

    }

    /**
     * Pull-down on the list runs the full or bulletins-only refresh chosen by getHomeData.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        getHomeData();
    }

    @Override
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {

    }

    /**
     * Points at the same row list the current adapter was built from.
     */
    public ArrayList<HomeDataNew> resultNowData;
    /**
     * Set by the back-to-top button; while true scrollStop keeps the button hidden and, when the
     * scroll ends, snaps to position 0 and clears the flag.
     */
    public boolean shouldScrollToTop = false;
    /**
     * Reset to 0 each time scrolling stops.
     */
    public int positionHeight = 0;

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // The back-to-top button smooth-scrolls to the first position over scrollDuration ms and
        // hides itself; scrollStop then finishes the move.
        switch (v.getId()) {
            case R.id.tvTopType: {
                shouldScrollToTop = true;
                if (mListView != null) {
                    mListView.smoothScrollToPositionFromTop(0, 0, scrollDuration);
                }
            }
                tvTopType.setVisibility(View.GONE);
                break;

            default:
                break;

        }
    }

    int scrollDuration = 50;

    /**
     * Adapter callback when scrolling stops. The back-to-top button appears once the first visible
     * item is at index 6 or more and no back-to-top scroll is running, and is hidden above that. A
     * pending back-to-top scroll is then completed with setSelection(0).
     */
    @Override
    public void scrollStop(int mFirstVisibleItem) {
        if (mListView != null) {
            if (mFirstVisibleItem >= 6) {
                if (shouldScrollToTop) {
                } else {
                    tvTopType.setVisibility(View.VISIBLE);
                }
            } else {
                tvTopType.setVisibility(View.GONE);
            }
        }
        positionHeight = 0;
        if (shouldScrollToTop) {
            mListView.setSelection(0);
            shouldScrollToTop = false;
        }
    }

    /**
     * Any scroll in progress hides the back-to-top button until scrollStop decides again.
     */
    @Override
    public void scrolling(int mFirstVisibleItem) {
        tvTopType.setVisibility(View.GONE);
    }

    /**
     * Adapter callback for the interest toggle on a product. A logged-in user gets the cached
     * bean's chosen state flipped, which every row sharing that bean shows after
     * notifyDataSetChanged, and the change is sent through InterestBis. Otherwise the login screen
     * opens on tab 1.
     */
    @Override
    public void choseCategory(int ItemInfoId, boolean nowIsChose) {
        if (mUserUtils.isUserLogin()) {
            showProgress();
            CategoryItemCache.getSingleton().changeChoseState(ItemInfoId);
            mInterestBis.changeInterestIndeed(ItemInfoId, nowIsChose);
            listAdapter.notifyDataSetChanged();
        } else {
            LoginRegistActivity_.intent(baseActivity).selectTab(1).start();
        }

    }

    /**
     * Page start and end are reported to MobclickAgent under TAG, paired in onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
