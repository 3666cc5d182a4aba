/*
 * Fetches the express companies valid for an area in the background and passes the handled
 * response to the list callback with code 0.
 */
package com.weltedex.shop.business;

import external.base.BaseBusiness;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class ExpressTypeBiz extends BaseBusiness {

    @Background
    public void validExpressList(int areaId) {
        arrayListCallbackInterface.arrayCallBack(0, handleResponse(lvcApp.validExpressCompany(areaId)));
    }
}
