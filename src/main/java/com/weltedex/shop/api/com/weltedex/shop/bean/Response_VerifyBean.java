package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.VerifyBean;

/** Type token for Response<VerifyBean>, the class the REST clients hand to RestTemplate. */
public class Response_VerifyBean extends Response<VerifyBean> {
}
