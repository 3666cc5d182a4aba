package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.CateGoryItemNewResp;

/** Type token for Response<CateGoryItemNewResp>, the class the REST clients hand to RestTemplate. */
public class Response_CateGoryItemNewResp extends Response<CateGoryItemNewResp> {
}
