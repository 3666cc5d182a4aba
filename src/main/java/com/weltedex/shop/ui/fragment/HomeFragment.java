/*
 * Builds the shop home screen as a pull-to-refresh ListView: a large header holds banners,
 * shortcut buttons, bulletins, web-page and tab-page promotions, special activities with
 * countdowns and child fragments, and the list body shows recommended items. A refresh goes from
 * onHeaderRefresh to getHomeContent, which fires three requests and sets countHttps to 3.
 * arrayCallBack, the bulletins listener and the error listener each decrement that counter, and
 * whichever reaches 0 closes the refresh header and the progress dialog. Callback type 1 feeds
 * initViewsWithDataList, which sorts home entries by Type into initTopCategoryBar and
 * initHeaderViews, while type 4 feeds initHomeListViews and the adapter. Countdown timers are kept
 * in timerList and cancelled before each rebuild and when the view is destroyed.
 */
package com.weltedex.shop.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.WebPage;
import com.weltedex.shop.bean.data.BannerBean;
import com.weltedex.shop.bean.data.HomeData;
import com.weltedex.shop.bean.data.HomeHeaderDataBean;
import com.weltedex.shop.bean.data.ItemInfoBean;
import com.weltedex.shop.bean.data.NavigateBean;
import com.weltedex.shop.bean.data.ShortcutBean;
import com.weltedex.shop.bean.data.SubDataBean;
import com.weltedex.shop.bean.data.TabPageBean;
import com.weltedex.shop.bean.response.BulletinsResp;
import com.weltedex.shop.bean.response.SpecialABean;
import com.weltedex.shop.business.HomeBiz;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.ActivitySaleActivity_;
import com.weltedex.shop.ui.CategoryItemListActivity_;
import com.weltedex.shop.ui.DiscountSaleActivity_;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.NewProductsActivity_;
import com.weltedex.shop.ui.ProductBrowserActivity_;
import com.weltedex.shop.ui.ProductInfoActivity_;
import com.weltedex.shop.ui.SiginActivity_;
import com.weltedex.shop.ui.adapter.HomeFramAdapter;
import com.weltedex.shop.ui.adapter.HomeListAdapter;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.utils.TimeUtil;
import external.views.CustomDigitalClock;
import external.views.GallaryView;
import external.views.LinearLayoutForListView;
import external.views.NetworkImageView;
import external.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements BaseBusiness.ArrayListCallbackInterface, PullToRefreshView.OnHeaderRefreshListener, AbsListView.OnScrollListener {
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Value of Message.what that MyTimerTask sends to its handler to redraw the four countdown
     * fields; the handler ignores any other value.
     */
    public static final int TimerFlag = 101;
    @ViewById
    HorizontalScrollView horizonScrollView;
    @ViewById
    ImageView home_right_btn,arrow_right_btn;
    @ViewById
    ListView mListView;
    @ViewById
    LinearLayout horizonLayout;
    /**
     * Adapter for the list body. Because headerView is added as a list header, an adapter index is
     * the list position minus one.
     */
    @Bean
    HomeListAdapter hmAdapter;
    /**
     * Fetches the recommended item list through getHomeRmd; its result comes back through
     * arrayCallBack.
     */
    @Bean
    HomeBiz homeRmdBiz;
    @Bean
    HomeBiz homeFloatBiz;
    //首页list
    @Bean
    HomeBiz contentBiz;
    @ViewById
    View topbar_vi;
    /**
     * Header sub-views found once in initHeaderAndFooter and filled again on every refresh.
     */
    private View short_cut_vi,activity_layout_vi;
    private LinearLayout activity_tabpage_new,activity_bulletins,activity_special_ll;
    private View activity_wepapp,headerView,footerView;
    @Bean
    UserUtils userUtils;
    /**
     * 每有一个网络请求完成之后就减一，当减到0的时候，表示下拉刷新完成，同时 progressBar.cancel()
     */
    private AtomicInteger countHttps;
    private TextView mainTitle,subTitle;
    private NetworkImageView imgVi;
    private NetworkImageView[] twoImgView;
    private GallaryView bannerImgs;
    /**
     * Shortcut containers, their label texts and their badge texts, each keyed by the shortcut
     * Type string (signin, lottery, discount, newarrival), so initHeaderViews can look up all
     * three by ShortcutBean.Type.
     */
    private Map<String, View> mapView;
    private Map<String, TextView> mapTxtView,countTxtView;
    private View clickMoreView;
    @ViewById
    PullToRefreshView pullToRefresh;
    View smallImage;
    /**
     * Child fragments are created on first need and reused on later refreshes, so each container
     * receives at most one instance from this class.
     */
    private CategoriesFragment_ categoriesFg;
    private VipMayLikeFragment_ vipMayLikeFg;
    private boolean isGetCategorySuccess=false;
    /**
     * While true, onScroll asks the adapter to load images for the visible rows. This class never
     * sets it to false.
     */
    public boolean isFirstEnter = true;
    /**
     * Last scroll position reported by onScroll; it is handed to the adapter for image loading.
     */
    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    /**
     * Every countdown Timer started by findCountDownTime. They are cancelled in initHeaderViews
     * before special activities are rebuilt, and in onDestroyView.
     */
    private List<Timer> timerList = new ArrayList<Timer>();
    private TextView tv_daily_new_arrival = null;
    /**
     * Set to true by initViewsWithDataList when the matching entry Type appears. Nothing in this
     * class sets them back to false, so a section stays enabled for later refreshes.
     */
    private boolean  hasNewArrival = false,hasVipRecommend = false,hasCategory = false,hasTopic = false;
    /**
     * Full topic address built in initHeaderViews from a fixed base plus the entry location;
     * loadTopicFrag passes it to the topic fragment.
     */
    private String topicUrl = "";
    private TopicFragment topicFrag = null;

	/**
	 * Null-guarded setter, because a countdown layout may lack one of its four fields.
	 */
	private void setTV(TextView textView, String content){
    	if(textView != null){
        	textView.setText(content);
    	}
    }

    
    /**
     * 计算天、时、分、秒
     * @param sec
     * @return
     */
    private String[] getDHMSFromSec(int sec){
    	int day = 3600 * 24;
    	int hour = 3600;
    	int min = 60;
    	// Example: 90061 seconds gives d = 90061 / 86400 = 1, remainder 3661, so h = 1, m = 1 and
    	// s = 1, which is returned as "01", "01", "01", "01".
    	int d = sec / day;
    	int h = sec % day / hour;
    	int m = sec % day % hour / min;
    	int s = sec % day % hour % min;
    	return new String[]{
    					getResultTime(d),
    					getResultTime(h),
    					getResultTime(m),
    					getResultTime(s)
    					};
    }
    
    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12". Zero and negative values become "00",
     * and values of 100 or more keep all their digits.
     */
    private String getResultTime(int time){
    	return time > 0 ? time < 10 ? "0"+time : ""+time : "00";
    }
    
    /**
     * Registers this fragment as the result callback of both biz beans. This must happen before
     * the first refresh, or their results would not reach arrayCallBack.
     */
    @AfterViews
    void afterViews() {
        contentBiz.setArrayListCallbackInterface(this);
        homeRmdBiz.setArrayListCallbackInterface(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, before the refresh view is opened, because every completion path
        // decrements this counter.
        countHttps = new AtomicInteger();
        initHeaderAndFooter();
        topbar_vi.setVisibility(View.GONE);
        // A transparent drawable replaces the default row divider.
        mListView.setDivider(baseActivity.getResources().getDrawable(R.color.transparent));
        // Dismissing the progress dialog, whether through cancel() in a completion path or by the
        // user, also closes the pull-to-refresh header so it cannot stay spinning.
        baseActivity.progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pullToRefresh.onHeaderRefreshComplete();
            }
        });
        pullToRefresh.setOnHeaderRefreshListener(this);
        // Only the pull-down header is enabled; the footer drag is turned off because more items
        // open NewProductsActivity through the footer button instead.
        pullToRefresh.isAllowDisplayHeader(true);
        pullToRefresh.isAllowDisplayFooter(false);
        // Opens the refresh header at start; onHeaderRefresh, registered just above, is what runs
        // getHomeContent.
        pullToRefresh.openRefreshView();
    }
    /**
     * Inflates the list header and footer, finds their child views and fills the three shortcut
     * maps by Type key. The header and footer stay hidden until initHomeListViews shows them once
     * the item list has arrived.
     */
    private void  initHeaderAndFooter(){
        headerView = LayoutInflater.from(baseActivity).inflate(R.layout.include_banner_view, null);
        bannerImgs = (GallaryView) headerView.findViewById(R.id.bannerImgs);
        smallImage = headerView.findViewById(R.id.smallImage);
        short_cut_vi = headerView.findViewById(R.id.short_cut_vi);
        activity_bulletins = (LinearLayout)headerView.findViewById(R.id.activity_bulletins);
        activity_special_ll = (LinearLayout)headerView.findViewById(R.id.activity_special_ll);
        tv_daily_new_arrival = (TextView) headerView.findViewById(R.id.tv_daily_new_arrival);
        View get_integral_vi = headerView.findViewById(R.id.get_integral_vi);//领取积分 签到
        View get_lottery_vi = headerView.findViewById(R.id.get_lottery_vi);//参与抽奖
        View limited_time_sale_vi = headerView.findViewById(R.id.limited_time_sale_vi);//今日折扣
        View new_product_vi = headerView.findViewById(R.id.new_product_vi);//每日新品
        TextView shortTv1 = (TextView)headerView.findViewById(R.id.shortTv1);
        TextView shortTv2 = (TextView)headerView.findViewById(R.id.shortTv2);
        TextView shortTv3 = (TextView)headerView.findViewById(R.id.shortTv3);
        TextView shortTv4 = (TextView)headerView.findViewById(R.id.shortTv4);
        TextView countTv1 = (TextView)headerView.findViewById(R.id.countTv1);
        TextView countTv2 = (TextView)headerView.findViewById(R.id.countTv2);
        TextView countTv3 = (TextView)headerView.findViewById(R.id.countTv3);
        TextView countTv4 = (TextView)headerView.findViewById(R.id.countTv4);
        mapView = new HashMap<String, View>();
        mapTxtView = new HashMap<String, TextView>();
        countTxtView=new HashMap<String, TextView>();
        mapView.put("signin", get_integral_vi);
        mapView.put("lottery", get_lottery_vi);
        mapView.put("discount",limited_time_sale_vi);
        mapView.put("newarrival",new_product_vi);
        mapTxtView.put("signin",shortTv1);
        mapTxtView.put("lottery",shortTv2);
        mapTxtView.put("discount",shortTv3);
        mapTxtView.put("newarrival",shortTv4);
        countTxtView.put("signin",countTv1);
        countTxtView.put("lottery",countTv2);
        countTxtView.put("discount",countTv3);
        countTxtView.put("newarrival",countTv4);
        activity_layout_vi = headerView.findViewById(R.id.activity_layout_vi);
        activity_tabpage_new = (LinearLayout)headerView.findViewById(R.id.activity_tabpage_new);
        activity_wepapp = headerView.findViewById(R.id.activity_webpage);
        mainTitle = (TextView)headerView.findViewById(R.id.titleTv);
        subTitle = (TextView)headerView.findViewById(R.id.subTitleTv);
        imgVi = (NetworkImageView)headerView.findViewById(R.id.imageIv);
        NetworkImageView subLeftImg = (NetworkImageView)headerView.findViewById(R.id.subLeftImageIv);
        NetworkImageView subRightImg = (NetworkImageView)headerView.findViewById(R.id.subRightImageIv);
        twoImgView = new NetworkImageView[]{subLeftImg,subRightImg};
        //加载按鈕
        footerView = LayoutInflater.from(baseActivity).inflate(R.layout.include_footer_more,null);
        clickMoreView = footerView.findViewById(R.id.btn_more_vi);
        clickMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                NewProductsActivity_.intent(getActivity()).start();
            }
        });
        // Header and footer are added before setAdapter, because ListView on older Android
        // versions throws if a header is added after the adapter is set.
        mListView.addHeaderView(headerView);
        mListView.addFooterView(footerView);
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        mListView.setAdapter(hmAdapter);
        mListView.setOnScrollListener(this);
    }
    
    /**
     * Posts a category-click event on the event bus; this fragment's onEvent does not handle it,
     * so another subscriber reacts.
     */
    @Click
    void home_right_btn() {
    	//发布消息
    	MyEvent.GeneralEvent evt= MyEvent.GeneralEvent.EVENT_PERFORM_CLICK_CATEGORY;
    	eventBus.post(evt);
    }
    
    @Click
    void arrow_right_btn() {
    	// Scrolls one screen width less 50dp per tap, capped at the content width. Example: 1080px
    	// at density 3 gives 930px; with content 2000px wide and scrollX 1500, 2430 is not below
    	// 2000, so it scrolls to 2000.
    	int screenWidth = getResources().getDisplayMetrics().widthPixels- (int) (50 * getResources().getDisplayMetrics().density);
    	int width = horizonScrollView.getChildAt(0).getWidth();
    	int scrollX=horizonScrollView.getScrollX();
    	horizonScrollView.smoothScrollTo(scrollX + screenWidth < width ?scrollX + screenWidth: width, horizonScrollView.getScrollY());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts here and is closed by onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Starts one full refresh: shows the progress dialog and fires the home content,
     * recommendation and bulletins requests.
     */
    private void getHomeContent(){
        baseActivity.progressBar.show();
        try {
            // getAndSet replaces any leftover count from an earlier refresh, so three completions
            // (3, 2, 1, 0) are needed before the dialog closes.
            countHttps.getAndSet(3);
            contentBiz.getHomeContent();
            homeRmdBiz.getHomeRmd();
            MyVolley.getBulletins(baseActivity,getBulletinsListener(),getErrorListener(),this);
        } catch (Exception e) {
            baseActivity.progressBar.cancel();
            pullToRefresh.onHeaderRefreshComplete();
            e.printStackTrace();
        }
    }
    /**
     * Handles the bulletins reply. It counts toward countHttps the same way as arrayCallBack, then
     * draws the bulletins or shows the server message.
     */
    private Response.Listener<BulletinsResp> getBulletinsListener(){
        return new Response.Listener<BulletinsResp>() {
            @Override
            public void onResponse(BulletinsResp response) {
                // Decrements before checking for zero, so only the last of the three completions
                // closes the header, stamps the update time and cancels the dialog.
                countHttps.decrementAndGet();//计算http完成的请求是否是最后一个
                if(countHttps.get()==0){
                    pullToRefresh.onHeaderRefreshComplete();
                    pullToRefresh.setLastUpdated("上次更新时间 "+ TimeUtil.getCurrentTime("HH:mm:ss"));
                    baseActivity.progressBar.cancel();
                }
                // A reply with Result true and data redraws the bulletins. A reply with Result
                // false shows its Message as a toast, and a null reply does nothing beyond the
                // counter.
                if(response!=null&&response.Result){
                    if (response.getInnerData()!=null){
                        initBulletinsView(response.getInnerData());
                    }
                }else{
                    if (response!=null){
                        showToastShort(response.Message);
                    }
                }
            }
        };
    }

    private void initBulletinsView(List<BulletinsResp.BulletinsEntity> listData) {
        // Clears earlier rows so that a refresh replaces the bulletins instead of appending to
        // them.
        activity_bulletins.removeAllViews();
        for (BulletinsResp.BulletinsEntity item:listData
             ) {
            View view=createBulletins(item);
            activity_bulletins.addView(view);
        }
    }

    private View createBulletins(BulletinsResp.BulletinsEntity item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_bulletins, null);
        ImageView bulletins_iv=(ImageView) view.findViewById(R.id.bulletins_iv);
        TextView bulletins_tv=(TextView) view.findViewById(R.id.bulletins_tv);
        // HOT bulletins get the active horn icon and red text; other types keep the layout
        // defaults.
        if(Utils.compareIgCase(item.getShowType(),"HOT")){
            bulletins_iv.setImageResource(R.drawable.ic_horn_on);
            bulletins_tv.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        bulletins_tv.setText(item.getMessage());
        // Tapping a bulletin routes its Uri through LifeUtils.JumpClickListener.
        view.setOnClickListener(new LifeUtils.JumpClickListener(getActivity(), item.getUri(), false));
        return view;
    }

    @Override
    public Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                countHttps.decrementAndGet();//计算http完成的请求是否是最后一个
                if (countHttps.get() == 0) {
                    pullToRefresh.onHeaderRefreshComplete();
                    pullToRefresh.setLastUpdated("上次更新时间 "+ TimeUtil.getCurrentTime("HH:mm:ss"));
                    baseActivity.progressBar.cancel();
                }
                //提示http失败信息
                 if(!TextUtils.isEmpty(error.getMessage())){
                     showToastShort(error.getMessage());
                 }
            }
        };
    }

    @ItemClick
    void mListViewItemClicked(int position){
        int listSize = hmAdapter.getCount()+1;
        if(position>0 && position <listSize){
            ItemInfoBean item = (ItemInfoBean)hmAdapter.getItem(position-1);
            ProductInfoActivity_.intent(baseActivity)
                    .productID(item.ItemInfoId)
                    .start();

        }
    }
    /**
     *用于 mListview的headview 和footerview
     * 用来加载初始化 headerView 和footerView
     * 每个 fragment填充内容不同
     * @param dataList
     */
    private void initViewsWithDataList(List<? extends BaseObject> dataList){
        List<HomeData> homeList =(List<HomeData>)dataList;
        if(dataList!=null){
            HomeHeaderDataBean homeHeaderData = new HomeHeaderDataBean();
            ArrayList<NavigateBean> navigatList = null;
            // For banner, Shortcut, webpage and topic_flat entries a later entry of the same Type
            // replaces an earlier one, while tabpage and SpecialActivity_v2 entries are added to
            // lists.
            for(HomeData item : homeList){
                if(Utils.compareIgCase(item.Type,"navigate")) {
                    navigatList=item.getNavigateList(); //分类数据
                } else if(Utils.compareIgCase(item.Type,"banner")) {
                    homeHeaderData.BannerList=item.getBannerList();
                }else if(Utils.compareIgCase(item.Type,"Shortcut")) {
                    homeHeaderData.ShortcutList=item.getShortCutList();
                }else if(Utils.compareIgCase(item.Type,"tabpage")) {
                    homeHeaderData.initTabPage();
                    TabPageBean tabPageBean = item.getTabPage();
                    if(tabPageBean!=null){
                        tabPageBean.setLocation(item.location);
                        homeHeaderData.TabPageList.add(tabPageBean);
                    }
                }else if(Utils.compareIgCase(item.Type,"list")){
                    // 每日新品：
                    String location = item.location;
                    hasNewArrival=true;
                }else if(StringUtils.isEquals(item.Type,"webpage")) {
                    homeHeaderData.webPage=item.getWebPage();
               }else if(Utils.compareIgCase(item.Type,"SpecialActivity_v2")) {
                    homeHeaderData.initSpecialABean();
                    homeHeaderData.specialABeanList.add(item.getSpecialABean());
                }else if(Utils.compareIgCase(item.Type,"topic_flat")) {
                    homeHeaderData.topicHomeData = item;
                    hasTopic = true;
                }
                 else if(Utils.compareIgCase(item.Type,"recommend")){
                    //VIP每日推荐
                    hasVipRecommend = true;
                }else if(Utils.compareIgCase(item.Type,"category")){
                    //分类加载页面
                    hasCategory = true;
                }
            }
            // loadNewArrival here uses the item list from the latest type 4 callback. If that has
            // not arrived yet, the new-arrival footer and title stay hidden until
            // initHomeListViews runs.
            loadCategoryFrag();
            loadNewArrival();
            loadVipRecommendFrag();
            initTopCategoryBar(navigatList);
            initHeaderViews(homeHeaderData);
        }
    }

    /**
     * 初始化 顶部导航栏
     * @param navigateList
     */
    private void initTopCategoryBar (ArrayList<NavigateBean> navigateList ){
        horizonLayout.removeAllViews();
        if(navigateList!=null){
            int size = navigateList.size();
            log.e("初始化顶部分类栏"+size);
            for(int i=0;i <size;i++){
                NavigateBean item = navigateList.get(i);
                int id = i;
                View categoryView = createScrollItemByName(id, item);
                // Each click handler keeps its own NavigateBean, so a tap opens the category for
                // that entry.
                categoryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        if(item.ItemIndexId == 0 ) {
                            // ItemIndexId 为 0 时进入每日新品页面
                            NewProductsActivity_.intent(getActivity()).start();
                        }
                        else{

                            CategoryItemListActivity_.intent(getActivity())
                                    .itemIndexId(item.ItemIndexId)
                                    .itemName(item.Name)
                                    .start();
                        }
                    }
                });
                horizonLayout.addView(categoryView);
            }
            // Requests layout after the whole batch has been added, so the scroll view can measure
            // its new width.
            horizonLayout.requestLayout();
        }
    }

    /**
     * 用来动态生成 顶部分类导航的视图
     * @param id
     * @param content
     * @return
     */
    private View createScrollItemByName(int id, NavigateBean content) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_topbar, null);
        TextView itemTxt = (TextView) itemView.findViewById(R.id.topbar_item_name);
        itemTxt.setText(content.Name);
        itemTxt.setTag(id);
        return itemView;
    }
    /**
     *初始化headerView
     * @param  homeHeaderData
     */
    private void initHeaderViews(HomeHeaderDataBean homeHeaderData){
        final ArrayList<BannerBean> bannerList = homeHeaderData.BannerList;
        ArrayList<ShortcutBean> shortCutList = homeHeaderData.ShortcutList;
        TabPageBean bean = homeHeaderData.TabPageBean;
        ArrayList<TabPageBean> tabPageBeanLists = homeHeaderData.TabPageList;
        final WebPage webPage = homeHeaderData.webPage;
        ArrayList<SpecialABean> specialABeanList = homeHeaderData.specialABeanList;
        final HomeData topicHomeData = homeHeaderData.topicHomeData;
        // With two or fewer banners the gallery uses a fixed item count equal to the banner count
        // and does not auto-scroll.
        if(bannerList!=null && bannerList.size()<=2){
            //首页banner的默认形象
	    	   bannerImgs.imageCount=2;
               bannerImgs.setAutoScroll(false);
               bannerImgs.isFixedCount=true;
               bannerImgs.fixedCount=bannerList.size();
        }
         //初始化首页 banner和图片切换
        bannerImgs.setAutoScroll(bannerList==null || bannerList.size()>2);
        bannerImgs.setAutoScrollTime(4000);
        if(bannerList!=null && bannerList.size()>0){
        	 
        	 //计算banner放大比例为 18:25
        	  float width=getResources().getDisplayMetrics().widthPixels;
    	      // The banner height is 18/25 of the screen width; for example a 1080px screen gives
    	      // 777.6, stored as 777.
    	      float height=18 * width / 25;
    	      bannerImgs.getLayoutParams().height=(int)height;
    	      bannerImgs.setVisibility(View.VISIBLE);
        	 
            // Banners without an ImageUrl are skipped. shownBanners keeps the same order as
            // imgList, so the click index below points at the banner whose image was shown.
            String imgRootUrl= Utils.getImageUrl("");
            List<String> imgList =new ArrayList<String>();
            final List<BannerBean> shownBanners =new ArrayList<BannerBean>();
            for(BannerBean item : bannerList){
                if(!StringUtils.isEmpty(item.ImageUrl)){
                    imgList.add(imgRootUrl+item.ImageUrl);
                    shownBanners.add(item);
                }
            }
            bannerImgs.setOnItemClickLisnter(new GallaryView.OnItemClickLisnter() {
                @Override
                public void onItemClick(View v, int index) {
                    BannerBean data=shownBanners.get(index);
                    if (data!=null){
                        LifeUtils.jumpwhere(baseActivity,data.Uri,false);
                    }
                }
            });
            bannerImgs.setImageUrl(imgList);
            // Starts the gallery on the first image after every rebuild.
            bannerImgs.setDefalutDisplyItem(0);
        }else{
        		log.e("顶部导航栏没有数据");
                bannerImgs.setVisibility(View.GONE);
        }
       
        // Shortcut types not present in mapView are ignored, so only the four keys filled in
        // initHeaderAndFooter can appear.
        if(shortCutList!=null){
        	 short_cut_vi.setVisibility(View.VISIBLE);
             for(final ShortcutBean sb:shortCutList){
                     if(mapView.containsKey(sb.Type)){
                         // A non-empty Notice appears as a badge on the shortcut; an empty one
                         // hides the badge.
                         if(!TextUtils.isEmpty(sb.Notice)){
                         	countTxtView.get(sb.Type).setVisibility(View.VISIBLE);
                        	 countTxtView.get(sb.Type).setText(sb.Notice);
                         }else{
                        	 countTxtView.get(sb.Type).setVisibility(View.GONE);
                         }
                         mapView.get(sb.Type).setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View view) {
                                 NBSEventTrace.onClickEvent(view);
                                 // Sign-in needs a logged-in user; otherwise the login screen
                                 // slides in from the top.
                                 if(StringUtils.isEquals("signin",sb.Type)){
                                	
                                	 if(!userUtils.isUserLogin()){
                                		 LoginRegistActivity_.intent(baseActivity).start();
                                		 baseActivity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_no_anim);
                                	 }else{
                                		 SiginActivity_.intent(baseActivity).signStatus(1).start();
                                	 }
                                 }
                                 else if(StringUtils.isEquals("discount",sb.Type)){
                                	 DiscountSaleActivity_.intent(baseActivity).start();
                                 }
                                 else if(StringUtils.isEquals("newarrival",sb.Type)){
                                     NewProductsActivity_.intent(getActivity()).start();
                                 }
                                 else if(StringUtils.isEquals("lottery",sb.Type)){
                                     // The lottery shortcut shows only a toast with its Location.
                                     showToastLong("抽奖 :"+sb.Location);
                                 }
                             }
                         });
                         mapView.get(sb.Type).setVisibility(View.VISIBLE);
                       mapTxtView.get(sb.Type).setText(sb.Name);
                 }
             }
        }else{
           //都不是
          short_cut_vi.setVisibility(View.GONE);
        }

        //WebPage限时抢购
        if (webPage != null) {

        	  activity_wepapp.setVisibility(View.VISIBLE);
	          TextView title = (TextView) activity_wepapp.findViewById(R.id.webPageTitle);
        	  TextView subTitle= (TextView)activity_wepapp.findViewById(R.id.webPageSubTitle);
        	  NetworkImageView webPageImage = (NetworkImageView)activity_wepapp.findViewById(R.id.webPageImage);
        	 //WebPage图片比例   690:313
	    	  float width=getResources().getDisplayMetrics().widthPixels;
		      // The image keeps a 690:313 ratio after 10dp of margin on each side; for example
		      // 1080px at density 3 gives (1080 - 60) × 313 / 690 ≈ 462px.
		      float height=(width-20*MyUtils.getDensity(baseActivity))*313 / 690;
		      webPageImage.getLayoutParams().height=(int)height;
        	  
        	  View clockLayout = activity_wepapp.findViewById(R.id.clockLayout);
        	  TextView countdownTag= (TextView)activity_wepapp.findViewById(R.id.countdownTag);
        	  countdownTag.setTextColor(Color.DKGRAY);
        	  CustomDigitalClock clock= (CustomDigitalClock)activity_wepapp.findViewById(R.id.clock);
        	  title.setText(webPage.Title);
        	  subTitle.setText(webPage.SubTitle);
        	  if (!StringUtils.isEmpty(webPage.ImageUrl)) {
        		           Utils.initImageViewFromMemoryByImageUrl(webPageImage, Utils.getImageUrl(webPage.ImageUrl),R.drawable.bg_listpage_placeholder);
        	  }else{
        		  webPageImage.setImageResource(R.drawable.bg_listpage_placeholder);
        	  }
        	  //设置倒计时控件
        	  boolean isEmpty = TextUtils.isEmpty(webPage.CountdownTag);
        	  clockLayout.setVisibility(isEmpty? View.GONE:View.VISIBLE);
        	  
        	  // The clock runs only when the remaining time is at most 259200000 ms (72 hours).
        	  // CountdownTime is read as milliseconds from now.
        	  if (!isEmpty&&webPage.CountdownTime <= 259200000L){
        				countdownTag.setText(webPage.CountdownTag);
        				clock.setEndTime(System.currentTimeMillis()+webPage.CountdownTime);
        				clock.start();
        	  }
        	  
        	  activity_wepapp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					//需要登陆时 判断用户是否登录
				  if(webPage.NeedLogin&&!userUtils.isUserLogin()){
					 LoginRegistActivity_.intent(baseActivity).start();
                     baseActivity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_no_anim);
				  }else{
					  // Only a Uri starting with "http:" opens the in-app browser, using
					  // getFormatUri; other Uris do nothing on this tap.
					  if (webPage.Uri.startsWith("http:")) {
							
					    ProductBrowserActivity_.intent(baseActivity).titleS(webPage.Title).url(webPage.getFormatUri()).start();
					  }
				  }
				}
	         });
        	 
        } else {
        	activity_wepapp.setVisibility(View.GONE);
        }
        //tabpage 限时抢购
        if (tabPageBeanLists!=null&&tabPageBeanLists.size() > 0) {
        	activity_tabpage_new.removeAllViews();
            activity_tabpage_new.setVisibility(View.VISIBLE);
        	for(TabPageBean tabItem:tabPageBeanLists){
        		View createTabPageView = createTabPageView(tabItem);
        		activity_tabpage_new.addView(createTabPageView);
        	}
        } else {
        	activity_tabpage_new.setVisibility(View.GONE);
        }
        
        // Old timers are cancelled before the special-activity views are replaced; otherwise they
        // would keep ticking and write into views that were removed.
        for(Timer timer : timerList){
            timer.cancel();
        }
        timerList.clear();
        if (specialABeanList != null && specialABeanList.size() >= 1) {
        	
        	int specialSize=specialABeanList.size();
        	activity_special_ll.setVisibility(View.VISIBLE);
        	activity_special_ll.removeAllViews();
        	for(int i=0;i<specialSize;i++){
        		 LinearLayout specialItem = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.activity_specialactivity, null);
                 SpecialABean item=specialABeanList.get(i);
                 TextView special_activity_tv_title=(TextView) specialItem.findViewById(R.id.special_activity_tv_title);
                 TextView special_activity_tv_subtitle=(TextView)specialItem.findViewById(R.id.special_activity_tv_subtitle);
                 special_activity_tv_title.setText(item.Title);
                 setTVData(special_activity_tv_subtitle, item.SubTitle);
                 // The subtitle link is hidden when LifeUtils.hasResponse rejects the Uri, and
                 // again below when the Uri is empty.
                 if(!LifeUtils.hasResponse(item.Uri)){
                     special_activity_tv_subtitle.setVisibility(View.GONE);
                 }

                 special_activity_tv_subtitle.setOnClickListener(new LifeUtils.JumpClickListener(baseActivity, item.Uri,item.Title, false));
                 if(TextUtils.isEmpty(item.Uri)){
                     special_activity_tv_subtitle.setVisibility(View.GONE);
                 }
                 LinearLayout special_activity_ll_sport_time=(LinearLayout)specialItem.findViewById(R.id.special_activity_ll_sport_time);
                 // Countdown rows start a timer only when the item has a tag.
                 if(!TextUtils.isEmpty(item.CountdownTag)){
                     findCountDownTime(special_activity_ll_sport_time,item.CountdownTag,item.CountdownTime);
                 }

                LinearLayoutForListView linearLayoutForListView=(LinearLayoutForListView) specialItem.findViewById(R.id.linearLayoutForListView);
                List<SubDataBean> Sub = item.Sub;
                // Sub-items, when present, are listed through HomeFramAdapter inside the special
                // block.
                if(Sub!=null && Sub.size()>0){
                    HomeFramAdapter homeFramAdapter=new HomeFramAdapter(Sub,baseActivity);
                    linearLayoutForListView.setAdapter(homeFramAdapter);

                }
                LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                activity_special_ll.addView(specialItem,lp);
        	}
        	
        } else {

        	activity_special_ll.setVisibility(View.GONE);
        }
        // The topic base address depends on whether the entry Type matches "topic"; the entry
        // location is appended, and then the topic fragment is loaded with the result.
        if (topicHomeData != null) {
            if(Utils.compareIgCase(topicHomeData.Type,"topic")){
                topicUrl="http://app.shop.example/1.0/v_and_4.4.0_32"+topicHomeData.location;
            }else{
                topicUrl="http://api.shop.example/1.0/v_and_4.4.0_32"+topicHomeData.location;
            }
            loadTopicFrag();
        }
    }
    /**
     * 动态加载子的tabpage
     * @param  tabpageData
     */
    private View createTabPageView(final  TabPageBean tabpageData) {
    	View tabPageItemView = LayoutInflater.from(getActivity()).inflate(R.layout.include_limitime_sale, null);
    	tabPageItemView.setVisibility(View.VISIBLE);
    	List<SubDataBean> subList = tabpageData.Sub;
    	TextView titleTv = (TextView)tabPageItemView.findViewById(R.id.titleTv);
        TextView subTitleTv = (TextView)tabPageItemView.findViewById(R.id.subTitleTv);
        titleTv.setText(tabpageData.Title);
        subTitleTv.setText(tabpageData.SubTitle);
        NetworkImageView imgViItem = (NetworkImageView)tabPageItemView.findViewById(R.id.imageIv);
        if (!StringUtils.isEmpty(tabpageData.ImageUrl)) {
        	     String imgUrl= Utils.getImageUrl(tabpageData.ImageUrl);
	    	     //高度
        	    imgViItem.getLayoutParams().height=MyUtils.getImgHeight(baseActivity);
        		Utils.initImageViewFromMemoryByImageUrl(imgViItem, imgUrl, R.drawable.bg_listpage_placeholder);
			imgViItem.setOnClickListener(new View.OnClickListener() {
				@Override
			 public void onClick(View view) {
	             NBSEventTrace.onClickEvent(view);
				  String url = tabpageData.Uri;
	                // Without a Uri, the tap opens the activity sale list for this tab page's
	                // location; with a Uri, it opens that address in the browser.
	                if(TextUtils.isEmpty(url)){
	                	//跳转到活动列表页 
	                ActivitySaleActivity_.intent(baseActivity).locationStr(tabpageData.getLocation()).activityName(tabpageData.Title).start();
	                }else{
	                	ProductBrowserActivity_.intent(baseActivity).titleS(tabpageData.Title).url(tabpageData.Uri).start();
	                }
				  }
			});
        } else {
        	imgViItem.setImageResource(R.drawable.bg_listpage_placeholder);
        }
        View smallImageItem = tabPageItemView.findViewById(R.id.smallImage);
        NetworkImageView subLeftImg = (NetworkImageView)tabPageItemView.findViewById(R.id.subLeftImageIv);
        NetworkImageView subRightImg = (NetworkImageView)tabPageItemView.findViewById(R.id.subRightImageIv);
        NetworkImageView[] smallViews ={subLeftImg,subRightImg};
        if (subList != null && subList.size() > 0) {
        	smallImageItem.setVisibility(View.VISIBLE);
            int subListLenght = subList.size();
            // At most two sub-items are shown, because the layout has two small image slots; with
            // five sub-items only the first two are used.
            if(subListLenght>=2){
                subListLenght=2;
            }
            for(int i=0;i<subListLenght;i++){
                final SubDataBean item=subList.get(i);
                if(! StringUtils.isEmpty(item.ImageUrl)){
                	  String subImgUrl=Utils.getImageUrl(item.ImageUrl);
                	  Utils.initImageViewFromMemoryByImageUrl(smallViews[i], subImgUrl, R.drawable.bg_listpage_placeholder);
                	  smallViews[i].setOnClickListener(new View.OnClickListener() {
      					@Override
      					public void onClick(View view) {
                              NBSEventTrace.onClickEvent(view);
      						// A TargetId of 0 makes the tap do nothing.
      						if (item.TargetId != 0) {
      					       ProductInfoActivity_.intent(baseActivity).productID(item.TargetId).start();
      						}
      					}

      				});
                }else{
                	smallViews[i].setImageResource(R.drawable.bg_listpage_placeholder);
                }
            }
        } else {
        	smallImageItem.setVisibility(View.GONE);
        }
     
    	return tabPageItemView;
    }
    
    /**
     * CountDownTime is an end moment in epoch seconds, and the timer counts the seconds still
     * left. For example, an end 3700 s ahead shows 3699 on the first tick ("00" d, "01" h, "01" m,
     * "39" s), because run subtracts before it displays.
     */
    private void findCountDownTime (ViewGroup views,String tips,int CountDownTime){
    	if(!TextUtils.isEmpty(tips)){
    		views.setVisibility(View.VISIBLE);
    		TextView view = (TextView)views.findViewById(R.id.tv_time_tip);
    		TextView tv_time_d_value = (TextView)views.findViewById(R.id.tv_time_d_value);
    		TextView tv_time_h_value = (TextView)views.findViewById(R.id.tv_time_h_value);
    		TextView tv_time_m_value = (TextView)views.findViewById(R.id.tv_time_m_value);
    		TextView tv_time_s_value = (TextView)views.findViewById(R.id.tv_time_s_value);
    		MyTimer myTimer = new MyTimer();
    		MyTimerTask myTimerTask = new MyTimerTask(tv_time_d_value, tv_time_h_value, tv_time_m_value, tv_time_s_value, CountDownTime-(int)(System.currentTimeMillis()/1000));
    		myTimer.setTask(myTimerTask);
    		// The first tick runs at once, then one tick per second. The timer is stored so it can
    		// be cancelled on the next rebuild or in onDestroyView.
    		myTimer.schedule(myTimerTask, 0, 1000);
    		timerList.add(myTimer);
    	}else{
    		views.setVisibility(View.GONE);
    	}
    }
    /**
     * Counts down once per second on the Timer thread and hands display updates to a main-thread
     * Handler, since views may only be changed on the UI thread.
     */
    private class MyTimerTask extends TimerTask{

    	TextView tv_time_d_value = null;
    	TextView tv_time_h_value = null;
    	TextView tv_time_m_value = null;
    	TextView tv_time_s_value = null;
    	int timeCountDown = 0;
    	/**
    	 * The Handler is bound to the main looper, so handleMessage runs on the UI thread even
    	 * though run() is on the timer thread.
    	 */
    	Handler myHandler = new Handler(Looper.getMainLooper()) {

    		@Override
    		public void handleMessage(Message msg) {
    			switch (msg.what) {
    			
    			case TimerFlag:
    				String[] timeShow = getDHMSFromSec(timeCountDown);
    				setTV(tv_time_d_value, timeShow[0]);
    				setTV(tv_time_h_value, timeShow[1]);
    				setTV(tv_time_m_value, timeShow[2]);
    				setTV(tv_time_s_value, timeShow[3]);
    				break;

    			}
    		}

    	};
    	public MyTimerTask(TextView tv_time_d_value, TextView tv_time_h_value, TextView tv_time_m_value,
    			TextView tv_time_s_value, int timeCountDown) {
    		this.tv_time_d_value = tv_time_d_value;
    		this.tv_time_h_value = tv_time_h_value;
    		this.tv_time_m_value = tv_time_m_value;
    		this.tv_time_s_value = tv_time_s_value;
    		this.timeCountDown = timeCountDown;
    	}

    	@Override
    	public void run() {
    		// The decrement comes first, so a task created with 1 second left reaches 0 on its
    		// first tick.
    		this.timeCountDown -= 1;
    		// At zero or below the task cancels itself. Only a count that lands exactly on 0
    		// reloads the home content, so a countdown that has already ended (starting at 0 or
    		// below) cancels without reloading and shows "00".
    		if(this.timeCountDown <= 0){
    			//倒计时结束，只刷新一次首页内容
    			cancel();
    			if(this.timeCountDown == 0){
    				contentBiz.getHomeContent();
    			}
    		}
    		// The message is also sent on the final tick, so the fields end at the last value
    		// instead of stopping one second early.
    		myHandler.sendEmptyMessage(TimerFlag);
    	}

    }
    /**
     * Timer subclass that keeps a reference to its task; this class never reads it back.
     */
    private class MyTimer extends Timer{
    	MyTimerTask task ;

    	public MyTimerTask getTask() {
    		return task;
    	}

    	public void setTask(MyTimerTask task) {
    		this.task = task;
    	}

    	public MyTimer(){
    		super();
    	}
    }
    /**
     *局部刷新
     * Fragment的 上半部分：加载完成后开始填充数据到mListView对应adpter的 data每次页面刷新清空列表
     */
    private void initHomeListViews(List<? extends BaseObject> dataList) {
        // A new list on every call means a refresh replaces the items instead of appending to
        // them; a null result leaves it empty.
        list = new ArrayList<ItemInfoBean>();
        if(dataList!=null){
            for(BaseObject bo :dataList){
                ItemInfoBean item= (ItemInfoBean)bo;
                list.add(item);
            }
        }
        // Header and footer become visible only here, so nothing in them shows before the first
        // type 4 callback.
        headerView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        // 1.VIP每日推荐
        loadVipRecommendFrag();
        // 2.加载范围包括header部分和footer部分
        loadCategoryFrag();
        // 3.下半部分，每日新品
        loadNewArrival();
    }
    /**
     * 加载每日新品
     */
    private void  loadNewArrival() {

        if(list ==null || list.size()==0){
            clickMoreView.setVisibility(View.GONE);
            tv_daily_new_arrival.setVisibility(View.GONE);
        }else{
            clickMoreView.setVisibility(View.VISIBLE);
            tv_daily_new_arrival.setVisibility(View.VISIBLE);
            //添加
            hmAdapter.setData(list,mListView);
        }

    }
    /**
     * 加载分类页面
     */
    private void  loadCategoryFrag() {
        if(hasCategory){
            if (null == categoriesFg) {
                categoriesFg = new CategoriesFragment_();
                categoriesFg.changeIsFromHome(true);
                getChildFragmentManager().beginTransaction().add(R.id.category_container, categoriesFg).commitAllowingStateLoss();
            }
            categoriesFg.setIsFromHome();
        }

    }
    /**
     * VIP每日推荐
     */
    private void loadVipRecommendFrag(){

        if (hasVipRecommend) {
            if(null ==vipMayLikeFg){
              vipMayLikeFg = new VipMayLikeFragment_();
              getChildFragmentManager().beginTransaction().add(R.id.viplike_container,vipMayLikeFg).commitAllowingStateLoss();
            }
             vipMayLikeFg.reloadData();
        }

    }

    /**
     * 加载专题
     */
    private void loadTopicFrag(){

        if (hasTopic) {
            if(null ==topicFrag){
                topicFrag = new TopicFragment();
                getChildFragmentManager().beginTransaction().add(R.id.topic_container,topicFrag).commitAllowingStateLoss();
            }
            topicFrag.loadData(topicUrl);
        }

    }
    
  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
        getHomeContent();
    }
   /**
    * callBack ：通知更新ui只操作listview
    * @param type
    * @param arrayList
    */
   List<ItemInfoBean> list = null;
   @Override
   @UiThread
   public void arrayCallBack(int type,List<? extends BaseObject> arrayList) {
       // Each callback counts as one finished request. Example: the first two callbacks take the
       // count from 3 to 1, and the bulletins reply then brings it to 0 and ends the refresh.
       countHttps.getAndDecrement();
       log.e("callBack Type is :"+type +" 当前已经请求的次数："+ countHttps.get());
       if(countHttps.get()==0){
           pullToRefresh.onHeaderRefreshComplete();
           pullToRefresh.setLastUpdated("上次更新时间 "+ TimeUtil.getCurrentTime("HH:mm:ss"));
           baseActivity.progressBar.cancel();
       }
       // Type 1 carries the home layout entries and type 4 the recommended items; both are cached
       // through userUtils when non-null. Other types only count toward the counter.
       switch (type){
           case 1:
               if(arrayList!=null){
                    userUtils.saveHomeHeaderData(arrayList);
               }
               initViewsWithDataList(arrayList);
               break;
           case 4:
                if(arrayList!=null){
                    userUtils.saveHomeRmdData(arrayList);
                }
               initHomeListViews(arrayList);
               break;
       }
   }
    /**
     * the view status change when on scrolling *
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >=1) {
            if (!topbar_vi.isShown()) {
                Animation showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_top);
                topbar_vi.setAnimation(showAnimation);
                topbar_vi.setVisibility(View.VISIBLE);
            }
        } else {
            if (topbar_vi.isShown()) {
                Animation hindenAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_from_top);
                topbar_vi.setAnimation(hindenAnimation);
                topbar_vi.setVisibility(View.GONE);
            }
        }
        //记录当前可见项
        mFirstVisibleItem = firstVisibleItem;
        mVisibleItemCount = visibleItemCount;
        // Image loading for the visible rows is triggered only when more than one row is visible.
        if (isFirstEnter && visibleItemCount > 1) {
            hmAdapter.showImage(mFirstVisibleItem, mVisibleItemCount,this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void registerEvent() {
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        eventBus.unregister(this);
    }

    /**
     * A bottom-menu click scrolls to the first row after the header; index 0 also reopens the
     * refresh view. EVENT_TEST only closes the progress dialog.
     */
    public void onEvent(MyEvent.GeneralEvent evt) {
        switch (evt) {
            case EVENT_CLICK_BOTTON_MENU:
                mListView.setSelectionAfterHeaderView();
                int index= (Integer)evt.getObject();
                if(index==0){
                    // Posted to the list so the refresh view opens after the selection change has
                    // been handled.
                    mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefresh.openRefreshView();
                        }
                    });
                }
                break;
            case EVENT_TEST:
                baseActivity.progressBar.cancel();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops every countdown timer so no task keeps ticking into views that are gone; the list
        // itself is not cleared.
        for(Timer timer : timerList){
            if(timer != null){
                timer.cancel();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page timing started in onResume.
        MobclickAgent.onPageEnd(TAG);
    }
}
