package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.OrderAmountDiffResp;

/** Type token for Response<OrderAmountDiffResp>, the class the REST clients hand to RestTemplate. */
public class Response_OrderAmountDiffResp extends Response<OrderAmountDiffResp> {
}
