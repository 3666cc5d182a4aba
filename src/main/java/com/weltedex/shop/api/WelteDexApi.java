/*
 * Declares each shop endpoint as one method. The annotation gives the HTTP method and a path under
 * rootUrl. The parameters fill the body or the brace placeholders. The return type names the class
 * the JSON answer is decoded into. WelteDexApi_ implements every method by passing these pieces to
 * one shared request routine, so a change to a path, parameter or return type here has to be
 * matched there. The root URL, REST template and error handler are set through the inherited
 * RestClient interfaces and apply to every later call. Most answers come wrapped in Response<T>;
 * MyResponse, ReturnDegreeResp and ReturnReasonResp are read as they are.
 */
package com.weltedex.shop.api;

import com.weltedex.shop.User;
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
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.androidannotations.api.rest.RestClientRootUrl;
import org.androidannotations.api.rest.RestClientSupport;
import org.springframework.http.converter.FormHttpMessageConverter;

/**
 * The account, cart, order, points, address, favourite and return calls of the business beans
 * (their lvcApi). A @Post method sends its one non-placeholder parameter as the JSON body; the
 * session travels in the interceptor's header. WelteDexApi_ keeps its own copy of the root URL,
 * interceptor and converters.
 */
@Rest(
        interceptors = {HttpBasicAuthenticatorInterceptor.class},
        rootUrl = "https://api.store.example/1.0/v_and_4.4.0_32",
        converters = {FormHttpMessageConverter.class, MyGsonHttpMessageConverter.class}
)
public interface WelteDexApi extends RestClientErrorHandling, RestClientRootUrl, RestClientSupport, RestClientHeaders {

    // 账户
    @Post("/accounts/login")
    Response<User> accountLogin(Map<String, Object> map);

    // Answers with the same User shape as accountLogin and changePassword, so Session, CustomerId
    // and NeedPassword are read the same way from all three.
    @Post("/accounts/register")
    Response<User> accountRegister(Map<String, Object> map);

    // Logout still posts a map body; the answer holds a BaseObject inside the Response envelope.
    @Post("/accounts/logout")
    Response<BaseObject> accountLogout(Map<String, Object> map);

    @Get("/accounts/dashboard")
    Response<DashBoardResp> getAccountDashboard();

    @Get("/accounts/customerinfo")
    Response<CustomerInfoBean> getCustomerInfo();

    // Shares its path with getCustomerInfo; only the HTTP method decides whether the record is
    // read or written.
    @Post("/accounts/customerinfo")
    Response<BaseObject> updateCustomerInfo(Map<String, Object> map);

    // Returns MyResponse itself rather than a Response<T>, so the caller reads the outcome from
    // that class's own fields.
    @Post("/accounts/userface")
    MyResponse setUserFace(Map<String, Object> map);

    // Both ints fill the braces by name: getMyCoupons(2, 20) asks for
    // /accounts/coupons?pageNo=2&pageSize=20.
    @Get("/accounts/coupons?pageNo={pageNo}&pageSize={pageSize}")
    Response<CouponDataBean> getMyCoupons(int pageNo, int pageSize);

    @Post("/accounts/sendverifycode")
    Response<VerifyBean> accountSendVerifyCode(Map<String, Object> map);

    @Post("/accounts/sendverifyusercode")
    Response<BaseObject> sendVerifyUserCode(Map<String, Object> map);

    @Post("/accounts/checkverifyusercode")
    Response<BaseObject> checkVerifyUserCode(Map<String, Object> map);

    // Same signature and payload type as checkVerifyUserCode; only the path differs.
    @Post("/accounts/checkverifyusercode2")
    Response<BaseObject> checkVerifyUserCode2(Map<String, Object> map);

    // The body map holds String values only, unlike the Object maps of the other account calls,
    // and the payload comes back as a String.
    @Post("/accounts/modifyphone")
    Response<String> modifyPhone(Map<String, String> map);

    /** 修改密码：返回新的登录信息 */
    @Post("/accounts/changepassword")
    Response<User> changePassword(Map<String, Object> map);

    @Post("/accounts/initpassword")
    Response<BaseObject> initPassword(Map<String, Object> map);

    // Takes the same kind of input as initPassword, but the answer is read as MyResponse instead
    // of Response<BaseObject>.
    @Post("/accounts/initpassword2")
    MyResponse initPassword2(Map<String, Object> map);

