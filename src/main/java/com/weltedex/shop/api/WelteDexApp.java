/*
 * Declares the main REST client for the shop API: each method is a GET on a path under the root
 * URL. {name} placeholders are filled from the parameter of the same name, and the body is decoded
 * into the declared return type. Most calls return the shared Response wrapper around a list or
 * bean. The three getCategory overloads and getActivityDiscount return CatetoryListNewResp
 * directly. Query strings are written into the templates, so the fixed v and sv values of
 * getHomeContents and the home, monthly and weekly newarrival codes are part of each call, not
 * arguments. The getCategory overloads differ only in whether filter and sort are added to the
 * query.
 */
package com.weltedex.shop.api;

import com.weltedex.shop.bean.ExpressCompany;
import com.weltedex.shop.bean.HomeFloat;
import com.weltedex.shop.bean.ProductComment;
import com.weltedex.shop.bean.ProductInfo;
import com.weltedex.shop.bean.Regions;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.Version;
import com.weltedex.shop.bean.data.ActivesBean;
import com.weltedex.shop.bean.data.CategoryBean;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CenterMenus;
import com.weltedex.shop.bean.data.HomeData;
import com.weltedex.shop.bean.data.ItemInfoBean;
import com.weltedex.shop.bean.data.SplashAd;
import com.weltedex.shop.bean.response.CateGoryItemNewResp;
import com.weltedex.shop.bean.response.CatetoryListNewResp;
import com.weltedex.shop.bean.response.JoinSingleResp;
import com.weltedex.shop.bean.response.ParentCategory;
import com.weltedex.shop.bean.response.SaleStatusResp;

import external.rest.HttpBasicAuthenticatorInterceptor;
import external.rest.MyGsonHttpMessageConverter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.androidannotations.api.rest.RestClientRootUrl;
import org.androidannotations.api.rest.RestClientSupport;
import org.springframework.http.converter.FormHttpMessageConverter;

/**
 * Interceptor, root URL and converter list match WelteDexApiNUrl exactly, so moving the service
 * host means editing both annotations. The implementation class of that interface also hardcodes
 * the root, so it needs the same edit. Converters are listed form first, then Gson, and that order
 * decides which of them gets the first chance to read each reply.
 */
@Rest(
        interceptors = {HttpBasicAuthenticatorInterceptor.class},
        rootUrl = "https://api.store.example/1.0/v_and_4.4.0_32",
        converters = {FormHttpMessageConverter.class, MyGsonHttpMessageConverter.class}
)
public interface WelteDexApp extends RestClientErrorHandling, RestClientRootUrl, RestClientSupport, RestClientHeaders {
    /**
     * 获取所有分类。
     */
    @Get("/categories/allCategory")
    Response<List<CategoryBean>> getAllCategory();

    /**
     * 获取热销推荐
     * @param id：分类Id
     */
    @Get("/categories/items?itemIndexId={id}")
    Response<List<CategoryItemBean>> getCategoryItemList(int id);

    /**
     * 获取分类及推荐
     * @param id：分类Id
     */
    @Get("/categories/CategoryItems?itemIndexId={id}")
    Response<CateGoryItemNewResp> getCategoryItemListWithTitle(int id);

    /**
     * 获取首页引导页广告。
     * @param size : 图片的分辨率大小。
     */
    @Get("/contents/StartScreenBars?size={size}")
    Response<SplashAd> getSplashAd(int size);

    /**
     * 获取首页数据。
     */
    @Get("/contents/home/?v=1.6.1&sv=1.3.2")
    Response<List<HomeData>> getHomeContents();

    /**
     * 获取Android升级版本
     * @param version：当前版本
     */
    @Get("/contents/androidupdate?build={version}")
    Response<Version> getVersion(int version);

    /**
     * 获取用户中心。
     */
    @Get("/contents/usercenter")
    Response<CenterMenus> getCenterMenus();

    /**
     * 获取中国地区列表。
     */
    @Get("/contents/allregion")
    Response<ArrayList<Regions>> getAllRegions();

    /**
     * 获取产品详情。
     */
    @Get("/items/itemview?Iteminfoid={Iteminfoid}")
    Response<ProductInfo> getProductInfo(int Iteminfoid);

    /**
     * 获取产品评论列表。
     * @param page ：请求页
     */
    @Get("/items/reviewlist?itemInfoId={itemInfoId}&page={page}")
    Response<ArrayList<ProductComment>> getComment(int itemInfoId,int page);

    /**
     * 搜索框获取更多关键字
     */
    @Get("/contents/searchAutoSuggest?keywords={keyword}")
    Response<String> searchAuto(String keyword);

    /**
     * 搜索（关键字或产品号查询）
     */
    @Get("/contents/search?keywords={keyword}")
    Response<ArrayList<CategoryItemBean>> search(String keyword);


    /**
     * 获取一级分类（带有标题和头图）
     */
    @Get("/Categories/AllCategory_v2")
    Response<ArrayList<ParentCategory>> getCategories();

    /**
     * 获取一级分类
     */
    @Get("/Categories/Category?itemindexid={id}")
    CatetoryListNewResp getCategory(int id);

    /**
     * 获取一级分类
     */
    @Get("/Categories/Category?itemindexid={id}&filter={filter}")
    CatetoryListNewResp getCategory(int id,String filter);

    /**
     * 获取一级分类
     */
    @Get("/Categories/Category?itemindexid={id}&filter={filter}&sort={sort}")
    CatetoryListNewResp getCategory(int id,String filter,int sort);


    /**
     * 获取活动中商品
     */
    @Get("/activities/discount?activityId={idStr}")
    CatetoryListNewResp getActivityDiscount(String idStr);


    /**
     * 获取Home页面中NewArrivals中商品
     */
    @Get("/contents/newarrival?code=home")
    Response<List<ItemInfoBean>> getHomeNewArrival();

    /**
     * 获取月新品
     */
    @Get("/contents/newarrival?code=monthly")
    Response<List<CategoryItemBean>> getMothlyNewArrival();

    /**
     * 获取周新品
     */
    @Get("/contents/newarrival?code=weekly")
    Response<List<CategoryItemBean>> getWeeklyNewArrival();

    /**
     * 获取Discount活动信息
     */
    @Get("/activities/NormalDiscount?code={endStr}")
    Response<ActivesBean> getActivityLocationData(String endStr);

    /**
     * 获取Discount商品列表
     */
    @Get("/activities/NormalDiscountItem?code={preStr}&groupid={idStr}")
    Response<List<CategoryItemBean>> getDiscountItemInfoList(String preStr,String idStr);

    /**
     * 获取获取海外代购Select按钮图片地址
     */
    @Get("/contents/GlobalResource")
    Response<SaleStatusResp> getSaleStatusImage();

    /**
     * 获取获取活动中商品
     */
    @Get("/Items/AllRecommendProducts")
    Response<JoinSingleResp> getJoinSingle();


    /**
     * 获取Home页面右下角浮动Logo
     */
    @Get("/contents/floatimage")
    Response<HomeFloat> getHomeFloat();

    // regionId fills the RegionId query value, and the key is sent with the capital letters
    // written in the template. The reply is a Response holding an ArrayList of ExpressCompany
    // rather than a List, like getAllRegions and getComment.
    @Get("/contents/validExpressCompany?RegionId={regionId}")
    Response<ArrayList<ExpressCompany>> validExpressCompany(int regionId);
}
