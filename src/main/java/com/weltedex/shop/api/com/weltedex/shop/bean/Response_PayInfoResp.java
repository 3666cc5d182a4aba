package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.PayInfoResp;

/** Type token for Response<PayInfoResp>, the class the REST clients hand to RestTemplate. */
public class Response_PayInfoResp extends Response<PayInfoResp> {
}
