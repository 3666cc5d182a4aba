/*
 * Loads home content, new-arrival lists, categories, discount activities and the floating banner
 * in the background, returning each through the list or object callback. Most calls pass the
 * response through handleResponse. getDiscountActivity and getHomeFloat instead catch exceptions
 * and send null, and getHomeFloat hands over only InnerData.
 */
package com.weltedex.shop.business;

import com.weltedex.shop.bean.HomeFloat;
import com.weltedex.shop.bean.Response;

import external.base.BaseBusiness;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

/**
 * 首页,最新上架...
 * 
 */
@EBean
public class HomeBiz extends BaseBusiness {

    /**
     * Callback codes. Several methods report with code 0 instead, so a listener cannot tell those
     * results apart by code alone.
     */
    public static final int GET_HOME_CONTENT = 1;
    public static final int GET_WEEKLY_RMD = 2;
    public static final int GET_CATEGORY_LIST = 3;
    public static final int GET_HOME_RMD = 4;
    public static final int GET_HOME_FLOAT = 5;
    /**
     * Used only by getDiscountActivity.
     */
    public static final int GET_DISCOUNTACTIVITY = 50000;


    @Background
    public void getHomeContent() {
        arrayListCallbackInterface.arrayCallBack(GET_HOME_CONTENT, handleResponse(lvcApp.getHomeContents(), false));
    }

    @Background
    public void getHomeRmd() {
        arrayListCallbackInterface.arrayCallBack(GET_HOME_RMD, handleResponse(lvcApp.getHomeNewArrival(), false));
    }

    @Background
    public void getWeeklyRmd(boolean isAuto) {
        // When isAuto is true the result goes out with code 0 through the one-argument
        // handleResponse. When it is false the result goes out as GET_WEEKLY_RMD and
        // handleResponse gets false as its second argument.
        if (isAuto) {
            arrayListCallbackInterface.arrayCallBack(0, handleResponse(lvcApp.getWeeklyNewArrival()));
        } else {
            arrayListCallbackInterface.arrayCallBack(GET_WEEKLY_RMD, handleResponse(lvcApp.getWeeklyNewArrival(), false));
        }
    }

    @Background
    public void getMothlyRmd() {
        arrayListCallbackInterface.arrayCallBack(0, handleResponse(lvcApp.getMothlyNewArrival()));
    }

    @Background
    public void getHottlyRmd() {
        arrayListCallbackInterface.arrayCallBack(0, handleResponse(lvcApi.getHottlyNewArrival()));
    }

    @Background
    public void getCategoryList() {
        arrayListCallbackInterface.arrayCallBack(GET_CATEGORY_LIST, handleResponse(lvcApp.getAllCategory(), false));
    }

    @Background
    public void getUserCenterRmGrid() {
        arrayListCallbackInterface.arrayCallBack(0, handleResponse(lvcApi.getUserCenterRmdGrid()));
    }

    @Background
    public void getLoginedUserRmdGrid() {
        arrayListCallbackInterface.arrayCallBack(0, handleResponse(lvcApi.getUserShelfRmdGrid()));
    }

    @Background
    public void getDiscountActivity(String addresscode){
        // The raw response is sent without handleResponse, and any exception sends null under the
        // same code.
        try{
            if (objectCallbackInterface!=null){
                objectCallbackInterface.objectCallBack(GET_DISCOUNTACTIVITY, lvcApp.getActivityDiscount(addresscode));
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if (objectCallbackInterface!=null){
            objectCallbackInterface.objectCallBack(GET_DISCOUNTACTIVITY, null);}
        }
    }
    @Background
    public void getActivitySaleList(String discountId) {
        objectCallbackInterface.objectCallBack(0, handleResponse(lvcApp.getActivityLocationData(discountId), false));
    }
    @Background
    public void getActiveListDataWithLocation(String discountId,String AreaCode) {
        // Passes true as handleResponse's second argument, unlike the other two-argument calls
        // here, which pass false.
        arrayListCallbackInterface.arrayCallBack(0, handleResponse(lvcApp.getDiscountItemInfoList(discountId,AreaCode), true));

    }

    @Background
    public void getHomeFloat(){
        // A null response inside the try sends no callback at all, while an exception sends null.
        // A listener waiting for code 0 may therefore hear nothing.
        Response<HomeFloat> resp = null;
        try {
            resp = lvcApp.getHomeFloat();
            if (objectCallbackInterface!=null){
                if (resp!=null){
                objectCallbackInterface.objectCallBack(0,resp.InnerData);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if (objectCallbackInterface!=null){
                objectCallbackInterface.objectCallBack(0,null);
            }
        }

    }
}
