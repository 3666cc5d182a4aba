package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.QueryInterestResp;

/** Type token for Response<QueryInterestResp>, the class the REST clients hand to RestTemplate. */
public class Response_QueryInterestResp extends Response<QueryInterestResp> {
}
