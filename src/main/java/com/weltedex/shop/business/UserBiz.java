/*
 * Runs account and user requests on background threads and reports each outcome to the shared
 * objectCallbackInterface, tagged with an int code that tells the listener which request finished.
 * Most methods call lvcApi or lvcApp, pass the reply through a response handler, and forward the
 * result. The verification and reset-check handlers run on the UI thread, where they dismiss the
 * dialog and show the server's message. Some methods store results instead of reporting them:
 * dashboard data goes to userUtils and a saved preference, customer info goes to cmUtils, and
 * update notices go out over EventBus. Several requests share code 0, so a listener must know
 * which request it issued.
 */
package com.weltedex.shop.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weltedex.shop.DaoSession;
import com.weltedex.shop.DashBoard;
import com.weltedex.shop.InterestRecord;
import com.weltedex.shop.InterestRecordDao;
import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.bean.ArrivalNotice;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.ShowppingCartkeyReqPara;
import com.weltedex.shop.bean.Version;
import com.weltedex.shop.bean.VisitItemPara;
import com.weltedex.shop.bean.data.CustomerInfoBean;
import com.weltedex.shop.bean.data.VerifyBean;
import com.weltedex.shop.bean.request.InterestRecoedReq;
import com.weltedex.shop.bean.response.DashBoardResp;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.manager.CustomerUtils;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.utils.Utils;

import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

@EBean
public class UserBiz extends BaseBusiness{

    /**
     * Taken from the application singleton in afterInject and held only to reach the DAO below.
     */
    private DaoSession daoSession;
    /**
     * Used only by updateInterestRecord, so afterInject must have run first or this is still null.
     */
    private InterestRecordDao mInterestRecordDao;
    /**
     * Codes passed as the first argument of objectCallBack, so a listener can tell which request a
     * result belongs to.
     */
    public static final int USER_LOGOUT = 3;
    public static final int DASH_BOARD_TYPE=5;
    public static final int GET_CUSTOM_INFO=6;
    public static final int UPDATE_CUSTOM_INFO=7;
    public static final int SEND_VERIFY = 8;

    public static final int CHECK_VERIFY = 9;
    public static final int CHECK_RESET_PWD = 10;
    public static final int ACCOUNT_SEND_VERIFY = 11;
    public static final int RESET_PWD_SUCCESS = 12;
    public static final int HAVE_NEW_VERSION=13;
    public static final int GET_SALE_STATUS=14;

    /**
     * visitHome reads and writes its preference through this injected context, while the other
     * methods use rootContext.
     */
    @RootContext
    Context context;

    @Bean
    CustomerUtils cmUtils;
    @Bean
    UserUtils userUtils;
    public static final int GET_ORDERAMOUNTDIFF=20;
    public static final int REQUEST_ORDERAMOUNTDIFF_APPLY=21;
    public static final int GET_MEMBERPROMOTION=20001;
    public static final int SET_USERFACE=20002;

    @AfterInject
    @Override
    public void afterInject() {
        super.afterInject();
        // Runs once injection is complete, which is why the DAO is fetched here rather than in a
        // field initializer.
        daoSession= LVCApplication.getInstance().getDaoSession();
        mInterestRecordDao=daoSession.getInterestRecordDao();
    }
    @Background
    public void requestUserLogin(Map<String, Object> map) {
        // Same call as requestUserLogin1 but reported under code 0 instead of 1, so two login
        // flows on one listener can be told apart.
        objectCallbackInterface.objectCallBack(0, (BaseObject) handleResponse(lvcApi.accountLogin(map)));
    }
    @Background
    public void requestUserLogin1(Map<String, Object> map) {
        objectCallbackInterface.objectCallBack(1, (BaseObject) handleResponse(lvcApi.accountLogin(map)));
    }

    @Background
    public void requestUserRegist(Map<String, Object> map) {
        objectCallbackInterface.objectCallBack(0, (BaseObject) handleResponse(lvcApi.accountRegister(map)));
    }

