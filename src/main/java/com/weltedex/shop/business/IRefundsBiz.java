/*
 * Return and exchange requests. Each method calls lvcApi on a background thread and, when a
 * listener is set, passes the raw result to the object callback with a fixed code from 0 to 4. No
 * exceptions are caught here.
 */
package com.weltedex.shop.business;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.request.CancelReturnOrderReq;
import com.weltedex.shop.bean.request.SureReturnOrderReq;
import com.weltedex.shop.bean.response.AbleReturnOrderResp;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.bean.response.ReturnDegreeResp;
import com.weltedex.shop.bean.response.ReturnReasonResp;

import external.base.BaseBusiness;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

/**
 * 退换货
 */
@EBean
public class IRefundsBiz extends BaseBusiness {

    /**
     * pageNo:当前页
     */
    @Background
    public void getAbleReTurnOrders(int pageNo) {

        // pageNo is sent as a decimal string, so 3 becomes "3"; the result goes out with code 0.
        Response<AbleReturnOrderResp> result = lvcApi.getAbleReturnOrders(pageNo + "");
        if (objectCallbackInterface != null)
            objectCallbackInterface.objectCallBack(0, result);
    }

    @Background
    public void getReturnDegree(int pageNo) {

        // Codes 1 to 4 go, in order, to getReturnDegree, cancelReturnOrder, getReturnReason and
        // sureReturnOrder.
        ReturnDegreeResp result = lvcApi.getReturnDegree(pageNo + "");
        if (objectCallbackInterface != null)
            objectCallbackInterface.objectCallBack(1, result);
    }

    @Background
    public void cancelReturnOrder(CancelReturnOrderReq item) {

        MyResponse result = lvcApi.cancelReturnOrder(item);
        if (objectCallbackInterface != null)
            objectCallbackInterface.objectCallBack(2, result);
    }
    
    @Background
    public void getReturnReason() {

        ReturnReasonResp result = lvcApi.getReturnReason();
        if (objectCallbackInterface != null){
        	objectCallbackInterface.objectCallBack(3, result);
        }
    }
    
    @Background
    public void sureReturnOrder(SureReturnOrderReq item) {

    	// The request object is passed on unchanged, and a null result is still delivered to the
    	// listener.
    	MyResponse result = lvcApi.sureReturnOrder(item);
        if (objectCallbackInterface != null){
        	objectCallbackInterface.objectCallBack(4, result);
        }
    }

    
}
