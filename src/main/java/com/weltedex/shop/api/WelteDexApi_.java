/*
 * Carries out every API call over one RestTemplate. Each public method builds a fresh map of URL
 * variables, empty when its path has no braces. It then picks the HTTP method, the body and a
 * concrete response class, and hands all of these to exchange. exchange prefixes rootUrl, performs
 * the request and returns the converted body. The template with its converters and interceptor,
 * rootUrl and the error handler are shared by all calls, so changing any of them through a setter
 * affects every call made afterwards.
 */
package com.weltedex.shop.api;

import com.weltedex.shop.User;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_AbleReturnOrderResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_AddProductResult;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrayList_CouponBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrayList_CustomerDeliveryBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrayList_ExpressInfoBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ArrivingTime;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_BaseObject;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_CheckOutResponse;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_CouponDataBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_CustomerInfoBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_CustomerVisitHistoryResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_DashBoardResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_InterestResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_List_CategoryItemBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_List_ItemInfoBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_MemberPromotion;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_MyOrderCommentBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_MyOrderInfoBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_Number;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_OrderAmountDiffResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_OrderBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_PayInfoResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_QueryInterestResp;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_RegionInfo;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_SiginBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_String;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_User;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_UserStatus;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_ValidIntegralBean;
import com.weltedex.shop.api.com.weltedex.shop.bean.Response_VerifyBean;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.ArrivalNotice;
import com.weltedex.shop.bean.ArrivingTime;
import com.weltedex.shop.bean.CheckOutPara;
import com.weltedex.shop.bean.CheckOutResponse;
import com.weltedex.shop.bean.ConfirmRequestPara;
import com.weltedex.shop.bean.MemberPromotion;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.ShowppingCartkeyReqPara;
import com.weltedex.shop.bean.UseCouponRequestPara;
import com.weltedex.shop.bean.UserStatus;
import com.weltedex.shop.bean.VisitItemPara;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CouponBean;
import com.weltedex.shop.bean.data.CouponDataBean;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.bean.data.CustomerInfoBean;
import com.weltedex.shop.bean.data.ExpressInfoBean;
import com.weltedex.shop.bean.data.ItemInfoBean;
import com.weltedex.shop.bean.data.MyOrderCommentBean;
import com.weltedex.shop.bean.data.MyOrderInfoBean;
import com.weltedex.shop.bean.data.OrderBean;
import com.weltedex.shop.bean.data.SiginBean;
import com.weltedex.shop.bean.data.ValidIntegralBean;
import com.weltedex.shop.bean.data.VerifyBean;
import com.weltedex.shop.bean.request.CancelReturnOrderReq;
import com.weltedex.shop.bean.request.InterestRecoedReq;
import com.weltedex.shop.bean.request.SureReturnOrderReq;
import com.weltedex.shop.bean.response.AbleReturnOrderResp;
import com.weltedex.shop.bean.response.CustomerVisitHistoryResp;
import com.weltedex.shop.bean.response.DashBoardResp;
import com.weltedex.shop.bean.response.InterestResp;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.bean.response.OrderAmountDiffResp;
import com.weltedex.shop.bean.response.PayInfoResp;
import com.weltedex.shop.bean.response.QueryInterestResp;
import com.weltedex.shop.bean.response.RegionInfo;
import com.weltedex.shop.bean.response.ReturnDegreeResp;
import com.weltedex.shop.bean.response.ReturnReasonResp;

import external.base.BaseObject;
import external.rest.HttpBasicAuthenticatorInterceptor;
import external.rest.MyGsonHttpMessageConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Implements WelteDexApi with its own RestTemplate, in the form of WelteDexApp_. Every call goes
 * through exchange: on a RestClientException the result is null when an error handler is set,
 * otherwise the exception reaches the caller.
 */
public final class WelteDexApi_ implements WelteDexApi {