    @Post("/accounts/checkresetpassword")
    Response<BaseObject> checkResetPassword(Map<String, Object> map);

    @Post("/accounts/resetpassword")
    Response<BaseObject> resetPassword(Map<String, Object> map);

    @Get("/accounts/memberpromotion?itemInfoId={itemInfoId}")
    Response<MemberPromotion> getMemberPromotion(int itemInfoId);

    @Get("/accounts/region")
    Response<RegionInfo> getRegion();

    // 访问统计
    @Post("/contents/visithome")
    void VisitHome(VisitItemPara para);

    // Like VisitHome, this returns nothing and no answer is decoded, so the caller can detect only
    // a failure, through the error handler or an exception.
    @Post("/contents/visititem")
    void VisitItem(VisitItemPara para);

    // 推荐
    @Get("/contents/newarrival?code=hottly")
    Response<List<CategoryItemBean>> getHottlyNewArrival();

    @Get("/contents/usercenterrmdgrid")
    Response<List<ItemInfoBean>> getUserCenterRmdGrid();

    @Get("/contents/usershelfrmdgrid")
    Response<List<ItemInfoBean>> getUserShelfRmdGrid();

    // 商品
    @Get("/items/arrivingtime?itemInfoId={productId}&regionId={regionId}")
    Response<ArrivingTime> getArrivingTime(int productId, int regionId);

    // A GET that is answered with MyResponse rather than a Response<T>.
    @Get("/items/singlecollection?itemInfoId={itemInfoId}")
    MyResponse getSingleConllection(int itemInfoId);

    @Post("/items/arrivalnotice")
    Response<String> subscribeArrivalNotice(ArrivalNotice notice);

    // 购物车
    @Post("/shoppingcarts/key")
    Response<AddProductResult> getShoppingCartKey(ShowppingCartkeyReqPara para);

    // The cart calls from here to changeItem take the same request bean and are answered with the
    // same AddProductResult; only the path picks the action.
    @Post("/shoppingcarts/addproduct")
    Response<AddProductResult> addProduct(ShowppingCartkeyReqPara para);

    @Post("/shoppingcarts/removeitem")
    Response<AddProductResult> removeShoppingCartItem(ShowppingCartkeyReqPara para);

    @Post("/shoppingcarts/removechecked")
    Response<AddProductResult> removeCheckedItem(ShowppingCartkeyReqPara para);

    @Post("/shoppingcarts/changeitem")
    Response<AddProductResult> changeItem(ShowppingCartkeyReqPara para);

    // The {cartKey} brace sits in the shoppingCartKey query parameter, so the Java name and the
    // name the server sees differ.
    @Get("/shoppingcarts/size?shoppingCartKey={cartKey}")
    Response<UserStatus> getSizeInCart(String cartKey);

    // 订单
    @Post("/salesorders/confirm")
    Response<AddProductResult> confirmOrderInfo(ConfirmRequestPara para);

    @Post("/salesorders/checkout")
    Response<CheckOutResponse> checkOut(CheckOutPara para);

    // Takes the same CheckOutPara as checkOut and is answered with a BaseObject payload.
    @Post("/salesorders/modify")
    Response<BaseObject> modifyOrder(CheckOutPara para);

    // {code} is sent to the server as the orderCode query parameter.
    @Get("/salesorders/reorder?orderCode={code}")
    Response<AddProductResult> reorder(String code);

    // Answers with an ArrayList rather than a List, as getExpressInfoList and getValidAdressList
    // also do.
    @Get("/salesorders/validcoupons")
    Response<ArrayList<CouponBean>> validCoupon();

    @Post("/salesorders/usecoupon")
    Response<AddProductResult> useCoupon(UseCouponRequestPara para);

    // Shares UseCouponRequestPara and AddProductResult with useCoupon; only the path differs.
    @Post("/salesorders/usescore")
    Response<AddProductResult> useScore(UseCouponRequestPara para);

    @Get("/salesorders/mine")
    Response<OrderBean> getUserOrders();

    @Get("/salesorders/info?orderCode={orderCode}")
    Response<MyOrderInfoBean> getMyOrderInfo(String orderCode);

    // A POST whose order code travels in the query string; the method has no other parameter, so
    // no body is sent.
    @Post("/salesorders/cancel?orderCode={orderCode}")
    Response<BaseObject> cancelSalesOrder(String orderCode);

    @Post("/salesorders/confirmreceipt")
    Response<BaseObject> confirmOrderReceipt(Map<String, String> map);

