/*
 * A MyResponse envelope whose InnerData wraps the ReturnReasons list.
 */
package com.weltedex.shop.bean.response;

public class ReturnReasonResp extends MyResponse {
    public ReturnReasons InnerData;
}
