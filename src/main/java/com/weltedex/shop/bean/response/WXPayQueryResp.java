/*
 * Response extending MyResponse with one extra string field, ResultCode.
 */
package com.weltedex.shop.bean.response;

public class WXPayQueryResp extends MyResponse {

	/**
	 * 发起微信支付签名的Code
	 */
	public String ResultCode;

}