    private HttpAuthentication authentication;
    /**
     * Starts as null, so until setRestErrorHandler is called every request failure propagates to
     * the caller; setting it back to null restores that behaviour.
     */
    private RestErrorHandler restErrorHandler;
    /**
     * Created together with the field so the constructor can add converters and the interceptor to
     * it. exchange reads this field on each call, so a template passed to setRestTemplate is used
     * from the next call on.
     */
    private RestTemplate restTemplate = new RestTemplate();
    private HashMap<String, String> availableCookies = new HashMap<String, String>();
    private HashMap<String, String> availableHeaders = new HashMap<String, String>();
    /**
     * exchange appends each path to this string with no separator. The value must therefore not
     * end with '/', and every path starts with one: the login call goes to this value followed by
     * "/accounts/login".
     */
    private String rootUrl = "https://api.store.example/1.0/v_and_4.4.0_32";

    /**
     * Spring uses the first converter in the list that can read or write a type, so these two are
     * added after any converters the template already holds. The interceptor list is replaced by a
     * new mutable list holding only HttpBasicAuthenticatorInterceptor, so that interceptor runs on
     * every request made through this template.
     */
    public WelteDexApi_() {
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MyGsonHttpMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * The replacement is used as given. The converters and interceptor added in the constructor
     * are not carried over to it, so a template without the Gson converter or the interceptor
     * changes how every later call is encoded and sent.
     */
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    /**
     * Takes effect on the next call; the same trailing-slash rule as for the initial value
     * applies.
     */
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setHttpBasicAuth(String username, String password) {
        authentication = new HttpBasicAuthentication(username, password);
    }

    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }

    public String getCookie(String name) {
        return availableCookies.get(name);
    }

    public String getHeader(String name) {
        return availableHeaders.get(name);
    }

    public void setCookie(String name, String value) {
        availableCookies.put(name, value);
    }

