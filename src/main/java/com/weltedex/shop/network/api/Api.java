/*
 * Builds the HTTP requests for items, cart, orders, accounts, addresses and content, and hands
 * each one with the caller's Subscriber to ApiFacory.toSubscribe, returning the Subscription so
 * the caller can unsubscribe later. Four ApiService clients are bound to base URLs that the static
 * block derives from Conifg.VARIABLE. Each public method picks one client and builds a relative
 * path and, where needed, an ArrayMap of parameters or body fields. It then calls get, post, put,
 * patch, delete or upload on that client. Session id and customer id come from UserManager, and ck
 * and region id from ConfigManager; they are read afresh on each call, so a request reflects the
 * user state at the moment it is built. Most cart and checkout calls on the marketing client
 * repeat a common block of fixed fields and append Uuid and DeviceId through the two private
 * helpers.
 */
package com.weltedex.shop.network.api;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.weltedex.shop.Conifg;
import com.weltedex.shop.bean.PromotionBean;
import com.weltedex.shop.bean.PromotionsBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.utils.BitmapUtils;
import com.weltedex.shop.utils.MacUtils;
import com.weltedex.shop.utils.StringUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;

/**
 * Its only instance state is the four clients, which are created when an instance is constructed.
 * Every method reads session, customer and config values at call time rather than caching them.
 */
public class Api {

    public static final String CDN = "https://i.shop-cdn.example";

    /**
     * Blank finals so they can be assigned in the static block below. Java finishes class
     * initialisation before any constructor runs, so the instance fields that pass these bases to
     * RetrofitFacory always see them assigned.
     */
    private static final String REST;
    private static final String MARKETING;
    private static final String NEWAPI;
    private static final String W2API;
    /**
     * Activity page prefix that already ends with the actcode query key, so the rule constants
     * below only append a code to it.
     */
    private static final String URL_SPECIAL = "https://w2.shop.example/specialv2/special.html?actcode=";
    private static final String URL_H5;
    public static final String URL_ACCOUNT_CANCEL = "https://w2.shop.example/h5activity/index.html?actName=AccountCancel";
    /**
     * Built directly from Conifg.VARIABLE during class initialisation. The three constants after
     * it append page paths, e.g. URL_MOBILE_CONTRACT is URL_MOBILE followed by
     * desc/registerAgreement.html.
     */
    public static final String URL_MOBILE = "https://mobile." + Conifg.VARIABLE + ".com/";
    public static final String URL_MOBILE_GRADEINFO = URL_MOBILE + "view/page/center/center.html?";
    public static final String URL_MOBILE_CONTRACT = URL_MOBILE + "desc/registerAgreement.html";
    public static final String URL_MOBILE_PRIVACY = URL_MOBILE + "desc/registerStatement.html";
    /**
     * Each rule page is URL_SPECIAL plus a fixed act code, e.g. this one ends with
     * actcode=Coupon_Rule.
     */
    public static final String URL_SPECIAL_Coupon_Rule = URL_SPECIAL + "Coupon_Rule";
    public static final String URL_SPECIAL_Invoice_Rule = URL_SPECIAL + "Invoice_Rule";
    public static final String URL_SPECIAL_Return_Policy = URL_SPECIAL + "Return_Policy";
    public static final String URL_SPECIAL_appjfzd =  URL_SPECIAL + "appjfzd";

    static {
        // Each base ends in a slash so relative paths such as Item/5 are appended beneath it. Only
        // the subdomain differs between the five hosts built here.
        REST="https://rest."+Conifg.VARIABLE+".com/";
        MARKETING = "https://marketing."+Conifg.VARIABLE+".com/";
        NEWAPI="https://newapi."+Conifg.VARIABLE+".com/";
        W2API="https://w2api."+Conifg.VARIABLE+".com/";
        // URL_H5 is not used as a client base. Cart, checkout and member promotion calls send it
        // as the value of the o parameter.
        URL_H5="https://m."+Conifg.VARIABLE+".com/";
    }
    /**
     * One client per host. restApi serves most catalogue, order and account calls, newApi only
     * getMemberpromotion, marketingApi the cart, coupon, gift and checkout calls, and w2Api the
     * activity page calls. Because these are instance fields, each new Api builds four clients.
     */
    private ApiService restApi = new RetrofitFacory<ApiService>().create(REST, ApiService.class);
    private ApiService newApi = new RetrofitFacory<ApiService>().create(NEWAPI, ApiService.class);
    private ApiService marketingApi = new RetrofitFacory<ApiService>().create(MARKETING, ApiService.class);
    private ApiService w2Api = new RetrofitFacory<ApiService>().create(W2API, ApiService.class);
    /**
     * Combines MacUtils.getUniquePsuedoID() with the current customer id, so unlike DeviceId the
     * value changes when a different customer signs in on the same device. It writes into the
     * caller's map, and ArrayMap.put replaces any earlier Uuid entry.
     */
    private void addUUID(ArrayMap<String,Object> params) {
        params.put("Uuid", MacUtils.getUniquePsuedoID()+UserManager.getCustomerId());
    }

    /**
     * Stores the device-level id alone. Callers pair this with addUUID so the request carries both
     * the per-device value and the per-device-and-customer value.
     */
    private void addDeviceId(ArrayMap<String,Object> params) {
        params.put("DeviceId", MacUtils.getUniquePsuedoID());
    }

