/*
 * Fetches one record from the app API in the background and hands the handled result to
 * objectCallbackInterface under code 1.
 */
package com.weltedex.shop.business;

import external.base.BaseBusiness;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class JoinSingleBis extends BaseBusiness {

    @Background
    public void getJoinSingle() {
        objectCallbackInterface.objectCallBack(1, handleResponse(lvcApp.getJoinSingle()));
    }
}