    public void setHeader(String name, String value) {
        availableHeaders.put(name, value);
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    /**
     * A non-null body is sent as the request entity, which the Gson converter writes as JSON. A
     * null responseType (the void calls) reads no body.
     */
    @SuppressWarnings("unchecked")
    private <T> T exchange(String path, HttpMethod method, Object body, Class<?> responseType, HashMap<String, Object> urlVariables) {
        // GET calls and the POSTs with nothing to send pass null, so no entity is attached. Any
        // other object, a Map included, is written by the converters as the request body.
        HttpEntity<Object> requestEntity = body == null ? null : new HttpEntity<Object>(body);
        try {
            // Every {name} in the path is filled from the urlVariables entry with the same key.
            // getBody() is cast unchecked to the caller's return type, so responseType must match
            // the declared return type. A mismatch is not caught here; it shows up later as a
            // ClassCastException where the result is used.
            return (T) restTemplate.exchange(rootUrl.concat(path), method, requestEntity, responseType, urlVariables).getBody();
        } catch (RestClientException e) {
            // Only RestClientException is caught; any other exception from the template reaches
            // the caller even when a handler is set.
            if (null != restErrorHandler)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        // Reached only after the handler has taken a failure, so a typed call that returns null
        // means either that or a response without a body.
        return null;
    }

    public Response<User> accountLogin(Map<String, Object> map) {
        // Response_User is passed in place of Response<User> because a class literal cannot carry
        // a type argument. Each generic result in this class has such a named class, so the
        // converter knows the payload type. The map itself becomes the JSON body.
        return exchange("/accounts/login", HttpMethod.POST, map, Response_User.class, new HashMap<String, Object>());
    }

    public Response<User> accountRegister(Map<String, Object> map) {
        // Uses the same response class as accountLogin and changePassword, so all three decode the
        // same User fields.
        return exchange("/accounts/register", HttpMethod.POST, map, Response_User.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> accountLogout(Map<String, Object> map) {
        // Even logout sends the caller's map as the body; the answer is decoded as
        // Response_BaseObject.
        return exchange("/accounts/logout", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<DashBoardResp> getAccountDashboard() {
        // A GET with a null body and an empty variable map; the path alone selects what is read.
        return exchange("/accounts/dashboard", HttpMethod.GET, null, Response_DashBoardResp.class, new HashMap<String, Object>());
    }

    public Response<CustomerInfoBean> getCustomerInfo() {
        return exchange("/accounts/customerinfo", HttpMethod.GET, null, Response_CustomerInfoBean.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> updateCustomerInfo(Map<String, Object> map) {
        // Same path as getCustomerInfo; only HttpMethod.POST and the map body make this a write.
        return exchange("/accounts/customerinfo", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public MyResponse setUserFace(Map<String, Object> map) {
        // MyResponse is not generic, so its own class is passed and no wrapper class is needed.
        return exchange("/accounts/userface", HttpMethod.POST, map, MyResponse.class, new HashMap<String, Object>());
    }

    public Response<CouponDataBean> getMyCoupons(int pageNo, int pageSize) {
        // Each call builds its own map, so calls share no variable state. The ints are boxed here
        // and written into the URL as text.
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("pageNo", pageNo);
        urlVariables.put("pageSize", pageSize);
        // getMyCoupons(2, 20) requests the root followed by
        // "/accounts/coupons?pageNo=2&pageSize=20"; each key above must equal a brace name in this
        // path.
        return exchange("/accounts/coupons?pageNo={pageNo}&pageSize={pageSize}", HttpMethod.GET, null, Response_CouponDataBean.class, urlVariables);
    }

    public Response<VerifyBean> accountSendVerifyCode(Map<String, Object> map) {
        return exchange("/accounts/sendverifycode", HttpMethod.POST, map, Response_VerifyBean.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> sendVerifyUserCode(Map<String, Object> map) {
        return exchange("/accounts/sendverifyusercode", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> checkVerifyUserCode(Map<String, Object> map) {
        return exchange("/accounts/checkverifyusercode", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> checkVerifyUserCode2(Map<String, Object> map) {
        return exchange("/accounts/checkverifyusercode2", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<String> modifyPhone(Map<String, String> map) {
        // A Map<String, String> body passes through the same converters as the Object maps; the
        // payload is decoded as a String.
        return exchange("/accounts/modifyphone", HttpMethod.POST, map, Response_String.class, new HashMap<String, Object>());
    }

    public Response<User> changePassword(Map<String, Object> map) {
        return exchange("/accounts/changepassword", HttpMethod.POST, map, Response_User.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> initPassword(Map<String, Object> map) {
        return exchange("/accounts/initpassword", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public MyResponse initPassword2(Map<String, Object> map) {
        // Same kind of map as initPassword, but the answer is read into MyResponse.
        return exchange("/accounts/initpassword2", HttpMethod.POST, map, MyResponse.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> checkResetPassword(Map<String, Object> map) {
        return exchange("/accounts/checkresetpassword", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> resetPassword(Map<String, Object> map) {
        return exchange("/accounts/resetpassword", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<MemberPromotion> getMemberPromotion(int itemInfoId) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("itemInfoId", itemInfoId);
        // The single itemInfoId key fills the one brace, for example 15 gives "?itemInfoId=15".
        return exchange("/accounts/memberpromotion?itemInfoId={itemInfoId}", HttpMethod.GET, null, Response_MemberPromotion.class, urlVariables);
    }

    public Response<RegionInfo> getRegion() {
        return exchange("/accounts/region", HttpMethod.GET, null, Response_RegionInfo.class, new HashMap<String, Object>());
    }

    public void VisitHome(VisitItemPara para) {
        // responseType is null, so no answer body is read and the null that exchange returns is
        // dropped. A failure still goes to the handler or is thrown.
        exchange("/contents/visithome", HttpMethod.POST, para, null, new HashMap<String, Object>());
    }

    public void VisitItem(VisitItemPara para) {
        // Same as VisitHome, on the item path.
        exchange("/contents/visititem", HttpMethod.POST, para, null, new HashMap<String, Object>());
    }

    public Response<List<CategoryItemBean>> getHottlyNewArrival() {
        // The query string is fixed inside the path and has no braces, so the variable map stays
        // empty.
        return exchange("/contents/newarrival?code=hottly", HttpMethod.GET, null, Response_List_CategoryItemBean.class, new HashMap<String, Object>());
    }

    public Response<List<ItemInfoBean>> getUserCenterRmdGrid() {
        return exchange("/contents/usercenterrmdgrid", HttpMethod.GET, null, Response_List_ItemInfoBean.class, new HashMap<String, Object>());
    }

    public Response<List<ItemInfoBean>> getUserShelfRmdGrid() {
        return exchange("/contents/usershelfrmdgrid", HttpMethod.GET, null, Response_List_ItemInfoBean.class, new HashMap<String, Object>());
    }

    public Response<ArrivingTime> getArrivingTime(int productId, int regionId) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        // The keys follow the brace names, not the query names. getArrivingTime(7, 3) fills
        // {productId} and {regionId} and requests "/items/arrivingtime?itemInfoId=7&regionId=3".
        urlVariables.put("productId", productId);
        urlVariables.put("regionId", regionId);
        return exchange("/items/arrivingtime?itemInfoId={productId}&regionId={regionId}", HttpMethod.GET, null, Response_ArrivingTime.class, urlVariables);
    }

    public MyResponse getSingleConllection(int itemInfoId) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("itemInfoId", itemInfoId);
        // A GET answered with the non-generic MyResponse, so that class is passed directly.
        return exchange("/items/singlecollection?itemInfoId={itemInfoId}", HttpMethod.GET, null, MyResponse.class, urlVariables);
    }

    public Response<String> subscribeArrivalNotice(ArrivalNotice notice) {
        return exchange("/items/arrivalnotice", HttpMethod.POST, notice, Response_String.class, new HashMap<String, Object>());
    }

    public Response<AddProductResult> getShoppingCartKey(ShowppingCartkeyReqPara para) {
        // The cart calls from here to changeItem post the same request bean and decode
        // Response_AddProductResult; only the path selects the action.
        return exchange("/shoppingcarts/key", HttpMethod.POST, para, Response_AddProductResult.class, new HashMap<String, Object>());
    }

    public Response<AddProductResult> addProduct(ShowppingCartkeyReqPara para) {
        return exchange("/shoppingcarts/addproduct", HttpMethod.POST, para, Response_AddProductResult.class, new HashMap<String, Object>());
    }

    public Response<AddProductResult> removeShoppingCartItem(ShowppingCartkeyReqPara para) {
        return exchange("/shoppingcarts/removeitem", HttpMethod.POST, para, Response_AddProductResult.class, new HashMap<String, Object>());
    }

    public Response<AddProductResult> removeCheckedItem(ShowppingCartkeyReqPara para) {
        return exchange("/shoppingcarts/removechecked", HttpMethod.POST, para, Response_AddProductResult.class, new HashMap<String, Object>());
    }

    public Response<AddProductResult> changeItem(ShowppingCartkeyReqPara para) {
        return exchange("/shoppingcarts/changeitem", HttpMethod.POST, para, Response_AddProductResult.class, new HashMap<String, Object>());
    }

    public Response<UserStatus> getSizeInCart(String cartKey) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        // The value stored under "cartKey" lands in the shoppingCartKey query parameter; a key of
        // "k1" requests "/shoppingcarts/size?shoppingCartKey=k1".
        urlVariables.put("cartKey", cartKey);
        return exchange("/shoppingcarts/size?shoppingCartKey={cartKey}", HttpMethod.GET, null, Response_UserStatus.class, urlVariables);
    }

    public Response<AddProductResult> confirmOrderInfo(ConfirmRequestPara para) {
        return exchange("/salesorders/confirm", HttpMethod.POST, para, Response_AddProductResult.class, new HashMap<String, Object>());
    }

    public Response<CheckOutResponse> checkOut(CheckOutPara para) {
        return exchange("/salesorders/checkout", HttpMethod.POST, para, Response_CheckOutResponse.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> modifyOrder(CheckOutPara para) {
        // Posts the same CheckOutPara type as checkOut but decodes only a BaseObject payload.
        return exchange("/salesorders/modify", HttpMethod.POST, para, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<AddProductResult> reorder(String code) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        // The brace is named code while the server parameter is orderCode, so the map key must be
        // "code".
        urlVariables.put("code", code);
        return exchange("/salesorders/reorder?orderCode={code}", HttpMethod.GET, null, Response_AddProductResult.class, urlVariables);
    }

    public Response<ArrayList<CouponBean>> validCoupon() {
        // Response_ArrayList_CouponBean names both the list type and its element type, which a
        // class literal could not otherwise express.
        return exchange("/salesorders/validcoupons", HttpMethod.GET, null, Response_ArrayList_CouponBean.class, new HashMap<String, Object>());
    }

    public Response<AddProductResult> useCoupon(UseCouponRequestPara para) {
        return exchange("/salesorders/usecoupon", HttpMethod.POST, para, Response_AddProductResult.class, new HashMap<String, Object>());
    }

    public Response<AddProductResult> useScore(UseCouponRequestPara para) {
        // Same request and response classes as useCoupon; only the path differs.
        return exchange("/salesorders/usescore", HttpMethod.POST, para, Response_AddProductResult.class, new HashMap<String, Object>());
    }

    public Response<OrderBean> getUserOrders() {
        return exchange("/salesorders/mine", HttpMethod.GET, null, Response_OrderBean.class, new HashMap<String, Object>());
    }

    public Response<MyOrderInfoBean> getMyOrderInfo(String orderCode) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("orderCode", orderCode);
        return exchange("/salesorders/info?orderCode={orderCode}", HttpMethod.GET, null, Response_MyOrderInfoBean.class, urlVariables);
    }

    public Response<BaseObject> cancelSalesOrder(String orderCode) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        // A POST whose only input is in the query string. The body is null, so the request has no
        // entity, and the order code reaches the server as orderCode.
        urlVariables.put("orderCode", orderCode);
        return exchange("/salesorders/cancel?orderCode={orderCode}", HttpMethod.POST, null, Response_BaseObject.class, urlVariables);
    }

    public Response<BaseObject> confirmOrderReceipt(Map<String, String> map) {
        // The String-valued map is the body of this POST.
        return exchange("/salesorders/confirmreceipt", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<ArrayList<ExpressInfoBean>> getExpressInfoList(String orderCode) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("orderCode", orderCode);
        return exchange("/salesorders/expressinfo?orderCode={orderCode}", HttpMethod.GET, null, Response_ArrayList_ExpressInfoBean.class, urlVariables);
    }

    public Response<PayInfoResp> getPayInfo(Map<String, Object> map) {
        // Fetching payment details is done with a POST, so the map is sent as the body.
        return exchange("/salesorders/payinfo", HttpMethod.POST, map, Response_PayInfoResp.class, new HashMap<String, Object>());
    }

    public Response<MyOrderCommentBean> getMyOrderComments(String orderCode) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("orderCode", orderCode);
        return exchange("/salesorders/comments?orderCode={orderCode}", HttpMethod.GET, null, Response_MyOrderCommentBean.class, urlVariables);
    }

    public Response<BaseObject> scoreOrderServer(Map<String, Object> map) {
        return exchange("/salesorders/score", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> postCommitContent(Map<String, Object> map) {
        return exchange("/salesorders/comment", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<OrderAmountDiffResp> getOrderAmountDiffList() {
        // Shares its path with applyOrderAmountDiff; GET here reads, and both decode
        // Response_OrderAmountDiffResp.
        return exchange("/salesorders/amountdiff", HttpMethod.GET, null, Response_OrderAmountDiffResp.class, new HashMap<String, Object>());
    }

    public Response<OrderAmountDiffResp> applyOrderAmountDiff(Map<String, Object> map) {
        return exchange("/salesorders/amountdiff", HttpMethod.POST, map, Response_OrderAmountDiffResp.class, new HashMap<String, Object>());
    }

    public Response<ValidIntegralBean> getValidIntegral() {
        return exchange("/integrals/valid", HttpMethod.GET, null, Response_ValidIntegralBean.class, new HashMap<String, Object>());
    }

    public Response<SiginBean> getMyIntegrals(int pageIndex, int pageSize) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        // This endpoint pages by pageIndex rather than pageNo, so the keys and the braces use that
        // name.
        urlVariables.put("pageIndex", pageIndex);
        urlVariables.put("pageSize", pageSize);
        return exchange("/integrals/mine?pageIndex={pageIndex}&pageSize={pageSize}", HttpMethod.GET, null, Response_SiginBean.class, urlVariables);
    }

    public Response<UserStatus> getUserStatus() {
        return exchange("/integrals/userstatus", HttpMethod.GET, null, Response_UserStatus.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> doSiginAction() {
        // POST with nothing to send, so the entity is null and only the path identifies the
        // action.
        return exchange("/integrals/signin", HttpMethod.POST, null, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> modifyIntegralPwd(Map<String, Object> map) {
        return exchange("/integrals/modifypassword", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<String> ResetIntegralPassword() {
        // Also a body-less POST; the payload is decoded as a String.
        return exchange("/integrals/resetpassword", HttpMethod.POST, null, Response_String.class, new HashMap<String, Object>());
    }

    public Response<ArrayList<CustomerDeliveryBean>> getValidAdressList() {
        return exchange("/addresses/valid", HttpMethod.GET, null, Response_ArrayList_CustomerDeliveryBean.class, new HashMap<String, Object>());
    }

    public Response<Number> addNewAddress(Map<String, Object> map) {
        // Response_Number decodes the payload as a Number, so the caller converts it, for example
        // with intValue(), to use it as an id.
        return exchange("/addresses/add", HttpMethod.POST, map, Response_Number.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> deleteAddress(Map<String, Object> map) {
        return exchange("/addresses/delete", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> updateAddress(Map<String, Object> map) {
        return exchange("/addresses/update", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<QueryInterestResp> queryInterestIndeed() {
        return exchange("/interests/indeed", HttpMethod.GET, null, Response_QueryInterestResp.class, new HashMap<String, Object>());
    }

    public Response<QueryInterestResp> queryInterestRecord(String goodsId) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("goodsId", goodsId);
        // goodsId is already a String and is put into the URL as given.
        return exchange("/interests/records?goodsId={goodsId}", HttpMethod.GET, null, Response_QueryInterestResp.class, urlVariables);
    }

    public Response<CustomerVisitHistoryResp> loadLoginUserInterestData(String pageNo, String pageSize) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        // The page values are Strings placed in the URL unchanged: "1" and "10" request
        // "/interests/history?pageNo=1&pageSize=10".
        urlVariables.put("pageNo", pageNo);
        urlVariables.put("pageSize", pageSize);
        return exchange("/interests/history?pageNo={pageNo}&pageSize={pageSize}", HttpMethod.GET, null, Response_CustomerVisitHistoryResp.class, urlVariables);
    }

    public Response<BaseObject> addInterestIndeed(Map<String, Object> map) {
        return exchange("/interests/add", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<InterestResp> addInteret(Map<String, Object> map) {
        // Same path and body as addInterestIndeed; only the response class, Response_InterestResp,
        // differs, so the caller picks the method by the payload it needs.
        return exchange("/interests/add", HttpMethod.POST, map, Response_InterestResp.class, new HashMap<String, Object>());
    }

    public Response<BaseObject> removeInterestIndeed(Map<String, Object> map) {
        return exchange("/interests/remove", HttpMethod.POST, map, Response_BaseObject.class, new HashMap<String, Object>());
    }

    public Response<String> updateInterestRecord(InterestRecoedReq req) {
        // A POST to the path that queryInterestRecord reads with GET; the request bean becomes the
        // body.
        return exchange("/interests/records", HttpMethod.POST, req, Response_String.class, new HashMap<String, Object>());
    }

    public Response<AbleReturnOrderResp> getAbleReturnOrders(String pageNo) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        // pageNo is a String and fills the single brace unchanged.
        urlVariables.put("pageNo", pageNo);
        return exchange("/returns/ableorders?pageNo={pageNo}", HttpMethod.GET, null, Response_AbleReturnOrderResp.class, urlVariables);
    }

    public ReturnDegreeResp getReturnDegree(String pageNo) {
        HashMap<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("pageNo", pageNo);
        // ReturnDegreeResp is not wrapped in Response, so it is the class passed and the type
        // returned.
        return exchange("/returns/degree?pageNo={pageNo}", HttpMethod.GET, null, ReturnDegreeResp.class, urlVariables);
    }

    public MyResponse cancelReturnOrder(CancelReturnOrderReq req) {
        // The request bean is the body and the non-generic MyResponse is decoded directly.
        return exchange("/returns/cancel", HttpMethod.POST, req, MyResponse.class, new HashMap<String, Object>());
    }

    public ReturnReasonResp getReturnReason() {
        // A GET with no variables, decoded straight into ReturnReasonResp.
        return exchange("/returns/reasons", HttpMethod.GET, null, ReturnReasonResp.class, new HashMap<String, Object>());
    }

    public MyResponse sureReturnOrder(SureReturnOrderReq req) {
        // Like cancelReturnOrder: the request bean is posted as the body and the answer is read
        // into MyResponse.
        return exchange("/returns/sure", HttpMethod.POST, req, MyResponse.class, new HashMap<String, Object>());
    }
}