    @Background
    public void requestUserLogout(Map<String, Object> map) {
        objectCallbackInterface.objectCallBack(USER_LOGOUT, handleResponse(lvcApi.accountLogout(map)));
    }
    @Background
    public void getAccountDashboard(){
        objectCallbackInterface.objectCallBack(DASH_BOARD_TYPE,(BaseObject)handleResponse(lvcApi.getAccountDashboard()));
    }
    @Background
    public void saveDashboadrInfo(){
        // Unlike getAccountDashboard, the reply is stored locally and never reaches the callback.
        Response<DashBoardResp> response= lvcApi.getAccountDashboard();
        handleDashboardInfo(response);
    }
    private void handleDashboardInfo(Response<DashBoardResp> response){
        // Stores data only when Result is true and Status is 1; in any other case the previously
        // stored dashboard stays as it was.
        if(null!=response&&response.Result&&response.Status==1){
            DashBoard bd=response.InnerData;
            if(bd!=null) {
                userUtils.updateDashBoard(bd);
                // The level name is also saved under the key "USER_LEVEL" so it can be read back
                // without the dashboard.
                MyUtils.savePara(rootContext,"USER_LEVEL",bd.getCustomerLevelName());
            }
        }
    }
    @Background
    public void saveCustomerInfo(){
        Response<CustomerInfoBean> response=lvcApi.getCustomerInfo();
        handleCustomerInfo(response);
    }
    private void handleCustomerInfo(Response<CustomerInfoBean> response){
        // Checks Status only, not Result, unlike handleDashboardInfo.
        if(response!=null&&response.Status==1){
            CustomerInfoBean data = response.InnerData;
            if (data != null) {
                cmUtils.setCustomerInfo(data);
            }
        }
    }
    @Background
    public void getCustomerInfo(){
        objectCallbackInterface.objectCallBack(GET_CUSTOM_INFO, (BaseObject) handleResponse(lvcApi.getCustomerInfo()));
    }
    @Background
    public void getMyCouponsList(int pageNo,int pageSize){
        objectCallbackInterface.objectCallBack(0, (BaseObject) handleResponse(lvcApi.getMyCoupons(pageNo, pageSize)));
    }
    @Background
    public void updateCustomerInfo(Map<String,Object> map){
        objectCallbackInterface.objectCallBack(UPDATE_CUSTOM_INFO,handleResponse(lvcApi.updateCustomerInfo(map)));
    }
    @Background
    public void getVersion(){
        try {
            // Sends the installed version number; the server's update flag decides whether
            // anything is announced.
            Response<Version> response = lvcApp.getVersion(MyUtils.getVersionNum(rootContext));
            if (null != response && response.Result && response.InnerData != null) {
                Version v=response.InnerData;
                // An event goes out only when the update flag is set and downloadUrl is non-empty;
                // otherwise nothing is posted, and exceptions are only printed.
                if(v.update&&!TextUtils.isEmpty(v.downloadUrl)){
                    MyEvent.GeneralEvent mg = MyEvent.GeneralEvent.EVENT_HAS_NEW_VERSION;
                    // The Version is attached to the event before posting, so subscribers read it
                    // from the event itself.
                    mg.setObject(v);
                    EventBus.getDefault().post(mg);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Background
    public void accountGetVerifyCode(Map<String, Object> map) {
            Response<VerifyBean> response = lvcApi.accountSendVerifyCode(map);
        // The reply is handed to a UI-thread handler, which reports it under ACCOUNT_SEND_VERIFY.
        handleVerifyResponse2(response,ACCOUNT_SEND_VERIFY);

    }

    @UiThread
    public void handleVerifyResponse2(Response<VerifyBean> response,int type){
        // The callback fires only when Result is true, Status is 1, InnerData is present and
        // retCode is 1, always with a null object. Every other non-null reply only shows the
        // server message, and a null reply just dismisses the dialog.
        dismissDialog(true);
        if (null != response) {
            if (response.Result) {
                if(response.Status==1) {
                    if(response.InnerData!=null) {
                        VerifyBean vb = response.InnerData;
                        if (vb.retCode == 1) {
                            showToastLong(response.Message);
                            objectCallbackInterface.objectCallBack(type, null);
                        } else {
                            showToastLong(response.Message);
                        }
                    }else{
                        showToastLong(response.Message);
                    }
                }else{
                    showToastLong(response.Message);
                }
            } else {
                showToastLong(response.Message);
            }
        }
    }


    @Background
    public void sendVerifyCodeToUser(Map<String, Object> map) {
            Response<BaseObject> response = lvcApi.sendVerifyUserCode(map);
        handleVerifyResponse(response, SEND_VERIFY);
    }

    @UiThread
    public void handleVerifyResponse(Response<BaseObject> response, int type){
        dismissDialog(true);
        if (null != response) {
            if (response.Result) {
                if(response.Status==1) {
                    showToastLong(response.Message);
                    objectCallbackInterface.objectCallBack(type, null);
                }else{

                    showToastLong(response.Message);
                }
            } else {
                showToastLong(response.Message);
            }
        }
    }
    @Background
    public void checkVerifyCode(Map<String, Object> map) {
            Response<BaseObject> response = lvcApi.checkVerifyUserCode(map);
        handleCheckVerifyUserCodeResponse(response);
    }

    @Background
    public void checkVerifyCode2(Map<String, Object> map) {
        Response<BaseObject> response = lvcApi.checkVerifyUserCode2(map);
        // The raw response goes out unfiltered and only if a listener is set, so the listener must
        // check Result and Status itself.
        if(objectCallbackInterface!=null) objectCallbackInterface.objectCallBack(CHECK_VERIFY,response);
    }

    @Background
    public void modifyPhoneNum(Map<String,String> map){
        Response<String> response=lvcApi.modifyPhone(map);
        showTips(response);
    }
    @UiThread
    void showTips(Response<String> response){
        dismissDialog(true);
        if(response!=null){
            showToastLong(response.Message);
            if(response.Result){
                objectCallbackInterface.objectCallBack(ACCOUNT_SEND_VERIFY,null);
            }
        }
    }

    @UiThread
   public void handleCheckVerifyUserCodeResponse(Response<BaseObject> response){
        if (null == response) {
            dismissDialog(true);
            return;
        }
        if (response.Result) {
            if(response.Status==1) {
                objectCallbackInterface.objectCallBack(CHECK_VERIFY,null);
            }else{
                dismissDialog(true);
                showToastLong(response.Message);
            }
        } else {
            dismissDialog(true);
            showToastLong(response.Message);
        }
    }
    @Background
    public void changePassword(Map<String, Object> map) {
        objectCallbackInterface.objectCallBack(0, (BaseObject) handleResponse(lvcApi.changePassword(map)));
    }
    @Background
    public void getShoppingCartKey(ShowppingCartkeyReqPara para){
        // Reported under CHECK_VERIFY, the same code as the verification checks, so the listener
        // must know which request it made.
        objectCallbackInterface.objectCallBack(CHECK_VERIFY, (BaseObject) handleResponse(lvcApi.getShoppingCartKey(para)));
    }

    @Background
    public void visitHome(){
        try {
            // Builds the home-visit report from the device id, IMEI, channel and version.
            VisitItemPara vp=new VisitItemPara();
            vp.Uuid=MyUtils.getDeviceId(context);
            vp.DeviceId= Utils.getDeviceImei();
            vp.AdId=Utils.getChannelId();
            vp.Version=Utils.getVersionNum(context);
            String isFirstTime=MyUtils.getPara("isfirsttimevisithome",context);
            // FirstTime is true only when the preference is empty, and the marker is saved at
            // once. On a fresh install the first call sends true and stores "notFirstTime"; every
            // later call sends false, even if that first request failed.
            if(!TextUtils.isEmpty(isFirstTime)){
                vp.FirstTime=false;
            }else {
                vp.FirstTime = true;
                MyUtils.savePara(context,"isfirsttimevisithome","notFirstTime");
            }

            // Exceptions anywhere in the report are swallowed, so a failed visit report never
            // reaches the caller.
            lvcApi.VisitHome(vp);
        }catch (Exception e){

        }
    }

    /**
     * 验证了验证码后重设密码
     */
    @Background
    public void initUserPassword(Map<String, Object> map) {
        objectCallbackInterface.objectCallBack(0, handleResponse(lvcApi.initPassword(map)));
    }
    @Background
    public void initUserPassword2(Map<String, Object> map) {
        // Code 2 carries either the reply or null, after handleResponse3 has dismissed the dialog.
        MyResponse response=handleResponse3(lvcApi.initPassword2(map), true);
        objectCallbackInterface.objectCallBack(2,response);

    }
    //取消加载框
    public MyResponse handleResponse3(MyResponse response, boolean isNeedHandleDialog) {
        // Returns null for a null reply, or for Result false after toasting its message; Status is
        // not examined, so a Result-true reply passes whatever its Status.
        dismissDialog(isNeedHandleDialog);
        if (null == response) {
            return null;
        }
        if (!response.Result) {
            // 提醒消息
            showToastLong(response.Message);
            return null;
        }
        return response;
    }
    /**
     * 检查验证码是否正确
     */
    @Background
    public void checkResetPassword(Map<String, Object> map) {
            Response<BaseObject> response = lvcApi.checkResetPassword(map);
        handleCheckResetPwdResponse(response);

    }

    @UiThread
    public void handleCheckResetPwdResponse(Response<BaseObject> response){
        // The callback fires under CHECK_RESET_PWD only for Result true with Status 1; other
        // non-null replies only toast.
        dismissDialog(true);
        if (null != response) {
            Log.e("aaaaa","response.Result is "+response.Result+";response.Status is "+response.Status);
            if (response.Result) {
                if(response.Status==1) {
                    objectCallbackInterface.objectCallBack(CHECK_RESET_PWD,null);
                }else{
                    showToastLong(response.Message);
                }
            } else {
                showToastLong(response.Message);
            }
        }
    }

    @Background
    public void resetPassword(Map<String, Object> map) {
        objectCallbackInterface.objectCallBack(RESET_PWD_SUCCESS, handleResponse(lvcApi.resetPassword(map)));
    }

    @Background
    public void getSaleStatusImage(){
        try {

            // Any exception is reported as a null object under GET_SALE_STATUS, so a set listener
            // always gets a reply.
            BaseObject object=handleResponse(lvcApp.getSaleStatusImage());
            if(objectCallbackInterface!=null)
            objectCallbackInterface.objectCallBack(GET_SALE_STATUS,object);
        }catch (Exception e){
            if(objectCallbackInterface!=null)
            objectCallbackInterface.objectCallBack(GET_SALE_STATUS,null);
        }
    }

    @Background
    public  void  updateInterestRecord(){
        InterestRecoedReq result = new InterestRecoedReq();
        List<InterestRecord> loadAll=mInterestRecordDao.loadAll();
         // Joins all stored records into three comma-separated strings in loadAll order, aligned
         // by position. Records (g1,a1,t1) and (g2,a2,t2) give groupId "g1,g2", goodsId "a1,a2"
         // and visitTime "t1,t2". With no records the request is still sent with the fields left
         // unset.
         if(loadAll!=null&&loadAll.size()>0){
            int len=loadAll.size();
            for (int i = 0; i < len; i++) {
                    InterestRecord temp=loadAll.get(i);
                    if(i==0){
                        result.setGroupId("" + temp.getGroupId());
                        result.setGoodsId("" + temp.getGoodsId());
                        result.setVisitTime(temp.getVisitTime());
                    }else{
                        result.setGroupId(result.getGroupId() + "," + temp.getGroupId());
                        result.setGoodsId(result.getGoodsId() + "," + temp.getGoodsId());
                        result.setVisitTime(result.getVisitTime() + "," + temp.getVisitTime());
                    }
            }
        }

        // The reply is checked but never forwarded, and no records are removed here, so the same
        // rows are sent again on the next call.
        BaseObject object  = (BaseObject) handleResponse2(lvcApi.updateInterestRecord(result), true);
        if (null != object) {
            Response<String> response = (Response<String>) object;
            if (response.Result) {

            }
        }
    }

    @Background
    public void arrivalNotice(ArrivalNotice notice) {
        // Sends the raw reply under the literal code 10 without any response handler.
        objectCallbackInterface.objectCallBack(10, lvcApi.subscribeArrivalNotice(notice));
    }

    @Background
    public  void getOrderAmountDiffList(){
        try {
            // Raw replies are forwarded; an exception is reported as null under the same code, so
            // the listener still gets one call.
            objectCallbackInterface.objectCallBack(GET_ORDERAMOUNTDIFF, lvcApi.getOrderAmountDiffList());
        }catch (Exception ex){
            ex.printStackTrace();
            objectCallbackInterface.objectCallBack(GET_ORDERAMOUNTDIFF, null);
        }
    }

    @Background
    public void applyOrderAmountDiff(Map<String,Object> map){
        try {
            objectCallbackInterface.objectCallBack(REQUEST_ORDERAMOUNTDIFF_APPLY, lvcApi.applyOrderAmountDiff(map));
        }catch (Exception e){
            objectCallbackInterface.objectCallBack(REQUEST_ORDERAMOUNTDIFF_APPLY, null);
        }
    }

    /**
     * Applies the same rules as handleResponse3 to a generic Response: null for a missing or
     * Result-false reply, otherwise the reply unchanged.
     */
    public Response handleResponse2(Response response, boolean isNeedHandleDialog) {
        dismissDialog(isNeedHandleDialog);
        if (null == response) {
            return null;
        }
        if (!response.Result) {
            showToastLong(response.Message);
            return null;
        }
        return response;
    }

    @Background
    public void getMemberPromotion(int itemInfoID){
        try {
            objectCallbackInterface.objectCallBack(GET_MEMBERPROMOTION, handleResponse(lvcApi.getMemberPromotion(itemInfoID)));
        }catch (Exception e){
            objectCallbackInterface.objectCallBack(GET_MEMBERPROMOTION, null);
        }
    }

    @Background
    public void setUserFace(String userFace){
        try {
            HashMap<String,Object> map=new HashMap<>();
            map.put("UserFace",userFace);
            MyResponse response=lvcApi.setUserFace(map);
            // On success Message is replaced with the new face value, so the listener gets what
            // was set. A null reply throws on this line and is reported as null through the catch.
            if(response.Result){
                response.Message=userFace;
            }
            objectCallbackInterface.objectCallBack(SET_USERFACE,response);
        }catch (Exception e){
            objectCallbackInterface.objectCallBack(SET_USERFACE,null);
        }
    }

}
