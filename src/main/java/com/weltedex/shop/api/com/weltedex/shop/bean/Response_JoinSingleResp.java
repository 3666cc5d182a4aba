package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.JoinSingleResp;

/** Type token for Response<JoinSingleResp>, the class the REST clients hand to RestTemplate. */
public class Response_JoinSingleResp extends Response<JoinSingleResp> {
}
