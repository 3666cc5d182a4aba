package com.weltedex.shop.business;

import external.base.BaseBusiness;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

/**
 * 新品：周新品与月新品。Every call answers once, with a null list on failure, so the screen can
 * count its replies.
 */
@EBean
public class NewProductsBis extends BaseBusiness {

    public static final int GET_WEEKLY_RMD = 60000;
    public static final int GET_MOTHLY_RMD = 60001;

    @Background
    public void getWeeklyRmd() {
        arrayListCallbackInterface.arrayCallBack(GET_WEEKLY_RMD, handleResponse(lvcApp.getWeeklyNewArrival(), false));
    }

    @Background
    public void getMothlyRmd() {
        arrayListCallbackInterface.arrayCallBack(GET_MOTHLY_RMD, handleResponse(lvcApp.getMothlyNewArrival(), false));
    }
}
