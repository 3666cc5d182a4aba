package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.CustomerVisitHistoryResp;

/** Type token for Response<CustomerVisitHistoryResp>, the class the REST clients hand to RestTemplate. */
public class Response_CustomerVisitHistoryResp extends Response<CustomerVisitHistoryResp> {
}
