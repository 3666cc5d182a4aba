/*
 * Serves the interest screens: it loads, refreshes and changes a user's favourite items, using the
 * server for logged-in users and locally stored visit records otherwise. Every method reports
 * through objectCallbackInterface with an integer code. The codes are 0 for a goods-id or
 * favourite query, 1 for a paged load, 2 for a refresh and CHANGE_INTERESTING for an add or
 * remove. afterInject must run before any query method, since it supplies the DAO that the local
 * path reads.
 */
package com.weltedex.shop.business;

import android.text.TextUtils;

import com.weltedex.shop.DaoSession;
import com.weltedex.shop.InterestRecord;
import com.weltedex.shop.InterestRecordDao;
import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.UserDao;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.CustomerVisitHistoryResp;
import com.weltedex.shop.bean.response.QueryInterestResp;
import com.weltedex.shop.manager.UserUtils;

import external.base.BaseBusiness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class InterestBis extends BaseBusiness {


    /**
     * Callback code for add and remove results, kept distinct from the 0, 1 and 2 used by the load
     * methods.
     */
    public static final int CHANGE_INTERESTING = 30000;

    private DaoSession daoSession;

    @Bean
    UserUtils userUtils;

    /**
     * Set in afterInject from the application's DAO session; null until then.
     */
    private InterestRecordDao mInterestRecordDao;

    private UserDao userDao;

    @Override
    @AfterInject
    public void afterInject() {
        super.afterInject();
        daoSession = LVCApplication.getInstance().getDaoSession();
        mInterestRecordDao = daoSession.getInterestRecordDao();
        userDao = daoSession.getUserDao();
    }

    public InterestBis(){

    }

    @Background
    public void queryInterestRecord(){

        // Newest visit first, so the joined id list below keeps that order.
        List<InterestRecord> interestRecords = mInterestRecordDao.queryBuilder()
                .orderDesc(InterestRecordDao.Properties.VisitTime).list();

        // 按浏览时间倒序拼接商品 id，以逗号分隔
        String goodsId = "";
        if(interestRecords != null && interestRecords.size() > 0){
            int len = interestRecords.size();
            for (int i = 0;i < len;i++){
                InterestRecord ir = interestRecords.get(i);
                // The first id gets no leading comma; records with goods ids 7, 3 and 9 give
                // "7,3,9".
                if(i == 0){
                    goodsId += ir.getGoodsId();
                }else{
                    goodsId += "," + ir.getGoodsId();
                }
            }
        }
        // With no local records the server is not asked, and the callback receives code 0 with
        // null.
        if(!TextUtils.isEmpty(goodsId)){
            QueryInterestResp resp = handleResponse(lvcApi.queryInterestRecord(goodsId));
            // A failed query, where handleResponse returns null, produces no callback at all,
            // unlike the empty case below.
            if(resp != null && objectCallbackInterface != null){
                objectCallbackInterface.objectCallBack(0,resp);
            }
        }else {
            if(objectCallbackInterface != null){
                objectCallbackInterface.objectCallBack(0,null);
            }
        }
    }

    @Background
    public void loadInterestData(String pageNo,String pageSize){
        // Logged-in users get server-side history. Anyone else falls back to the local visit
        // records, whose callback uses code 0 rather than 1 and ignores paging.
        if(userUtils.isUserLogin()){
            CustomerVisitHistoryResp resp = handleResponse(lvcApi.loadLoginUserInterestData(pageNo,pageSize));
            if(resp != null && objectCallbackInterface != null){
                objectCallbackInterface.objectCallBack(1,resp);
            }
        }else{
            queryInterestRecord();
        }
    }


    @Background
    public void loadInterestData(int page){
        // Page size is fixed at twelve; page 3 becomes the string pair "3" and "12".
        loadInterestData("" + page,"12");
    }

    @Background
    public void reflashInterestData(){
        if(userUtils.isUserLogin()){
            // Always reloads page 1, and unlike loadInterestData the callback fires even when resp
            // is null.
            CustomerVisitHistoryResp resp = handleResponse(lvcApi.loadLoginUserInterestData("1","12"));
            if(objectCallbackInterface != null){
                objectCallbackInterface.objectCallBack(2,resp);
            }
        }else {
            queryInterestRecord();
        }
    }

    public void loadCustomerVisitHistory(){
    }

    @Background
    public void loadInterestIndeed() {
        // Passing true means the dialog is dismissed before the result is read.
        QueryInterestResp response = handleResponseForInterestIndeed(lvcApi.queryInterestIndeed(), true);
        if (objectCallbackInterface != null) {
            objectCallbackInterface.objectCallBack(0,response);
        }
    }

    /**
     * Dismisses the dialog first, then yields InnerData only when the response exists and its
     * Result flag is set; a null response or a false Result both give null.
     */
    public <G> G handleResponseForInterestIndeed(Response<G> response, boolean isNeedHandleDialog) {
        dismissDialog(isNeedHandleDialog);
        if ((response != null) && (response.Result)) {
            return response.InnerData;
        }
        return null;
    }

    @Background
    public void changeInterestIndeed(int ItemInfoId, boolean nowIsChose) {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("iteminfoid",""+ItemInfoId);
        Response response;
        if (nowIsChose) {
            response = this.lvcApi.removeInterestIndeed(map);
        } else {
            response = this.lvcApi.addInterestIndeed(map);
        }
        handleResponseAddAndRemove(response);
    }

    @Background
    public void removeInterestIndeed(String ItemInfoId) {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("iteminfoid",""+ItemInfoId);
        Response response = this.lvcApi.removeInterestIndeed(map);
        handleResponseAddAndRemove(response);
    }

    /**
     * Passes on the raw response, which may be null or unsuccessful, so the listener must check
     * Result itself; the dialog is dismissed whatever the outcome.
     */
    public void handleResponseAddAndRemove(Response response) {
        dismissDialog(true);
        if (objectCallbackInterface != null) {
            objectCallbackInterface.objectCallBack(CHANGE_INTERESTING,response);
        }
    }
}