    /**
     * 获取商品优惠券信息
     * @param subscriber
     * @param itemId
     * @return
     */
    public Subscription getCouponInfo(Subscriber subscriber,int itemId) {
        // The item id becomes a path segment, e.g. itemId 42 gives Item/42/CouponInfo on the rest
        // host.
        return ApiFacory.toSubscribe(restApi.get("Item/" + itemId + "/CouponInfo"), subscriber);
    }
    /**
     * 领取优惠券
     * @param subscriber
     * @param ReceiveUrl
     * @return
     */
    public Subscription receiveCoupon(Subscriber subscriber,String ReceiveUrl) {
        // No path is built here. The caller's ReceiveUrl is posted exactly as given, so it must
        // already be a target that restApi.post accepts.
        return ApiFacory.toSubscribe(restApi.post(ReceiveUrl), subscriber);
    }
    /**
     * 获取活动信息
     * @param subscriber
     * @param actCode
     * @return
     */
    public Subscription getSpecialInfo(Subscriber subscriber,String actCode) {
        // actCode is concatenated unencoded, so it must hold only characters valid in a path
        // segment. A null actCode would put the literal text null into the path.
        return ApiFacory.toSubscribe(w2Api.get("SpecialAct/" + actCode + "/Info"), subscriber);
    }
    /**
     * 获取活动瀑布流数据
     * @param subscriber
     * @param actCode
     * @return
     */
    public Subscription getWaterfallFlow(Subscriber subscriber,String actCode,int page,String floorid,String floor) {
        // Category and page size are fixed; page, floorid and floor go in unencoded. For example,
        // actCode abc, page 2, floorid f1 and floor 3 give
        // SpecialAct/abc/WaterfallFlow?category=all&pagesize=20&pageno=2&floorid=f1&floor=3.
        return ApiFacory.toSubscribe(w2Api.get("SpecialAct/" + actCode + "/WaterfallFlow?category=all&pagesize=20&pageno=" + page + "&floorid="+floorid+"&floor="+floor), subscriber);
    }
    /**
     * 获取货架数据
     * @param subscriber
     * @param actCode
     * @return
     */
    public Subscription getGoodsShelf(Subscriber subscriber, String actCode, int page, String floorid, String floor, String goodsid) {
        // Uses the same query layout as getWaterfallFlow but targets the goodsshelf endpoint, with
        // page size 1000 and an extra goodsid value. All values are appended unencoded.
        return ApiFacory.toSubscribe(w2Api.get("SpecialAct/" + actCode + "/goodsshelf?pagesize=1000&pageno=" + page + "&floorid="+floorid+"&floor="+floor+"&goodsid="+goodsid), subscriber);
    }
    /**
     * 获取货架数据
     * @param subscriber
     * @param actCode
     * @return
     */
    public Subscription getGoodsNavShelf(Subscriber subscriber, String actCode, int page, String floorid, String floor, String goodsid){
        // Identical to getGoodsShelf except for the navwaterfallflow endpoint, so the shared query
        // fields must be kept the same in both.
        return ApiFacory.toSubscribe(w2Api.get("SpecialAct/"+actCode+"/navwaterfallflow?pagesize=1000&pageno="+page+"&floorid="+floorid+"&floor="+floor+"&goodsid="+goodsid), subscriber);
    }
    /**
     * 开启APP闪屏广告
     * @param subscriber
     * @param height
     * @return
     */
    public Subscription getAppStartScreen(Subscriber subscriber, int height) {
        // height is the only variable and goes in as a path segment, e.g. 1920 gives
        // Content/1920/AppStartScreen.
        return ApiFacory.toSubscribe(restApi.get("Content/" + height + "/AppStartScreen"), subscriber);
    }

    /**
     * 获取APP最新版本信息
     * @param subscriber
     * @return
     */
    public Subscription getAppUpdate(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Content/AppUpdate"), subscriber);
    }

