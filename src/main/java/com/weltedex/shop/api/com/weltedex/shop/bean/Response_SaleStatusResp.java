package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.SaleStatusResp;

/** Type token for Response<SaleStatusResp>, the class the REST clients hand to RestTemplate. */
public class Response_SaleStatusResp extends Response<SaleStatusResp> {
}
