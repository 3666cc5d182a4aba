package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.InterestResp;

/** Type token for Response<InterestResp>, the class the REST clients hand to RestTemplate. */
public class Response_InterestResp extends Response<InterestResp> {
}
