package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.AbleReturnOrderResp;

/** Type token for Response<AbleReturnOrderResp>, the class the REST clients hand to RestTemplate. */
public class Response_AbleReturnOrderResp extends Response<AbleReturnOrderResp> {
}
