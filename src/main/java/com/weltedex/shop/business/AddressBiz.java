/*
 * Runs address list, add, update and delete requests against lvcApi on background threads and
 * reports results through callbacks, toasts and EventBus events. The fields whatToDo, isUse and
 * isUpdateToServer, set by the caller before a request, decide whether region data is saved and
 * which success events fire. The add and update paths store the bean and the region before the
 * request, so the UI-thread handlers can post them once the response arrives.
 */
package com.weltedex.shop.business;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;

import external.base.BaseBusiness;
import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;

import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class AddressBiz extends BaseBusiness {

    /**添加*/
    public static final int ADD_ADDRESS = 2;

    /**
     * Mode flag; 1 makes updates and the add handler post EVENT_MODIFY_ADDRESS_SUCCESS, while any
     * other value skips that event and makes updateAddress do nothing at all.
     */
    int whatToDo = 0;

    public void setWhatToDo(int whatToDo) {
        this.whatToDo = whatToDo;
    }

    /**
     * When 0, the add flows save LAST_REGION_NAME and LAST_REGION_ID; with whatToDo 1 and
     * isUpdateToServer not 1, it also makes updateAddress skip the server.
     */
    public int isUse = 0;
    /**
     * When 1 and whatToDo is 1, updateAddress sends the update to the server before any isUse
     * check.
     */
    public int isUpdateToServer = 0;
    CustomerDeliveryBean mCustomerDeliveryBean;

    /**
     * Taken from the request map so handlerAddResponse can save it after a successful add.
     */
    private int regionId;

    @Background
    public void getValidAdressList() {
        // The result of handleResponse goes to the array callback with code 0, still on the
        // background thread.
        arrayListCallbackInterface.arrayCallBack(0,
                handleResponse(lvcApi.getValidAdressList()));
    }

    private String areaStr;

    @Background
    public void addNewAddress(Map<String, Object> map) {
        // A missing RegionId fails when null is unboxed to int; a value of another type fails the
        // cast.
        regionId = (Integer) map.get("RegionId");
        areaStr = (String) map.get("areaStr");
        // The name is saved before the request, so it is kept even when the add fails.
        MyUtils.savePara(rootContext, "LAST_REGION_NAME", "" + areaStr);
        handlerAddResponse(lvcApi.addNewAddress(map));
    }

    @Background
    public void deleteAddress(Map<String, Object> map) {
    	// A failed or null response gives null, and the callback with code 3 fires either way.
    	Response response = handlerAddResponse2(lvcApi.deleteAddress(map));
    	objectCallbackInterface.objectCallBack(3, response);
    }

    @Background
    public void addNewAddress(CustomerDeliveryBean mCustomerDeliveryBean, Map<String, Object> map) {
        this.mCustomerDeliveryBean = mCustomerDeliveryBean;
        regionId = (Integer) map.get("RegionId");
        areaStr = (String) map.get("areaStr");
        // The region name is only remembered for isUse 0, matching the id save in
        // handlerAddResponse.
        if (isUse == 0) {
            MyUtils.savePara(rootContext, "LAST_REGION_NAME", "" + areaStr);
        }
        handlerAddResponse(lvcApi.addNewAddress(map));
    }

    @Background
    public void updateAddress(CustomerDeliveryBean mCustomerDeliveryBean, Map<String, Object> map) {
        this.mCustomerDeliveryBean = mCustomerDeliveryBean;
        // Branches are tested in order, so isUpdateToServer wins over isUse; with whatToDo not 1,
        // no request, event or dialog dismissal happens.
        if (whatToDo == 1 && isUpdateToServer == 1) {//创建订单的添加，和选择地址作为创建订单的地址
            handlerAddResponse3(lvcApi.updateAddress(map));
        } else if (whatToDo == 1 && isUse == 0) {
            // Local-only edit: the bean is posted as modified without a server call.
            postModifyAddress();
        } else if (whatToDo == 1 && isUse == 1) {
            handlerAddResponse3(lvcApi.updateAddress(map));
        }
    }

    public Response handlerAddResponse2(Response response) {
    	// The dialog is dismissed first, so it closes on every outcome, including a null response.
    	dismissDialog(true);
    	if (response == null)
    		return null;
        if (!response.Result) {
            showToastLong(response.Message);
            return null;
        }
        return response;
    }
    
    @UiThread
    public void postModifyAddress() {
        // The event comes from a static member, so setObject changes what that shared object
        // carries for every later post.
        MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_MODIFY_ADDRESS_SUCCESS;
        evt.setObject(mCustomerDeliveryBean);
        EventBus.getDefault().post(evt);
    }

    @UiThread
    public void handlerAddResponse(Response<Number> response) {
        dismissDialog(true);
        if (response == null)
            return;
        if (!response.Result) {
            showToastLong(response.Message);
            return;
        }

        // The message is toasted on success as well as on failure.
        showToastLong(response.Message);
        Number numebr = response.InnerData;

        if (isUse == 0) {
            MyUtils.savePara(rootContext, "LAST_REGION_ID", "" + regionId);
        }

        // The modify event is posted ahead of the add event.
        if (whatToDo == 1) {
            MyEvent.CommonEvent modifyEvt = MyEvent.CommonEvent.EVENT_MODIFY_ADDRESS_SUCCESS;
            modifyEvt.setObject(mCustomerDeliveryBean);
            EventBus.getDefault().post(modifyEvt);
        }

        MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_ADD_ADDRESS_SUCCESS;
        evt.setObject(numebr);
        EventBus.getDefault().post(evt);
    }

    @UiThread
    public void handlerAddResponse3(Response response) {
        dismissDialog(true);
        if (response == null)
            return;

        if (!response.Result) {
            showToastLong(response.Message);
            return;
        }

        if (whatToDo == 1) {
            MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_MODIFY_ADDRESS_SUCCESS;
            evt.setObject(mCustomerDeliveryBean);
            EventBus.getDefault().post(evt);
        }
    }
}
