package com.weltedex.shop.business;

import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.Response;

import external.base.BaseBusiness;

import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

/**
 * 订单：列表、详情、取消、确认收货、再次购买、评价、物流与支付信息。Codes: 1 comments, 2 order
 * info, 3 order lists, 4 comment posted, 5 express list, 6 reorder cart, 11 cancelled, 12 scores
 * saved, 13 receipt confirmed, 15 pay info. The screens act on codes 4, 6, 11 and 12 as
 * successes, so those fire only when the server accepts the request.
 */
@EBean
public class OrderBiz extends BaseBusiness {

    public static final int GET_ORDER_COMMENTS = 1;
    public static final int GET_ORDER_INFO = 2;
    public static final int GET_USER_ORDERS = 3;
    public static final int POST_COMMENT = 4;
    public static final int GET_EXPRESS_INFO = 5;
    public static final int REORDER = 6;
    public static final int CANCEL_ORDER = 11;
    public static final int SCORE_ORDER = 12;
    public static final int CONFIRM_RECEIPT = 13;
    public static final int GET_PAY_INFO = 15;

    @Background
    public void requestUserOrders() {
        objectCallbackInterface.objectCallBack(GET_USER_ORDERS, handleResponse(lvcApi.getUserOrders()));
    }

    @Background
    public void getMyOrderInfo(String orderCode) {
        objectCallbackInterface.objectCallBack(GET_ORDER_INFO, handleResponse(lvcApi.getMyOrderInfo(orderCode)));
    }

    @Background
    public void cancelSalesOrder(String orderCode) {
        if (isAccepted(lvcApi.cancelSalesOrder(orderCode))) {
            objectCallbackInterface.objectCallBack(CANCEL_ORDER, null);
        }
    }

    /** Answers with the response when the server accepts it, null otherwise. */
    @Background
    public void confirmOrderReceipt(Map<String, String> map) {
        Response response = lvcApi.confirmOrderReceipt(map);
        objectCallbackInterface.objectCallBack(CONFIRM_RECEIPT, isAccepted(response) ? response : null);
    }

    /** Answers with the raw response: the order screen reads Result and Message itself. */
    @Background
    public void confirmOrderReceipt2(Map<String, String> map) {
        objectCallbackInterface.objectCallBack(CONFIRM_RECEIPT, lvcApi.confirmOrderReceipt(map));
    }

    /** 再次购买：the order's lines as a cart, for the confirm page. */
    @Background
    public void getReOrderInfos(String orderCode) {
        AddProductResult cart = handleResponse(lvcApi.reorder(orderCode));
        if (cart != null) {
            objectCallbackInterface.objectCallBack(REORDER, cart);
        }
    }

    @Background
    public void getMyOrderComments(String orderCode) {
        objectCallbackInterface.objectCallBack(GET_ORDER_COMMENTS, handleResponse(lvcApi.getMyOrderComments(orderCode)));
    }

    @Background
    public void scoreOrderServer(Map<String, Object> map) {
        if (isAccepted(lvcApi.scoreOrderServer(map))) {
            objectCallbackInterface.objectCallBack(SCORE_ORDER, null);
        }
    }

    @Background
    public void postCommitContent(Map<String, Object> map) {
        if (isAccepted(lvcApi.postCommitContent(map))) {
            objectCallbackInterface.objectCallBack(POST_COMMENT, null);
        }
    }

    @Background
    public void getExpressInfoList(String orderCode) {
        arrayListCallbackInterface.arrayCallBack(GET_EXPRESS_INFO, handleResponse(lvcApi.getExpressInfoList(orderCode)));
    }

    @Background
    public void getPayInfo(Map<String, Object> map) {
        objectCallbackInterface.objectCallBack(GET_PAY_INFO, handleResponse(lvcApi.getPayInfo(map)));
    }

    /**
     * Closes the progress dialog; a refused request shows the server's message.
     */
    private boolean isAccepted(Response response) {
        dismissDialog(true);
        if (response == null) {
            return false;
        }
        if (!response.Result) {
            showToastLong(response.Message);
            return false;
        }
        return true;
    }
}
