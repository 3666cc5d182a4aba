/*
 * Serializable request carrying one ReturnOrderDetailId for cancelling a return.
 */
package com.weltedex.shop.bean.request;

import java.io.Serializable;

public class CancelReturnOrderReq implements Serializable {
    public int ReturnOrderDetailId;
}