    /**
     * 获取活动列表
     * @param subscriber
     * @return
     */
    public Subscription getAppActPageUrl(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("content/AppActPageUrl"), subscriber);
    }

    /**
     * 获取首页TAB信息
     * @param subscriber
     * @return
     */
    public Subscription getHomeTab(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Content/GetAppTabConfig"), subscriber);
    }

    /**
     * 首页商品列表数据
     * @param subscriber
     * @return
     */
    public Subscription newArrival(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Home/NewArrival/all"), subscriber);
    }

    /**
     * 首页渠道商品列表数据
     * @param subscriber
     * @return
     */
    public Subscription channel(Subscriber subscriber,String id) {
        // id is appended unencoded as the last segment of home/channel, so it must already be
        // path-safe.
        return ApiFacory.toSubscribe(restApi.get("home/channel/"+id), subscriber);
    }

    /**
     * 约券商品
     * @param subscriber
     * @param code
     * @return
     */
    public Subscription taocode(Subscriber subscriber,String code) {
        // code goes in unencoded as the last segment; text holding a slash or question mark would
        // change the path.
        return ApiFacory.toSubscribe(restApi.get("content/taocode/"+code), subscriber);
    }
    /**
     * 首页导航瀑布流数据
     * @param subscriber
     * @param page
     * @return
     */
    public Subscription NavWaterfallFlow(Subscriber subscriber,int page) {
        // Page size is fixed at 10 and only the page number varies, e.g. page 3 requests
        // Home/NavWaterfallFlow/10/3.
        return ApiFacory.toSubscribe(restApi.get("Home/NavWaterfallFlow/" + 10 + "/" + page), subscriber);
    }
    /**
     * 视频设置信息
     * @param subscriber
     * @return
     */
    public Subscription videoSetting(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("content/Setting?type=all"), subscriber);
    }
    /**
     * 滑动图专题数据
     * @param subscriber
     * @return
     */
    public Subscription getSpecialData(Subscriber subscriber,String code) {
        // The two trailing segments are the fixed literals true and false; only code varies
        // between calls.
        return ApiFacory.toSubscribe(restApi.get("Activity/SpecialTopic/" + code + "/true/false"), subscriber);
    }

    /**
     * 会员价助推器
     */
    public Subscription getMemberpromotion(Subscriber subscriber,int itemInfoId){
        // Only o and NewCartVersion travel in the map given to newApi.get. The session id is
        // written straight into the query string of the path after Uri.decode, with no
        // re-encoding, so it must not contain & or #.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        // The version segments in this path are fixed text. itemInfoId is the only numeric value,
        // e.g. 77 gives itemInfoId=77 followed by &si= and the decoded session id.
        return ApiFacory.toSubscribe(newApi.get("1.0/v_h5_5.1.2_33/usercenters/memberpromotion?itemInfoId="+itemInfoId+"&si="+ Uri.decode(UserManager.getSessionId()),params), subscriber);
    }

    /**
     * 换购
     * @param subscriber
     * @param objId
     * @param targetItemId
     * @return
     */
    public Subscription changeItem(Subscriber subscriber,String objId,int targetItemId) {
        // Builds the shared cart field set plus the exchange target objId and targetItemId. This
        // call uses the key RegionId with a capital R, where the other cart calls use regionId;
        // ArrayMap keys are case-sensitive. It also passes URL_H5 through Uri.decode before
        // storing it.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("RegionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("objId", objId);
        params.put("targetItemId", targetItemId);
        params.put("o", Uri.decode(URL_H5));
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        // Uuid and DeviceId are added after the fixed fields, so a caller cannot override them
        // through this method.
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/changeItem",params), subscriber);
    }
    /**
     * 获取订单数据
     * @param subscriber
     * @return
     */
    public Subscription order(Subscriber subscriber,ArrayMap<String, Object> params) {
        // Fills the caller's map in place, so caller entries with any of these keys are
        // overwritten and the map is returned changed. A caller that reuses the map across calls
        // will find these fixed values already in it.
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        // ExpressCompany and PaywayCode are fixed here, not chosen by the caller. Uri.decode
        // leaves the courier label as it is because the label holds no percent escapes.
        params.put("ExpressCompany", Uri.decode("系统自动匹配快递"));
        params.put("PaywayCode", "Alipay_Html");
        params.put("pm", 4);
        // Version is the fixed text 7.1.9, the same literal used by addItem, useGiftCodeNew and
        // getOrder, so those four must change together.
        params.put("Version", "7.1.9");
        params.put("o", Uri.decode(URL_H5));
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        // The combined map, holding the caller's entries plus the fixed ones, goes to
        // marketingApi.get with the v1/checkout path.
        return ApiFacory.toSubscribe(marketingApi.get("v1/checkout",params), subscriber);
    }

    /**
     * 使用优惠券
     */
    public Subscription useCoupon(Subscriber subscriber,String couponCode) {
        // Sends the session id and coupon code with the common fixed fields but without ck or
        // regionId, unlike addItem or getCart.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("couponCode", couponCode);
        params.put("o", URL_H5);
        params.put("pm", 4);
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/useCouponCode",params), subscriber);
    }

    /**
     * 加入购物车
     * @param subscriber
     * @param itemInfoId
     * @param qty
     * @param promotion
     * @param videoWebId
     * @return
     */
    public Subscription addItem(Subscriber subscriber,int itemInfoId,int qty,PromotionBean promotion,String videoWebId) {
        // The item id is sent under skuId, and retData is always true here. qty is passed through
        // without any range check.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("skuId", itemInfoId);
        params.put("qty", qty);
        params.put("retData", true);
        params.put("Version", "7.1.9");
        // promotion is optional. When it is null, neither promotionId nor promotionType is sent;
        // otherwise both come from its public fields.
        if (promotion!=null) {
            params.put("promotionId", promotion.PromotionId);
            params.put("promotionType", promotion.PromotionType);
        }
        // TextUtils.isEmpty is true for both null and an empty string, so videoWebId is sent only
        // when it has at least one character.
        if (!TextUtils.isEmpty(videoWebId))
            params.put("videoWebId", videoWebId);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/addItem",params), subscriber);
    }

    /**
     * 立即使用礼品码
     */
    public Subscription useGiftCodeNew(Subscriber subscriber,String giftCode,String codeType,int goodsid) {
        // Uses the same fixed field set as addItem, including Version, plus the gift code, its
        // type and the goods id. The path is v1/UseGiftCodeNew, which is distinct from
        // useGiftCode's v1/useGiftCode.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("giftCode", giftCode);
        params.put("codeType", codeType);
        params.put("goodsid", goodsid);
        params.put("Version", "7.1.9");
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/UseGiftCodeNew",params), subscriber);
    }

    /**
     * 获取结算页购物车数据
     */
    public Subscription getOrder(Subscriber subscriber,ArrayMap<String, Object> params) {
        // Like order, this fills the caller's map in place. It targets the same v1/getCart
        // endpoint as getCart but adds displayMode 1 and Version and also includes Uuid and
        // DeviceId.
        params.put("ck", ConfigManager.getCk());
        params.put("pm", 4);
        params.put("displayMode", 1);
        params.put("Version", "7.1.9");
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("regionId", ConfigManager.getRegionId());
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/getCart",params), subscriber);
    }

    /**
     * 获取购物车数据
     * @param subscriber
     * @return
     */
    public Subscription getCart(Subscriber subscriber) {
        // Builds the plain cart request with showGuess set to true. It does not call addUUID or
        // addDeviceId, so no Uuid or DeviceId entry is sent.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("showGuess", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        return ApiFacory.toSubscribe(marketingApi.get("v1/getCart",params), subscriber);
    }

    /**
     * 使用礼品码
     */
    public Subscription useGiftCode(Subscriber subscriber,String giftCode) {
        // Sends only the gift code on top of the common cart fields, without Version or a code
        // type, to v1/useGiftCode.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("giftCode", giftCode);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/useGiftCode",params), subscriber);
    }

    /**
     * 修改商品数量
     * @param subscriber
     * @param objId
     * @param qty
     * @return
     */
    public Subscription updateQty(Subscriber subscriber,String objId,int qty) {
        // objId identifies the cart line and qty is the new quantity as an int. No check is made
        // on qty here, so zero or negative values reach the server as given.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("objId", objId);
        params.put("qty", qty);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/updateQty",params), subscriber);
    }

    /**
     * 删除单个商品
     * @param subscriber
     * @param objId
     * @return
     */
    public Subscription removeItem(Subscriber subscriber,String objId) {
        // objId names the single line to remove; the rest of the map is the common cart field set
        // with Uuid and DeviceId.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("objId", objId);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/removeItem",params), subscriber);
    }

    /**
     * 批量删除商品
     * @param subscriber
     * @return
     */
    public Subscription removeSelected(Subscriber subscriber) {
        // Carries no item ids, only the shared session and cart fields with Uuid and DeviceId.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/removeSelected",params), subscriber);
    }

    /**
     * 全选购物车商品
     * @param subscriber
     * @param check
     * @return
     */
    public Subscription selectAll(Subscriber subscriber,boolean check) {
        // check is passed through as a boolean. showGuess is also sent here, as in getCart and
        // selectItem.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("check", check);
        params.put("NewCartVersion", true);
        params.put("showGuess", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/selectAll",params), subscriber);
    }

    /**
     * 单选购物车商品
     * @param subscriber
     * @param objId
     * @param check
     * @return
     */
    public Subscription selectItem(Subscriber subscriber,String objId,boolean check) {
        // The two selectItem overloads build the same fields and differ only in the optional type
        // entry, so a change to the shared fields must be made in both.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("showGuess", true);
        params.put("objId", objId);
        params.put("check", check);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/selectItem",params), subscriber);
    }

    /**
     * 单选购物车商品
     * @param subscriber
     * @param objId
     * @param check
     * @return
     */
    public Subscription selectItem(Subscriber subscriber,String objId,boolean check,int type) {
        // Same as the three-argument overload plus type, which is sent as an int under the key
        // type.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("showGuess", true);
        params.put("objId", objId);
        params.put("check", check);
        params.put("type", type);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/selectItem",params), subscriber);
    }

    /**
     * 领取线上礼品
     * */
    public Subscription receiveGift(Subscriber subscriber,int proId,String ruleId) {
        // proId is an int and ruleId a string; both are sent as given with the common cart fields.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("proId", proId);
        params.put("ruleId", ruleId);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/receiveGift",params), subscriber);
    }

    /**
     * 领取礼品码礼品
     * */
    public Subscription ReceiveCodeGift(Subscriber subscriber,int proId,int exchangeId) {
        // Mirrors receiveGift, except the second id is exchangeId, an int, and the path is
        // v1/ReceiveCodeGift.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("proId", proId);
        params.put("exchangeId", exchangeId);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/ReceiveCodeGift",params), subscriber);
    }

    /**
     * 选择礼品
     * @param subscriber
     * @return
     */
    public Subscription addgift(Subscriber subscriber,int proId,int giftId,int exchangeId) {
        // The single giftId is sent under the plural key giftIds, and this request does not
        // include NewCartVersion.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("proId", proId);
        params.put("giftIds", giftId);
        params.put("exchangeId", exchangeId);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/addgift",params), subscriber);
    }

    /**
     * 重置缺货
     * @param subscriber
     * @return
     */
    public Subscription resetStockOut(Subscriber subscriber) {
        // Carries only the common cart fields with Uuid and DeviceId; no item or order id is
        // involved.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/resetStockOut",params), subscriber);
    }

    /**
     * 从再次购买
     */
    public Subscription resetReBuy(Subscriber subscriber,String orderCode) {
        // Needs only the session id and the earlier order code; ck and regionId are not sent.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("orderCode", orderCode);
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/ReBuy",params), subscriber);
    }

    /**
     * 购物车合并
     * @param subscriber
     * @return
     */
    public Subscription cartMerage(Subscriber subscriber) {
        // Sends the common cart fields with Uuid and DeviceId to the v1/merage path, spelled
        // exactly as written.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/merage",params), subscriber);
    }
    /**
     * 删除礼品
     * @param subscriber
     * @param proId
     * @return
     */
    public Subscription removeCodeGift(Subscriber subscriber,String proId,String code,String exchangeId) {
        // proId, code and exchangeId are all strings here, unlike the int ids in ReceiveCodeGift
        // and addgift.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("proId", proId);
        params.put("code", code);
        params.put("exchangeId", exchangeId);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/RemoveCodeGift",params), subscriber);
    }

    /**
     * 云端CK
     * @param subscriber
     * @return
     */
    public Subscription getCk(Subscriber subscriber) {
        // Sends a fixed literal as ck and omits the session id, Uuid and DeviceId, so the request
        // does not depend on any stored session or config value.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("ck", "hi");
        params.put("o", URL_H5);
        params.put("pm", 4);
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        return ApiFacory.toSubscribe(marketingApi.get("v1/getInfo",params), subscriber);
    }

    /**
     * P2P分享优惠券
     * */
    public Subscription  GetValidCoupons(Subscriber subscriber){
        // Sends the session id with Uuid and DeviceId but no ck or regionId.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("o", URL_H5);
        params.put("pm", 4);
        params.put("NewCartVersion", true);
        params.put("Platform", 4);
        params.put("AdId", "android");
        addUUID(params);
        addDeviceId(params);
        return ApiFacory.toSubscribe(marketingApi.get("v1/GetValidCoupons",params), subscriber);
    }

    /**
     * APP首页APP的弹窗信息
     * */
    public Subscription AppPopup(Subscriber subscriber){
        // Both the customer id and the device pseudo id go into the path, e.g. customer 9 and
        // device id d1 give content/GetAppWelcomeConfig/9/d1.
        return ApiFacory.toSubscribe(restApi.get("content/GetAppWelcomeConfig/"+UserManager.getCustomerId()+"/"+MacUtils.getUniquePsuedoID()), subscriber);
    }

    /**
     * 查询用户积分
     */
    public Subscription GetUserIntegral(Subscriber subscriber){
        // The customer id from UserManager is the only variable in the path.
        return ApiFacory.toSubscribe(restApi.get("Customer/"+UserManager.getCustomerId()+"/integral"), subscriber);
    }
    /**
     * 查询用户积分列表
     */
    public Subscription GetUserIntegralList(Subscriber subscriber,int pageNo){
        // Page size is fixed at 20, e.g. customer 9 and page 2 give Customer/9/integral/20/2.
        return ApiFacory.toSubscribe(restApi.get("Customer/"+UserManager.getCustomerId()+"/integral/20/"+pageNo), subscriber);
    }

    /**
     * 获取分享链接
     * @param subscriber
     * @param PageUrl
     * @return
     */
    public Subscription getShareInfo(Subscriber subscriber, String PageUrl) {
        // The page URL travels in the POST body under PageUrl instead of the path, so it needs no
        // encoding here.
        ArrayMap<String, Object> params;
        params = new ArrayMap<>();
        params.put("PageUrl", PageUrl);
        return ApiFacory.toSubscribe(restApi.post("Content/AllAppShareInfo",params), subscriber);
    }

    /**
     * 到货通知
     * @param subscriber
     * @param cellPhone
     * @param iteminfoid
     * @return
     */
    public Subscription arrivaNotice(Subscriber subscriber, String cellPhone, int iteminfoid) {
        // ItemInfoId is converted to a string with +"", and Mod is sent as an empty string. The
        // request is a PUT on the rest host.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("CellPhone",cellPhone);
        params.put("ItemInfoId",iteminfoid+"");
        params.put("Mod","");
        return ApiFacory.toSubscribe(restApi.put("Item/ArrivalNotice",params), subscriber);
    }

    /**
     * 获取分享链接
     * @param subscriber
     * @param key
     * @return
     */
    public Subscription getAppShortLink(Subscriber subscriber, String key) {
        // key is appended unencoded as the last path segment.
        return ApiFacory.toSubscribe(restApi.get("content/GetAppShortLink/"+key), subscriber);
    }

    /**
     * 获取热搜商品列表
     * @param subscriber
     * @return
     */
    public Subscription getHotSearchGoods(Subscriber subscriber){
        return ApiFacory.toSubscribe(restApi.get("Search/HotSearch"), subscriber);
    }

    /**
     * 获取筛选商品列表
     * @param subscriber
     * @param product     商品列表及促销活动信息
     * @param type
     * @param desc
     * @return
     */
    public Subscription search(Subscriber subscriber, String product,String type,String desc) {
        // Only product is encoded with Uri.encode, so spaces and non-ASCII text are safe, e.g. red
        // tea becomes red%20tea. type and desc are concatenated raw and must already be path-safe.
        return ApiFacory.toSubscribe(restApi.get("Search/" + Uri.encode(product) + "/" + type + "/" + desc), subscriber);
    }

    /**
     * 搜索关联关键词
     * @param subscriber
     * @param keywords
     * @return
     */
    public Subscription getSearchAssociate(Subscriber subscriber, String keywords) {
        // keywords is encoded with Uri.encode as in search, so a slash in the text becomes %2F and
        // cannot split the path.
        return ApiFacory.toSubscribe(restApi.get("Search/Associate/" + Uri.encode(keywords)), subscriber);
    }

    /**
     * 获取商品分类
     */
    public Subscription getCategory(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Category"), subscriber);
    }

    /**
     * 获取商品子分类
     */
    public Subscription getCategoryDetail(Subscriber subscriber,String item_id, String type,String desc) {
        // item_id, type and desc are all concatenated raw, each becoming one path segment under
        // Category.
        return ApiFacory.toSubscribe(restApi.get("Category/" + item_id + "/" + type+ "/" + desc), subscriber);
    }

    /**
     * 获取逛逛分页数据
     */
    public Subscription getStroll(Subscriber subscriber, int page) {
        // page is the only segment after Stroll, e.g. page 1 gives Stroll/1.
        return ApiFacory.toSubscribe(restApi.get("Stroll/" + page), subscriber);
    }

    /**
     * 获取商品详情
     */
    public Subscription getItem(Subscriber subscriber, int item_id) {
        return ApiFacory.toSubscribe(restApi.get("Item/" + item_id), subscriber);
    }

    /**
     * 获取商品规格
     */
    public Subscription getItemSpec(Subscriber subscriber, int item_id) {
        return ApiFacory.toSubscribe(restApi.get("Item/" + item_id + "/Spec"), subscriber);
    }

    /**
     * 获取商品规格详情
     */
    public Subscription getItemImageSpcDetail(Subscriber subscriber, int item_id) {
        return ApiFacory.toSubscribe(restApi.get("Item/" + item_id + "/ImageContent"), subscriber);
    }

    /**
     * 获取猜你喜欢
     */
    public Subscription getItemSuggest(Subscriber subscriber,int item_id) {
        // An item id of 0 switches to the generic AssemItems/Recommend list. Any other id,
        // negative ones included, asks for Item/id/Suggest, e.g. 42 gives Item/42/Suggest.
        if (item_id!=0) {
            return ApiFacory.toSubscribe(restApi.get("Item/" + item_id + "/Suggest"), subscriber);
        }else {
            return ApiFacory.toSubscribe(restApi.get("AssemItems/Recommend"), subscriber);
        }
    }

    /**
     * 获取评论
     */
    public Subscription itemComments(Subscriber subscriber, int pageNo, int item_id,int itemCommentType) {
        // All four values are sent as strings and the page size is fixed at 10; the request uses
        // PUT on Item/Comments.
        ArrayMap<String,Object> params=new ArrayMap<>();
        params.put("pageSize","10");
        params.put("pageNo",""+pageNo);
        params.put("itemInfoId",""+item_id);
        params.put("itemCommentType",""+itemCommentType);
        return ApiFacory.toSubscribe(restApi.put("Item/Comments",params), subscriber);
    }

    /**
     * 获取SKU
     */
    public Subscription getItemSku(Subscriber subscriber, int item_id) {
        return ApiFacory.toSubscribe(restApi.get("Item/" + item_id + "/Attrs"), subscriber);
    }
    /**
     * 获取换购商品规格
     */
    public Subscription GiftItemAttrs(Subscriber subscriber, int item_id) {
        // Sends the cart field set to the rest host rather than the marketing host, and without
        // Platform, AdId, Uuid or DeviceId. The item id goes into the path.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("si", Uri.decode(UserManager.getSessionId()));
        params.put("ck", ConfigManager.getCk());
        params.put("regionId", ConfigManager.getRegionId());
        params.put("pm", 4);
        params.put("o", URL_H5);
        params.put("NewCartVersion", true);
        return ApiFacory.toSubscribe(restApi.get("Promotion/GiftItemAttrs/"+item_id,params), subscriber);
    }

    /**
     * 获取物流信息
     */
    public Subscription getLogistic(Subscriber subscriber, int item_id) {
        // The region id from ConfigManager becomes the last path segment, so the result depends on
        // the region stored when the call is made.
        return ApiFacory.toSubscribe(restApi.get("Logistics/" + item_id+ "/"+ConfigManager.getRegionId()), subscriber);
    }

    /**
     * 获取支付结果
     */
    public Subscription payResult(Subscriber subscriber, String orderCode) {
        return ApiFacory.toSubscribe(restApi.get("pay/" + orderCode+"/result"), subscriber);
    }

    /**
     * 获取扫描结果
     */
    public Subscription getScanCode(Subscriber subscriber, String key) {
        return ApiFacory.toSubscribe(restApi.get("ScanCode/" + key), subscriber);
    }

    /**
     * 获取所有订单
     */
    public Subscription getAllOrder(Subscriber subscriber, String orderStatus, int pageno) {
        // orderStatus and pageno follow the customer id, e.g. customer 9, status all and page 1
        // give order/9/all/1.
        return ApiFacory.toSubscribe(restApi.get("order/" + UserManager.getCustomerId() + "/" + orderStatus + "/" + pageno), subscriber);
    }

    /**
     * 删除订单
     */
    public Subscription deleteOrder(Subscriber subscriber, String orderCode) {
        // Sends a DELETE whose body map holds the customer id and order code; neither value goes
        // in the path.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("customerId", UserManager.getCustomerId());
        body.put("orderCode", orderCode);
        return ApiFacory.toSubscribe(restApi.delete("Order",body), subscriber);
    }

    /**
     * 取消订单
     */
    public Subscription cancelOrder(Subscriber subscriber, String orderCode,int ReasonId,String Remark) {
        // Uses PATCH on the same Order path that deleteOrder uses, adding ReasonId and the
        // caller's Remark to the body.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("customerId", UserManager.getCustomerId());
        body.put("orderCode", orderCode);
        body.put("ReasonId", ReasonId);
        body.put("Remark", Remark);
        return ApiFacory.toSubscribe(restApi.patch("Order",body), subscriber);
    }

    /**
     * 申请退款
     */
    public Subscription applyRefund(Subscriber subscriber, String orderCode,int ReasonId) {
        // Customer id and order code go in the path, so the body holds only the reason id and an
        // empty Remark.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("ReasonId", ReasonId);
        body.put("Remark", "");
        return ApiFacory.toSubscribe(restApi.post("order/"  + UserManager.getCustomerId()+"/"+orderCode+"/ApplyRefund",body), subscriber);
    }

    /**
     * 获取订单详情
     */
    public Subscription getOrderDetail(Subscriber subscriber, String orderCode) {
        return ApiFacory.toSubscribe(restApi.get("Order/" + UserManager.getCustomerId() +"/"+ orderCode), subscriber);
    }

    /**
     * 确认收货
     * @param subscriber
     * @param OrderCode
     * @return
     */

    public Subscription confirmOrder(Subscriber subscriber,String OrderCode,String expressNum) {

        // Both strings pass through StringUtils.getString before going into the body, and the
        // customer id comes from UserManager.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("customerId", UserManager.getCustomerId());
        body.put("orderCode", StringUtils.getString(OrderCode));
        body.put("expressNum", StringUtils.getString(expressNum));
        return ApiFacory.toSubscribe(restApi.post("Order/Confirm",body), subscriber);
    }

    /**
     * 获取订单物流信息
     */
    public Subscription getOrderExpressInfo(Subscriber subscriber, String orderCode) {
        return ApiFacory.toSubscribe(restApi.get("Order/Delivery/" + UserManager.getCustomerId() + "/" + orderCode), subscriber);
    }

    /**
     * 获取订单退款信息
     */
    public Subscription getOrderRefundInfo(Subscriber subscriber, String orderCode) {
        return ApiFacory.toSubscribe(restApi.get("Order/" + UserManager.getCustomerId() + "/" + orderCode+ "/RefundInfo"), subscriber);
    }

    /**
     * 获取订单评论信息
     */
    public Subscription getOrderItemComment(Subscriber subscriber, String orderCode) {
        return ApiFacory.toSubscribe(restApi.get("order/" + UserManager.getCustomerId() + "/" + orderCode + "/comment"), subscriber);
    }

    /**
     * 评论
     * @param subscriber
     * @param orderCode
     * @return
     */

    public Subscription CreateOrderItemComment(Subscriber subscriber,String orderCode,ArrayMap<String, Object> body) {
        // The caller builds the whole body. Only the order code is added, as a path segment, and
        // no customer id is added here.
        return ApiFacory.toSubscribe(restApi.post("order/"+orderCode+"/comment/item",body), subscriber);
    }
    /**
     * 评论
     * @param subscriber
     * @param OrderCode
     *@param DeliveryScore
     *@param ServiceScore
     * @return
     */

    public Subscription CreateOrderComment(Subscriber subscriber,String OrderCode,int DeliveryScore,int ServiceScore) {
        // Customer id and the two scores go in the body and the order code goes in the path,
        // unlike CreateOrderItemComment, which takes the caller's body as is.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("CustomerId", UserManager.getCustomerId());
        body.put("DeliveryScore", DeliveryScore);
        body.put("ServiceScore", ServiceScore);
        return ApiFacory.toSubscribe(restApi.post("order/"+OrderCode+"/comment",body), subscriber);
    }

    /**
     * 获取售后单列表
     * */
    public Subscription getExchangedList(Subscriber subscriber,int pageNo) {
        // Paging values go in a POST body, with page size fixed at 10.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("pageNo", pageNo);
        body.put("pageSize", 10);
        return ApiFacory.toSubscribe(restApi.post("order/" + UserManager.getCustomerId()+"/exchanged",body), subscriber);
    }

    /**
     * 申请售后
     */
    public Subscription applyreturns(Subscriber subscriber,int customerId,ArrayMap<String, Object> body) {
        // The customer id comes from the argument rather than UserManager, so the caller decides
        // which customer's path is used.
        return ApiFacory.toSubscribe(restApi.post("order/"+customerId+"/applyreturns",body), subscriber);
    }

    /**
     * 获取申请售后类型
     */
    public Subscription getApplyreason(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("order/applyreason"), subscriber);
    }

    /**
     * 获取售后详情
     */
    public Subscription getExchanged(Subscriber subscriber,int customerId,String returnOrderCode,int ItemID) {
        // The customer id again comes from the argument; returnOrderCode and ItemID follow it as
        // path segments.
        return ApiFacory.toSubscribe(restApi.get("order/"+customerId+"/exchanged/"+returnOrderCode+"/"+ItemID), subscriber);
    }

    /**
     * 取消售后
     */
    public Subscription canceLeturns(Subscriber subscriber,int returnOrderDetailId) {
        // A PUT with no body; the detail id sits between the UserManager customer id and
        // cancelreturns.
        return ApiFacory.toSubscribe(restApi.put("order/"+UserManager.getCustomerId()+"/"+returnOrderDetailId+"/cancelreturns"), subscriber);
    }

    /**
     * 发起支付
     */
    public Subscription payment(Subscriber subscriber,String orderCode,String payType) {
        // payType is appended raw after the order code, e.g. order A1 with type x gives pay/A1/x.
        return ApiFacory.toSubscribe(restApi.get("pay/"+ orderCode + "/" + payType), subscriber);
    }

    /**
     * 获取购物车角标数量
     */
    public Subscription getCartBadge(Subscriber subscriber) {
        // Combines the customer id and ck in the path, e.g. customer 9 and ck k1 give
        // cart/9/badge/k1.
        return ApiFacory.toSubscribe(restApi.get("cart/"+ UserManager.getCustomerId() +"/badge/" + ConfigManager.getCk()), subscriber);
    }

    /**
     * 注册
     */
    public Subscription register(Subscriber subscriber,String mobile,String smscode,String jimgCustom) {
        // The Account path is shared by three verbs in this class: POST here, PUT in
        // loginByPassword and PATCH in resetPassword. Changing the path affects all three.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("mobile", mobile);
        body.put("smscode", smscode);
        body.put("registrationId", jimgCustom);
        return ApiFacory.toSubscribe(restApi.post("Account",body), subscriber);
    }

    /**
     * 密码登录
     */
    public Subscription loginByPassword(Subscriber subscriber,String mobile,String password,String jimgCustom) {
        // Sends mobile, the password under pwd and jimgCustom under registrationId as the body of
        // a PUT.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("mobile", mobile);
        body.put("pwd", password);
        body.put("registrationId", jimgCustom);
        return ApiFacory.toSubscribe(restApi.put("Account",body), subscriber);
    }

    /**
     * 手机号码登录
     */
    public Subscription loginByPhone(Subscriber subscriber,String phone,String smsCode,String jimgCustom) {
        // Same body shape as register, but sent by PUT to Account/Mobile.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("mobile", phone);
        body.put("smscode", smsCode);
        body.put("registrationId", jimgCustom);
        return ApiFacory.toSubscribe(restApi.put("Account/Mobile",body), subscriber);
    }

    /**
     * 获取验证码图片
     */
    public Subscription getCaptcha(Subscriber subscriber) {
        // Takes no arguments and carries no session or customer id.
        return ApiFacory.toSubscribe(restApi.get("Captcha"), subscriber);
    }

    /**
     * 微信登录
     */
    public Subscription loginByWeChat(Subscriber subscriber,String code,String state,String jimgCustom) {
        // Puts the caller's code and state in the body with a fixed empty deviceId, unlike the
        // marketing calls, which send the device pseudo id.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("code", code);
        body.put("state", state);
        body.put("registrationId", jimgCustom);
        body.put("deviceId", "");
        return ApiFacory.toSubscribe(restApi.put("Account/WeChat",body), subscriber);
    }

    /**
     * 微信绑定手机号
     */
    public Subscription weChatBindMobile(Subscriber subscriber,String mobile,String smscode, String ustr) {
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("mobile", mobile);
        body.put("smscode", smscode);
        body.put("ustr", ustr);
        // ustr is passed through unchanged along with the mobile number and SMS code in a PATCH
        // body.
        return ApiFacory.toSubscribe(restApi.patch("Account/WeChatBindMobile",body), subscriber);
    }

    /**
     * 获取验证码
     */
    public Subscription smsCode(Subscriber subscriber,String mobile, String codetype ,String captchacode,String jimgCustom) {
        // The codetype argument is sent under codeType and captchacode under captcha, alongside
        // registrationId.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("mobile", mobile);
        body.put("codeType", codetype);
        body.put("registrationId", jimgCustom);
        body.put("captcha", captchacode);
        return ApiFacory.toSubscribe(restApi.post("Sms",body), subscriber);
    }

    /**
     * 重置密码
     */
    public Subscription resetPassword(Subscriber subscriber,String mobile,String pwd,String smscode) {
        // Sends a PATCH on Account with an empty captcha field; only mobile, pwd and smscode come
        // from the caller.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("mobile", mobile);
        body.put("pwd", pwd);
        body.put("smscode", smscode);
        body.put("captcha", "");
        return ApiFacory.toSubscribe(restApi.patch("Account",body), subscriber);
    }

    /**
     * 获取个人用户信息
     */
    public Subscription getCustomerInfo(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Customer/" + UserManager.getCustomerId()), subscriber);
    }

    /**
     * 获取个人信息
     */
    public Subscription getPersonalInfo(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Customer/" + UserManager.getCustomerId() + "/info"), subscriber);
    }

    /**
     * 更新个人信息
     */
    public Subscription updaPersonalInfo(Subscriber subscriber,String nikeName,String birithDay,int sex,int nativeplace,String imgUrl) {
        // Gender and RegionId are turned into strings with +"", e.g. sex 1 is sent as "1".
        // nikeName goes under RealName and imgUrl under UserFace.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("RealName", nikeName);
        body.put("Birthday", birithDay);
        body.put("Gender", sex+"");
        body.put("RegionId", nativeplace+"");
        body.put("UserFace", imgUrl);
        return ApiFacory.toSubscribe(restApi.put("customer/" + UserManager.getCustomerId(),body), subscriber);
    }
    /**
     * 上传图片（订单评论或头像）
     */
    public Subscription fileupload(Subscriber subscriber,String orderProId, String type, String filePath) {
        // OrderProId carries the literal userface when type is userface and orderProId otherwise;
        // e.g. type userface with orderProId 123 still sends userface. type must not be null,
        // because equals is called on it.
        String id=orderProId;
        if (type.equals("userface")){
            id=type;
        }else {
            id=orderProId;
        }
        // The uploaded file is the one at the path returned by BitmapUtils.zipImage, not filePath
        // itself. The multipart part is named file and keeps that file's name.
        File file = new File(BitmapUtils.zipImage(filePath));
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("file",
                        file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"),file));
        // The two text fields are sent as separate RequestBody parts next to the file part, both
        // with the same multipart media type.
        ArrayMap<String,RequestBody> params=new ArrayMap<>();
        params.put("OrderProId",RequestBody.create(MediaType.parse("multipart/form-data"),id));
        params.put("Type",RequestBody.create(MediaType.parse("multipart/form-data"),type));
        return ApiFacory.toSubscribe(restApi.upload("fileupload",params,part), subscriber);
    }

    /**
     * 获取省市区数据
     */
    public Subscription getRegion(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Content/region"), subscriber);
    }

    /**
     * 获取地址
     */
    public Subscription getAddress(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("customer/" + UserManager.getCustomerId() + "/address"), subscriber);
    }

    /**
     * 添加地址
     */
    public Subscription addAddress(Subscriber subscriber,String name, String phone, int region, String detail) {
        // POST creates an address. updateAddress sends the same four fields plus DeliveryId by
        // PUT, and deleteAddress puts the id in the path, so field names must match across the
        // three.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("Consignee", name);
        body.put("CellPhone", phone);
        body.put("RegionId", region);
        body.put("Street", detail);
        return ApiFacory.toSubscribe(restApi.post("customer/" + UserManager.getCustomerId() + "/address",body), subscriber);
    }

    /**
     * 修改地址
     */
    public Subscription updateAddress(Subscriber subscriber,int deliveryId, String name, String phone, int region, String detail) {
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("Consignee", name);
        body.put("CellPhone", phone);
        body.put("RegionId", region);
        body.put("Street", detail);
        body.put("DeliveryId", deliveryId);
        return ApiFacory.toSubscribe(restApi.put("Customer/" + UserManager.getCustomerId() + "/address",body), subscriber);
    }

    /**
     * 删除地址
     */
    public Subscription deleteAddress(Subscriber subscriber, int deliveryId) {
        // Sends no body; the delivery id is the last path segment under the customer's address
        // path.
        return ApiFacory.toSubscribe(restApi.delete("Customer/" + UserManager.getCustomerId() + "/address/"+deliveryId), subscriber);
    }

    /**
     * 获取优惠券数据
     */
    public Subscription getCoupon(Subscriber subscriber) {
        // The three coupon lists differ only in their last path segment: coupons, giftcoupons or
        // experiencecoupons.
        return ApiFacory.toSubscribe(restApi.get("customer/" + UserManager.getCustomerId() + "/coupons"), subscriber);
    }
    /**
     * 获取礼包优惠券数据
     */
    public Subscription getGiftcoupons(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("customer/" + UserManager.getCustomerId() + "/giftcoupons"), subscriber);
    }
    /**
     * 获取体验金优惠券数据
     */
    public Subscription getExperiencecoupons(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("customer/" + UserManager.getCustomerId() + "/experiencecoupons"), subscriber);
    }

    /**
     * 获取申请发票内容
     */
    public Subscription getInvoiceContent(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("invoice/content"), subscriber);
    }

    /**
     * 意见反馈
     */
    public Subscription suggestion(Subscriber subscriber,String TextAnswer) {
        // Code, QuestionOptionId and SurverySectionId are fixed values sent as strings; only
        // TextAnswer comes from the caller.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("Code", "Survey_Prolocutor");
        body.put("QuestionOptionId", "72");
        body.put("SurverySectionId", "1");
        body.put("TextAnswer", TextAnswer);
        return ApiFacory.toSubscribe(restApi.post("suggestion/" + UserManager.getCustomerId(),body), subscriber);
    }

    /**
     * 获取今日新品
     */
    public Subscription assemItems(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("AssemItems/NewAssemItems"), subscriber);
    }

    /**
     * 每日上新
     */
    public Subscription tabAssemItems(Subscriber subscriber,int tabId, int pageno) {
        // Page size is fixed at 30 in the middle segment, e.g. tabId 2 and pageno 1 give
        // AssemItems/TabAssemItems/2/30/1.
        return ApiFacory.toSubscribe(restApi.get("AssemItems/TabAssemItems/" + tabId + "/" + 30 + "/" + pageno), subscriber);
    }

    /**
     * 浮动按钮配置
     */
    public Subscription FloatBtnInfoNative(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("content/FloatBtnInfoNative"), subscriber);
    }

    /**
     * 购物车规格
     */
    public Subscription CartAttrs(Subscriber subscriber,int ItemInfoId,PromotionsBean promotionsBean) {
        // Builds a POST body with the session id under SiToken and ck under Ck. The item id
        // appears both in the body and in the path.
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("ItemInfoId", ItemInfoId);
        body.put("Ck", ConfigManager.getCk());
        body.put("Platform", 4);
        body.put("SiToken", Uri.decode(UserManager.getSessionId()));
        // When promotionsBean is null, only the four base fields are sent; otherwise its three
        // promotion fields are added.
        if (promotionsBean!=null) {
            body.put("PromotionId", promotionsBean.PromotionId);
            body.put("CurrRuleId", promotionsBean.CurrRuleId);
            body.put("ChildPromotionId", promotionsBean.ChildPromotionId);
        }
        return ApiFacory.toSubscribe(restApi.post("Item/" + ItemInfoId + "/CartAttrs",body), subscriber);
    }

    /**
     * 发票发送邮箱
     * */
    public Subscription sendEmail(Subscriber subscriber,String email,String ordercode){
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("email", email);
        // Only the email goes in the body; customer id and order code form the path.
        return ApiFacory.toSubscribe(restApi.post("order/" + UserManager.getCustomerId() + "/" + ordercode + "/Invoice/SendEmail",body), subscriber);
    }

    /**
     * 增值税发票
     * */
    public Subscription patchInvoice(Subscriber subscriber,String ordercode, HashMap<String,Object> hashMap){
        // Sends the caller's HashMap unchanged as the body of a PUT on the order's Invoice path.
        return ApiFacory.toSubscribe(restApi.put("order/" + UserManager.getCustomerId() + "/" + ordercode + "/Invoice",hashMap), subscriber);
    }

    /**
     * 获取广告位
     * @param type
     * @return
     */
    public Subscription getAdvert(Subscriber subscriber,int type) {
        // type is the only variable segment, e.g. 3 gives /Content/3/LinkInfo.
        return ApiFacory.toSubscribe(restApi.get("/Content/" + type + "/LinkInfo"), subscriber);
    }

    /**
     * 获取支付成功信息
     * @param orderCode
     * @return
     */
    public Subscription getPaysuccess(Subscriber subscriber,String orderCode) {
        return ApiFacory.toSubscribe(restApi.get("/pay/" + orderCode + "/Paysuccess"), subscriber);
    }

    /**
     * 获取等级
     * @return
     */
    public Subscription level(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("customer/" + UserManager.getCustomerId() + "/level"), subscriber);
    }

    /**
     * 热销产品加载
     */
    public Subscription accountpagebottom(Subscriber subscriber,int pageno) {
        // Page size is fixed at 10 and only pageno varies, e.g. page 2 ends with
        // waterfallflow/10/2.
        return ApiFacory.toSubscribe(restApi.get("recommend/accountpagebottom/waterfallflow/10/" + pageno), subscriber);
    }

    /**
     * 优惠券商品加载
     */
    public Subscription GiftCouponUseSuccessPageItems(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("recommend/GiftCouponUseSuccessPageItems"), subscriber);
    }

    /**
     * 首页数据
     */
    public Subscription home(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("home"), subscriber);
    }

    /**
     * 兑换金卡
     */
    public Subscription GoldCardInfo(Subscriber subscriber,int itemid) {
        // itemid goes into the query string of the path itself rather than into a map.
        return ApiFacory.toSubscribe(restApi.get("customer/GoldCardInfo?itemid="+itemid), subscriber);
    }

    /**
     * 获取底部菜单数据
     * @param subscriber
     * @return
     */
    public Subscription getMenuTab(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Content/MenuTab"), subscriber);
    }

    /**
     * 获取该城市是否可以下单
     * @param subscriber
     * @return
     */
    public Subscription getServerArea(Subscriber subscriber) {
        return ApiFacory.toSubscribe(restApi.get("Content/ServerArea"), subscriber);
    }

    /**
     * 获取详情页左侧按钮信息
     * */
    public Subscription leftBtn(int itemid,String city,Subscriber subscriber){
        // Subscriber comes last in this signature. A null or empty city drops the query entirely,
        // e.g. itemid 5 gives item/5/LeftBtn, while city abc gives item/5/LeftBtn?city=abc. city
        // is not encoded.
        return ApiFacory.toSubscribe(restApi.get("item/"+itemid+"/LeftBtn"+(TextUtils.isEmpty(city)?"":"?city="+city)), subscriber);
    }

    /**
     * 搜索订单
     * */
    public Subscription searchOrder(Subscriber subscriber,String key,int pageno){
        // key is encoded with Uri.encode, so spaces or non-ASCII search text survive in the query,
        // while pageno stays in the path before it.
        return ApiFacory.toSubscribe(restApi.get("order/"+UserManager.getCustomerId()+"/Search/"+pageno+"?keyword="+Uri.encode(key)),subscriber);
    }
}