    @Get("/salesorders/expressinfo?orderCode={orderCode}")
    Response<ArrayList<ExpressInfoBean>> getExpressInfoList(String orderCode);

    // A POST even though it fetches payment details; the map is the body.
    @Post("/salesorders/payinfo")
    Response<PayInfoResp> getPayInfo(Map<String, Object> map);

    @Get("/salesorders/comments?orderCode={orderCode}")
    Response<MyOrderCommentBean> getMyOrderComments(String orderCode);

    @Post("/salesorders/score")
    Response<BaseObject> scoreOrderServer(Map<String, Object> map);

    @Post("/salesorders/comment")
    Response<BaseObject> postCommitContent(Map<String, Object> map);

    @Get("/salesorders/amountdiff")
    Response<OrderAmountDiffResp> getOrderAmountDiffList();

    // Same path as getOrderAmountDiffList; the POST applies the difference and is answered with
    // the same response type.
    @Post("/salesorders/amountdiff")
    Response<OrderAmountDiffResp> applyOrderAmountDiff(Map<String, Object> map);

    // 积分
    @Get("/integrals/valid")
    Response<ValidIntegralBean> getValidIntegral();

    // Pages by pageIndex, where the coupon and history calls use pageNo.
    @Get("/integrals/mine?pageIndex={pageIndex}&pageSize={pageSize}")
    Response<SiginBean> getMyIntegrals(int pageIndex, int pageSize);

    @Get("/integrals/userstatus")
    Response<UserStatus> getUserStatus();

    // Takes no parameter, so this POST carries no body.
    @Post("/integrals/signin")
    Response<BaseObject> doSiginAction();

    @Post("/integrals/modifypassword")
    Response<BaseObject> modifyIntegralPwd(Map<String, Object> map);

    // Also a POST without a body; the payload comes back as a String.
    @Post("/integrals/resetpassword")
    Response<String> ResetIntegralPassword();

    // 收货地址
    @Get("/addresses/valid")
    Response<ArrayList<CustomerDeliveryBean>> getValidAdressList();

    /** InnerData 为新地址的 Id */
    @Post("/addresses/add")
    Response<Number> addNewAddress(Map<String, Object> map);

    @Post("/addresses/delete")
    Response<BaseObject> deleteAddress(Map<String, Object> map);

    @Post("/addresses/update")
    Response<BaseObject> updateAddress(Map<String, Object> map);

    // 关注与浏览记录
    @Get("/interests/indeed")
    Response<QueryInterestResp> queryInterestIndeed();

    // goodsId is a String and goes into the URL as given.
    @Get("/interests/records?goodsId={goodsId}")
    Response<QueryInterestResp> queryInterestRecord(String goodsId);

    // The page values are Strings and are placed in the URL unchanged, so the caller formats them.
    @Get("/interests/history?pageNo={pageNo}&pageSize={pageSize}")
    Response<CustomerVisitHistoryResp> loadLoginUserInterestData(String pageNo, String pageSize);

    @Post("/interests/add")
    Response<BaseObject> addInterestIndeed(Map<String, Object> map);

    // Same path and input as addInterestIndeed; only the payload type read from the answer
    // differs, InterestResp instead of BaseObject.
    @Post("/interests/add")
    Response<InterestResp> addInteret(Map<String, Object> map);

    @Post("/interests/remove")
    Response<BaseObject> removeInterestIndeed(Map<String, Object> map);

    // A POST on the path that queryInterestRecord reads with GET; the request bean is the body.
    @Post("/interests/records")
    Response<String> updateInterestRecord(InterestRecoedReq req);

    // 退货
    @Get("/returns/ableorders?pageNo={pageNo}")
    Response<AbleReturnOrderResp> getAbleReturnOrders(String pageNo);

    // Read as ReturnDegreeResp itself, not wrapped in Response<T>.
    @Get("/returns/degree?pageNo={pageNo}")
    ReturnDegreeResp getReturnDegree(String pageNo);

    @Post("/returns/cancel")
    MyResponse cancelReturnOrder(CancelReturnOrderReq req);

    // Read as ReturnReasonResp itself, with no Response<T> around it.
    @Get("/returns/reasons")
    ReturnReasonResp getReturnReason();

    // Sends the request bean as the body and is answered with MyResponse, like cancelReturnOrder.
    @Post("/returns/sure")
    MyResponse sureReturnOrder(SureReturnOrderReq req);
}
