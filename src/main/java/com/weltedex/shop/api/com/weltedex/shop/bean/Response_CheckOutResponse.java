package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.CheckOutResponse;
import com.weltedex.shop.bean.Response;

/** Type token for Response<CheckOutResponse>, the class the REST clients hand to RestTemplate. */
public class Response_CheckOutResponse extends Response<CheckOutResponse> {
}
