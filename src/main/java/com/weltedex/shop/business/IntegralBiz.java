/*
 * Points-account operations: background calls to lvcApi whose results reach the object callback
 * under the GET_, DO_, MODIFY_ and REST_ codes. Password modification finishes on the UI thread in
 * handleReponse. That method closes the progress dialog and then either signals success or shows
 * the server message.
 */
package com.weltedex.shop.business;

import com.weltedex.shop.bean.Response;

import external.base.BaseBusiness;
import external.base.BaseObject;

import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * 积分
 */
@EBean
public class IntegralBiz extends BaseBusiness {

	public static final int GET_VALID = 1;
	public static final int GET_INTEGRAL_INFO = 2; 
	public static final int GET_USER_STATUS = 3;
	public static final int DO_SIGIN_ACTION = 4; 
	public static final int MODIFY_INTEGRAL_PWD = 5;
	public static final int REST_INTEGRAL_PWD = 6;
	
	@Background
	public void getValidIntegralInfo(){
		objectCallbackInterface.objectCallBack(GET_VALID, handleResponse(lvcApi.getValidIntegral(),false));
	}
	
	@Background
	public void getMyIntegralsInfo(int pageIndex,int pageSize){
		objectCallbackInterface.objectCallBack(GET_INTEGRAL_INFO, handleResponse(lvcApi.getMyIntegrals(pageIndex, pageSize)));
	}

	@Background
	public void getUserStatusInfo(){
		objectCallbackInterface.objectCallBack(GET_USER_STATUS, handleResponse(lvcApi.getUserStatus()));
	}
	
	@Background
	public void doSiginAction(){
		objectCallbackInterface.objectCallBack(DO_SIGIN_ACTION, handleResponse(lvcApi.doSiginAction()));
	}
	
	@Background
	public void modifyIntegralPwd(Map<String, Object> param){
		// Result handling moves to handleReponse, annotated to run on the UI thread so it can
		// close the dialog and show toasts.
		Response<BaseObject> result = lvcApi.modifyIntegralPwd(param);
		handleReponse(result);
	}
	
	@UiThread
	public void handleReponse(Response<BaseObject> result){
		dismissDialog(true);
		if (result != null) {
			if (result.Result) {
				// Success needs both Result true and Status 1, and the callback then gets null as
				// its payload. A null result only closes the dialog.
				if(result.Status == 1){
					objectCallbackInterface.objectCallBack(MODIFY_INTEGRAL_PWD, null);
				}else{
					showToastLong(result.Message);
				}
			} else {
				showToastLong(result.Message);
			}
		}
	}
	
	@Background
	public void resetIntegralPwd(){
		Response<String> result = lvcApi.ResetIntegralPassword();
		handleResponse(result);
		if (objectCallbackInterface != null){
			// Sends a new empty BaseObject when the call succeeded and null otherwise; a null
			// result and Result false both give null.
			objectCallbackInterface.objectCallBack(REST_INTEGRAL_PWD, (result != null && result.Result)?new BaseObject():null);
		}
	}
	
	
}
