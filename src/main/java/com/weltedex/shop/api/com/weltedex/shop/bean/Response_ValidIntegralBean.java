package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.ValidIntegralBean;

/** Type token for Response<ValidIntegralBean>, the class the REST clients hand to RestTemplate. */
public class Response_ValidIntegralBean extends Response<ValidIntegralBean> {
}
