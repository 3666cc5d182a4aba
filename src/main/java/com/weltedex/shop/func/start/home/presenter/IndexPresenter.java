/*
 * Drives a two-column staggered feed inside IndexFragment: it shows a locally cached JSON copy of
 * the page's floors, then fetches the floors from the network, and appends paged product
 * "waterfall" results as the user scrolls. getData shows the cache, loadData fetches the floors,
 * getComponents or getNewComponents turn them into Component items, and refreshSuccess stores the
 * result, resets paging and may pull the first waterfall page when the floors leave room on
 * screen. An empty actCode selects the home endpoints and a bundled asset fallback. A non-empty
 * actCode selects the special endpoints, which only page when a WaterfallFlow floor was found.
 * Paging state lives in page, waterfallFlow and the two JSON cache fields, which the refresh and
 * load-more callbacks read and write.
 */
package com.weltedex.shop.func.start.home.presenter;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.App;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.HomeItemBean;
import com.weltedex.shop.bean.HomeNavBean;
import com.weltedex.shop.bean.HomeNavItemBean;
import com.weltedex.shop.component.AccessHotMapImg;
import com.weltedex.shop.component.Banner;
import com.weltedex.shop.component.CombinationChart;
import com.weltedex.shop.component.Component;
import com.weltedex.shop.component.FloatButton;
import com.weltedex.shop.component.GoMP;
import com.weltedex.shop.component.SpecialData;
import com.weltedex.shop.component.SplitLine;
import com.weltedex.shop.component.StoreList;
import com.weltedex.shop.component.StorePosition;
import com.weltedex.shop.component.TransverseBanner;
import com.weltedex.shop.component.W2Data;
import com.weltedex.shop.component.W2Special;
import com.weltedex.shop.component.W2Transverse;
import com.weltedex.shop.component.WaterfallFlow;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.start.home.adapter.IndexAdapter;
import com.weltedex.shop.func.start.home.view.IndexFragment;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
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
import com.weltedex.shop.utils.NetworkUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexPresenter extends MvpPresenter<IndexFragment> {

    /**
     * Adapter that holds both the floor components and the appended products; it is created once
     * in init and reused across refreshes.
     */
    IndexAdapter indexAdapter;
    /**
     * Two-span vertical grid; refreshSuccess reads its span count to find the last fully visible
     * item.
     */
    StaggeredGridLayoutManager layoutManager;
    /**
     * Last waterfall page that loaded successfully. It is 0 after a refresh, and load-more asks
     * for page + 1.
     */
    int page = 0;
    /**
     * Serialized component list last shown or saved. It is filled from the database cache in
     * getData, and refreshSuccess compares against it to skip saving and redrawing when the server
     * returns identical floors.
     */
    String jsonCache;
    /**
     * Last page-1 waterfall JSON saved by this presenter. It starts null, so the first successful
     * page-1 response is always written to the "home_water" cache.
     */
    String WaterJsonCache;
    /**
     * True while the floating items have been animated aside by a drag, so each slide-out and
     * slide-back runs only once per gesture.
     */
    boolean isRight;

    /**
     * Set from the WaterfallFlow floor's GoodsTempStyle when getNewComponents parses one.
     */
    public String GoodsShowPropCode;
    /**
     * The WaterfallFlow floor found in the last special-page load, or null. getPageData only
     * requests special-page waterfall pages while this is set, using its FloorId and Floor.
     */
    public W2Special.PageJsonModel.DataItem waterfallFlow;

    /**
     * init runs inside the constructor, so the fragment's views (statePageView, recyclerView,
     * smartRefreshLayout and the rest) must already exist when the presenter is built.
     */
    public IndexPresenter(IndexFragment view) {
        super(view);
        init();
    }

    /**
     * Running sum of negated scroll deltas since the listener was added. Its absolute value is the
     * distance from the top used by the back-to-top button and its scroll speed.
     */
    int totalDy = 0;

    /**
     * Wires the retry button, adapter, layout manager, spacing, animations and the
     * refresh/load-more callbacks. The scroll helpers are added last.
     */
    private void init() {
        getView().statePageView.errorView.button.setVisibility(View.VISIBLE);
        getView().statePageView.errorView.button.setText("重新加载");
        getView().statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading page first so the error page is replaced while getData
                // runs.
                getView().statePageView.showLoadingPage();
                getData();
            }
        });

        indexAdapter = new IndexAdapter(getActivity(), this);
        getView().recyclerView.setAdapter(indexAdapter);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getView().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Full-span items (floors) touch the edges; half-width items (products) get a 15dp
                // outer margin and a 3.5dp inner margin, so the gap between the two columns is
                // 7dp.
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (layoutParams.isFullSpan()){
                    outRect.top = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                }else {
                    outRect.top = DensityUtils.dp2px(15);
                    // With two spans, span index 0 is the left column and 1 is the right one.
                    if (layoutParams.getSpanIndex() % 2 == 0) {
                        outRect.left = DensityUtils.dp2px(15);
                        outRect.right = DensityUtils.dp2px(3.5f);
                    } else {
                        outRect.left = DensityUtils.dp2px(3.5f);
                        outRect.right = DensityUtils.dp2px(15);
                    }
                }
            }
        });
        ((SimpleItemAnimator) getView().recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) getView().recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the two calls above, this turns off change animations so updated items are
        // rebound in place without the default cross-fade.
        getView().recyclerView.getItemAnimator().setChangeDuration(0);
        getView().recyclerView.setLayoutManager(layoutManager);
        // Only the main home page (no actCode) gets the grey background; special pages keep the
        // layout's own background.
        if (TextUtils.isEmpty(getView().actCode)) {
            getView().smartRefreshLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }
        getView().smartRefreshLayout.setEnableLoadMore(true);
        getView().smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page field is not advanced here; loadMoreSuccess sets it only after a page
                // arrives, so a failed load retries the same page next time.
                if (NetworkUtils.isNetWorkAvailable()) {
                    int i = page + 1;
                    getPageData(i);
                } else {
                    ToastUtils.show("网络出问题了，请检查~");
                    getView().smartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isNetWorkAvailable()) {
                    // The loading page is shown only when no content is on screen; otherwise
                    // existing content stays while the pull-to-refresh header spins.
                    if (!getView().statePageView.isShowSuccess()) {
                        getView().statePageView.showLoadingPage();
                    }
                    getData();
                } else {
                    ToastUtils.show("网络出问题了，请检查~");
                    getView().smartRefreshLayout.finishRefresh(false);
                }
            }
        });
        initButton();
        initUp();
    }

    /**
     * Shows the cached floors for this actCode at once, if any, then always requests fresh ones.
     * The assignment also seeds jsonCache, so an unchanged server reply later skips a second
     * redraw.
     */
    public void getData() {
        if (!TextUtils.isEmpty(jsonCache = DatabaseManager.getInstance().getCache("home_index_" + getView().actCode))) {
            updateUI(GsonUtils.jsonToList(jsonCache, Component.class));
        }
        loadData();
    }

    /**
     * Chooses the endpoint by actCode. Both paths end in refreshSuccess or refreshFail, which
     * finish the pull-to-refresh state.
     */
    private void loadData() {
        if (TextUtils.isEmpty(getView().actCode)) {
            getView().addSubscription(ApiFacory.getApi().home(new ProgressSubscriber() {

                @Override
                public void next(HttpResult data) {
                    refreshSuccess(getComponents(GsonUtils.jsonToList(data.getData().toString(), SpecialData.class)));
                }

                @Override
                public void error(int errorCode, String errorMessage, HttpResult data) {
                    refreshFail();
                }
            }));
        } else {
            getView().addSubscription(ApiFacory.getApi().getSpecialInfo(new ProgressSubscriber() {

                @Override
                public void next(HttpResult data) {
                    W2Special w2Special = GsonUtils.jsonToObject(data.getData().toString(), W2Special.class);
                    // An Error object replaces the normal floors. For code "ShowFloorInfo", a
                    // single image floor is built whose picture and link depend on Msg: the first
                    // text gives NoLoginImg with the ToLogin_Native link, the second gives
                    // NoAccessImg with NoAccessUrl. Any other code yields an empty list and
                    // therefore the empty page.
                    if (w2Special.Error != null) {
                        List<Component> componentList = new ArrayList<>();
                        if (TextUtils.equals(w2Special.Error.Code, "ShowFloorInfo")) {
                            Component component = new Component();
                            if (TextUtils.equals(w2Special.Error.Msg, "请先登录")) {
                                component.combinationChart = w2Special.Error.Data.NoLoginImg;
                                component.combinationChart.Url = "ToLogin_Native";
                            } else if (TextUtils.equals(w2Special.Error.Msg, "没有访问权限")) {
                                component.combinationChart = w2Special.Error.Data.NoAccessImg;
                                component.combinationChart.Url = w2Special.Error.Data.NoAccessUrl;
                            }
                            componentList.add(component);
                        }
                        refreshSuccess(componentList);
                    } else {
                        // Cleared before parsing so a WaterfallFlow floor from an earlier load is
                        // not reused; getNewComponents sets it again when the new floors contain
                        // one.
                        waterfallFlow = null;
                        refreshSuccess(getNewComponents(w2Special.PageJsonModel.DataList));
                        // This runs after refreshSuccess, which has just re-enabled load-more, so
                        // the order matters: a page without a waterfall floor ends up marked as
                        // having no more data and load-more stops.
                        if (waterfallFlow == null) {
                            getView().smartRefreshLayout.finishLoadMore(0, true, true);
                        }
                    }
                }

                @Override
                public void error(int errorCode, String errorMessage, HttpResult data) {
                    refreshFail();
                }
            }, getView().actCode));
        }
    }

    /**
     * Maps home-endpoint floors to Components by Type. "banner" becomes an auto-playing,
     * dot-indicated TransverseBanner of type 1. "transverseBanner" with BannerType 4 goes into the
     * gallery slot. GoMP floors are kept only when docked "default". Unknown types are dropped,
     * and an empty or null list gives an empty result.
     */
    private List<Component> getComponents(List<SpecialData> list) {
        List<Component> componentList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (SpecialData data : list) {
                // InnerData is re-serialized so each branch can parse it into its own class.
                String json = GsonUtils.objectToJson(data.InnerData);
                if (data.Type.equals("banner")) {
                    Component component = new Component();
                    TransverseBanner transverseBanner = new TransverseBanner();
                    transverseBanner.BannerType = 1;
                    transverseBanner.Space = 0;
                    transverseBanner.IsAutoPlay = 1;
                    transverseBanner.IsShowCircle = 1;
                    transverseBanner.BannerElem = GsonUtils.jsonToList(json, Banner.class);
                    component.transverseBanner = transverseBanner;
                    componentList.add(component);
                } else if (data.Type.equals("CombinationChart")) {
                    Component component = new Component();
                    component.combinationChart = GsonUtils.jsonToObject(json, CombinationChart.class);
                    componentList.add(component);
                } else if (data.Type.equals("transverseBanner")) {
                    TransverseBanner transverseBanner = GsonUtils.jsonToObject(json, TransverseBanner.class);
                    Component component = new Component();
                    if (transverseBanner.BannerType == 4) {
                        component.gallery = transverseBanner;
                    } else {
                        component.transverseBanner = transverseBanner;
                    }
                    componentList.add(component);
                } else if (data.Type.equals("GoMP")) {
                    GoMP goMP = GsonUtils.jsonToObject(json, GoMP.class);
                    if (TextUtils.equals(goMP.DockType, "default")) {
                        Component component = new Component();
                        component.goMP = goMP;
                        componentList.add(component);
                    }
                }
            }
        }
        return componentList;
    }

    /**
     * Maps special-page floors to Components by TypeCode. Floating GoMP and FloatButton floors
     * become views in llFloatItems or ivFloatBottom rather than list items, and a WaterfallFlow
     * floor is only remembered for paging.
     */
    private List<Component> getNewComponents(List<W2Special.PageJsonModel.DataItem> list) {
        // Float items are rebuilt on every parse, so old buttons are removed first to avoid
        // duplicates after a refresh.
        getView().llFloatItems.removeAllViews();
        List<Component> componentList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (W2Special.PageJsonModel.DataItem item : list) {
                String json = GsonUtils.objectToJson(item.Data);
                if (item.TypeCode.equals("Banner")) {
                    Component component = new Component();
                    TransverseBanner transverseBanner = new TransverseBanner();
                    transverseBanner.BannerType = 1;
                    transverseBanner.Space = 0;
                    transverseBanner.IsAutoPlay = 1;
                    transverseBanner.IsShowCircle = 1;
                    transverseBanner.BannerElem = GsonUtils.jsonToObject(json, W2Data.class).List;
                    component.transverseBanner = transverseBanner;
                    componentList.add(component);
                } else if (item.TypeCode.equals("TransverseBanner")) {
                    TransverseBanner transverseBanner = GsonUtils.jsonToObject(json, W2Transverse.class).Banner;
                    Component component = new Component();
                    if (transverseBanner.BannerType == 4) {
                        component.gallery = transverseBanner;
                    } else {
                        component.transverseBanner = transverseBanner;
                    }
                    componentList.add(component);
                } else if (item.TypeCode.equals("LinkImg") || item.TypeCode.equals("HotMapImg")) {
                    Component component = new Component();
                    component.combinationChart = GsonUtils.jsonToObject(json, CombinationChart.class);
                    componentList.add(component);
                } else if (item.TypeCode.equals("AccessHotMapImg")) {
                    Component component = new Component();
                    component.combinationChart = GsonUtils.jsonToObject(json, AccessHotMapImg.class).hotMapImg;
                    componentList.add(component);
                } else if (item.TypeCode.equals("StorePosition")) {
                    StoreList storePosition = GsonUtils.jsonToObject(json, StoreList.class);
                    // Index where this floor's stores start, so the sort below touches only them.
                    int storeStart = componentList.size();
                    for (StorePosition position : storePosition.List) {
                        Component component = new Component();
                        component.storePosition = position;
                        // A zero latitude or longitude in App counts as "no location", and stores
                        // without Coordinates get distance 0 and an empty label.
                        if (App.latitude != 0 && App.longitude != 0 && !TextUtils.isEmpty(position.Coordinates)) {
                            String[] coordinates = position.Coordinates.split(",");
                            // Coordinates are read as "longitude,latitude": element 1 is passed as
                            // latitude and element 0 as longitude.
                            double distance = AMapUtils.calculateLineDistance(new LatLng(App.latitude, App.longitude), new LatLng(Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0])));
                            component.storePosition.Distance = distance;
                            // Example: 1234.5 m gives "1.2km", while 850.7 m is cast to int and
                            // gives "850m".
                            if (distance >= 1000) {
                                component.storePosition.DistanceStr = String.format("%.1fkm", (distance / 1000));
                            } else {
                                component.storePosition.DistanceStr = (int) distance + "m";
                            }
                        } else {
                            component.storePosition.Distance = 0;
                            component.storePosition.DistanceStr = "";
                        }
                        componentList.add(component);
                    }
                    // This sorts the stores just added so that they come nearest first. Other
                    // floors keep their places, and distances are compared as doubles.
                    Collections.sort(componentList.subList(storeStart, componentList.size()), new Comparator<Component>() {
                        @Override
                        public int compare(Component o1, Component o2) {
                            if (o1.storePosition != null && o2.storePosition != null) {
                                return Double.compare(o1.storePosition.Distance, o2.storePosition.Distance);
                            }
                            return 0;
                        }
                    });
                } else if (item.TypeCode.equals("SplitLine")) {
                    SplitLine splitLine = GsonUtils.jsonToObject(json, SplitLine.class);
                    // Style is a CSS-like string such as "background-color:#eeeeee;height:10px",
                    // which gives background #eeeeee and height 10. An unparsable colour falls
                    // back to white, and an unparsable height falls back to 0.
                    String[] styles = splitLine.Style.split(";");
                    for (String style : styles) {
                        String[] split = style.split(":");
                        if (split[0].equals("background-color") || split[0].equals("background")) {
                            try {
                                splitLine.background = Color.parseColor(split[1]);
                            } catch (Exception e) {
                                splitLine.background = Color.WHITE;
                            }
                        } else if (split[0].equals("height")) {
                            try {
                                splitLine.height = Integer.valueOf(split[1].replace("px", ""));
                            } catch (Exception e) {
                                splitLine.height = 0;
                            }
                        }
                    }
                    Component component = new Component();
                    component.splitLine = splitLine;
                    componentList.add(component);
                } else if (item.TypeCode.equals("GoMP")) {
                    GoMP goMP = GsonUtils.jsonToObject(json, GoMP.class);
                    if (TextUtils.equals(goMP.DockType, "default")) {
                        Component component = new Component();
                        component.goMP = goMP;
                        componentList.add(component);
                    } else if (TextUtils.equals(goMP.DockType, "float")) {
                        // A floating mini-program button: a 45dp square image added to the float
                        // column with 15dp right and 10dp bottom margins.
                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LinearLayout.inflate(getContext(), R.layout.home_item_float, null);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(45), DensityUtils.dp2px(45));
                        lp.rightMargin = DensityUtils.dp2px(15);
                        lp.bottomMargin = DensityUtils.dp2px(10);
                        simpleDraweeView.setLayoutParams(lp);
                        FrescoManager.load(simpleDraweeView, goMP.Image.ImageUrl, DensityUtils.dp2px(45), DensityUtils.dp2px(45));
                        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The Tencent service is looked up through the router on the first
                                // click and kept in the field for later clicks.
                                if (tencentManagerService == null) {
                                    tencentManagerService = (TencentManagerService) HelperRoute.getService("/lib_tencent/TencentManagerImpl");
                                }
                                tencentManagerService.openWxMini(goMP.MP_APPUserName, goMP.Url);
                            }
                        });
                        getView().llFloatItems.addView(simpleDraweeView);
                    }
                } else if (item.TypeCode.equals("FloatButton")) {
                    FloatButton floatButton = GsonUtils.jsonToObject(json, FloatButton.class);
                    // "right" buttons join the float column like floating GoMP items; "bottom"
                    // buttons reuse the single ivFloatBottom image.
                    if (floatButton.Location.equals("right")) {
                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LinearLayout.inflate(getContext(), R.layout.home_item_float, null);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(45), DensityUtils.dp2px(45));
                        lp.rightMargin = DensityUtils.dp2px(15);
                        lp.bottomMargin = DensityUtils.dp2px(10);
                        simpleDraweeView.setLayoutParams(lp);
                        FrescoManager.load(simpleDraweeView, floatButton.ButtonImage.ImageUrl, DensityUtils.dp2px(45), DensityUtils.dp2px(45));
                        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlIntercept.urlGo(floatButton.ButtonUrl);
                            }
                        });
                        getView().llFloatItems.addView(simpleDraweeView);
                    } else if (floatButton.Location.equals("bottom")) {
                        int screenWidth = ScreenUtils.getScreenWidth();
                        // Keeps the image's aspect ratio at full screen width, multiplying before
                        // dividing so the integer maths does not truncate the ratio. Example: a
                        // 750x100 image on a 1080 px screen gives 100 * 1080 / 750 = 144 px.
                        int height = floatButton.ButtonImage.BannerHeight * screenWidth / floatButton.ButtonImage.BannerWidth;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, height);
                        getView().ivFloatBottom.setLayoutParams(lp);
                        FrescoManager.load(getView().ivFloatBottom, floatButton.ButtonImage.ImageUrl);
                        getView().ivFloatBottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlIntercept.urlGo(floatButton.ButtonUrl);
                            }
                        });
                    }
                } else if (item.TypeCode.equals("WaterfallFlow")) {
                    // Only the floor is kept here; no list item is added, and its products arrive
                    // later through getPageData.
                    waterfallFlow = item;
                    GoodsShowPropCode = GsonUtils.jsonToObject(json, WaterfallFlow.class).GoodsTempStyle.GoodsShowPropCode;
                }
            }
        }
        return componentList;
    }


    /**
     * 刷新成功
     *
     * @param list
     */
    private void refreshSuccess(List<Component> list) {
        // Finishes the pull, re-enables load-more and resets paging to 0 before deciding whether
        // the floors changed.
        getView().smartRefreshLayout.finishRefresh(true);
        getView().smartRefreshLayout.setNoMoreData(false);
        page = 0;
        String json = GsonUtils.objectToJson(list);
        // Identical JSON means the cached copy is already on screen, so saving and redrawing are
        // skipped.
        if (!TextUtils.equals(jsonCache, json)) {
            jsonCache = json;
            DatabaseManager.getInstance().saveCache(jsonCache, "home_index_" + getView().actCode);
            updateUI(list);
        }
        // After the next layout, if the last fully visible position in either column is the
        // adapter's last item, nothing is left to scroll, so page 1 is fetched to fill the screen.
        // The listener removes itself so this check runs once per refresh. Example: positions {4,
        // 5} with 6 items give last = 5, which triggers the fetch.
        getView().recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getView().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] into = new int[layoutManager.getSpanCount()];
                layoutManager.findLastCompletelyVisibleItemPositions(into);
                int last = 0;
                for (int i : into) {
                    if (i > last) {
                        last = i;
                    }
                }
                if (last == indexAdapter.getData().size() - 1) {
                    getPageData(1);
                }
            }
        });
    }


    /**
     * 刷新失败
     */
    private void refreshFail() {
        // When content (for example the cached floors) is already shown it stays visible, and only
        // the refresh header reports failure.
        if (!getView().statePageView.isShowSuccess()) {
            getView().statePageView.showErrorPage();
        }
        getView().smartRefreshLayout.finishRefresh(false);
    }

    /**
     * Reads the bundled "water.json" asset line by line into one string without line breaks. On
     * any error it returns whatever was read, possibly an empty string.
     */
    private String loadAssetsJson() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream is = getView().getResources().getAssets().open("water.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String jsonLine;
            while ((jsonLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(jsonLine);
            }
            bufferedReader.close();
            isr.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Turns a navigation waterfall reply into ProductBeans. "Item" entries become products
     * carrying the entry's Url. "HotMapImg" entries become image cards, and "Banner" entries
     * become auto-playing banners of type 1 with dots. Other types are skipped. The reply's More
     * flag decides whether load-more stays on.
     */
    private void handerNavWaterfall(int i, String json) {
        HomeNavBean homeNavBean = GsonUtils.jsonToObject(json, HomeNavBean.class);
        List<ProductBean> productBeanList = new ArrayList<>();
        if (homeNavBean.List != null && homeNavBean.List.size() > 0) {
            for (HomeNavItemBean item : homeNavBean.List) {
                if (item.Type.equals("Item")) {
                    ProductBean productBean = GsonUtils.jsonToObject(GsonUtils.objectToJson(item.Data), ProductBean.class);
                    productBean.Url = item.Url;
                    productBeanList.add(productBean);
                } else if (item.Type.equals("HotMapImg")) {
                    ProductBean productBean = new ProductBean();
                    productBean.combinationChart = GsonUtils.jsonToObject(GsonUtils.objectToJson(item.Data), CombinationChart.class);
                    productBeanList.add(productBean);
                } else if (item.Type.equals("Banner")) {
                    ProductBean productBean = new ProductBean();
                    productBean.transverseBanner = GsonUtils.jsonToObject(GsonUtils.objectToJson(item.Data), TransverseBanner.class);
                    productBean.transverseBanner.BannerType = 1;
                    productBean.transverseBanner.IsAutoPlay = 1;
                    productBean.transverseBanner.IsShowCircle = 1;
                    productBeanList.add(productBean);
                }
            }
        }
        loadMoreSuccess(i, productBeanList, homeNavBean.More);
    }

    /**
     * The parameter shadows the page field, and callbacks use the requested page, not the stored
     * one.
     */
    private void getPageData(final int page) {
        if (TextUtils.isEmpty(getView().actCode)) {
            // Page 1 of the home waterfall is shown first from the database cache, or from the
            // bundled asset when no cache exists, and is then replaced by the network reply below.
            if (page == 1) {
                String cache = DatabaseManager.getInstance().getCache("home_water");
                handerNavWaterfall(page, TextUtils.isEmpty(cache) ? loadAssetsJson() : cache);
            }
            getView().addSubscription(ApiFacory.getApi().NavWaterfallFlow(new ProgressSubscriber() {
                @Override
                public void next(HttpResult data) {
                    String json = data.getData().toString();
                    if (page == 1 && !TextUtils.equals(WaterJsonCache, json)) {
                        WaterJsonCache = json;
                        DatabaseManager.getInstance().saveCache(WaterJsonCache, "home_water");
                    }
                    handerNavWaterfall(page, json);
                }

                @Override
                public void error(int errorCode, String errorMessage, HttpResult data) {
                    loadMoreFail();
                }
            }, page));
        } else if (waterfallFlow != null) {
            getView().addSubscription(ApiFacory.getApi().getWaterfallFlow(new ProgressSubscriber() {
                @Override
                public void next(HttpResult data) {
                    HomeItemBean homeItemBean = null;
                    // A null payload or a payload that does not parse counts as a failed page, so
                    // the load-more footer still finishes.
                    if (data.getData() != null) {
                        homeItemBean = GsonUtils.jsonToObject(data.getData().toString(), HomeItemBean.class);
                    }
                    if (homeItemBean != null) {
                        loadMoreSuccess(page, homeItemBean.List, homeItemBean.More);
                    } else {
                        loadMoreFail();
                    }
                }

                @Override
                public void error(int errorCode, String errorMessage, HttpResult data) {
                    loadMoreFail();
                }
            }, getView().actCode, page, waterfallFlow.FloorId, waterfallFlow.Floor));
        }

    }

    /**
     * 加载更多成功
     *
     * @param i
     * @param list
     * @param more
     */
    private void loadMoreSuccess(int i, List<ProductBean> list, boolean more) {
        // Records the page that succeeded so the next load-more asks for the following page.
        if (page != i) {
            page = i;
        }
        // The third argument is "no more data": when more is false, the footer shows the end of
        // the list and load-more stops until the next refresh.
        getView().smartRefreshLayout.finishLoadMore(0, true, !more);
        indexAdapter.addProducts(list, page);
    }

    /**
     * 加载更多失败
     */
    private void loadMoreFail() {
        getView().smartRefreshLayout.finishLoadMore(false);
    }


    /**
     * 更新视图
     *
     * @param list
     */
    private void updateUI(List<Component> list) {
        // Products from earlier pages are dropped whenever the floors are redrawn, so paging
        // restarts from the new floors.
        indexAdapter.clearProducts();
        indexAdapter.updateData(list);
        if (indexAdapter.getData().size() > 0) {
            getView().statePageView.showSucceePage();
        } else {
            getView().statePageView.showEmptyPage();
        }
    }


    /**
     * Resolved on the first click of a floating mini-program button and reused afterwards.
     */
    TencentManagerService tencentManagerService;

    /**
     * Only under RecommendFragment, and only while a float image or float item is present: a drag
     * (state 1) slides them aside once, and going idle (state 0) slides them back. Settling after
     * a fling (state 2) changes nothing, so they stay aside until scrolling stops.
     */
    private void initButton() {
        Fragment fragment = getView().getParentFragment();
        if (fragment instanceof RecommendFragment) {
            final RecommendFragment recommendFragment = (RecommendFragment) fragment;
            getView().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recommendFragment.ivFloatImage.getVisibility() == View.VISIBLE || getView().llFloatItems.getChildCount() > 0) {
                        if (newState == 0) {
                            if (isRight) {
                                isRight = false;
                                getView().llFloatItems.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_left));
                                recommendFragment.ivFloatImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_left));
                            }
                        } else if (newState == 1) {
                            if (!isRight) {
                                isRight = true;
                                getView().llFloatItems.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_right));
                                recommendFragment.ivFloatImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_right));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Only under RecommendFragment: the back-to-top button appears once the list has moved at
     * least one screen height and hides again below that.
     */
    private void initUp() {
        Fragment fragment = getView().getParentFragment();
        if (fragment instanceof RecommendFragment) {
            getView().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down gives positive dy, so the sum grows negative; the absolute
                    // value is used everywhere.
                    totalDy -= dy;
                    if (Math.abs(totalDy) >= ScreenUtils.getScreenHeight()) {
                        getView().ivUp.setVisibility(View.VISIBLE);
                    } else {
                        getView().ivUp.setVisibility(View.INVISIBLE);
                    }
                }
            });

            getView().ivUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel scaled by the distance, so the trip to the
                            // top takes roughly the same time however far down the list is.
                            // Example: a distance of 5000 px gives 0.05 ms per pixel, about 250 ms
                            // in total.
                            return 250f / Math.abs(totalDy);
                        }

                    };
                    smoothScroller.setTargetPosition(0);
                    getView().recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            });
        }

    }
}
