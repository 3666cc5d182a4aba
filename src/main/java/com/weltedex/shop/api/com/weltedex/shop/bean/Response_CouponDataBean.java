package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CouponDataBean;

/** Type token for Response<CouponDataBean>, the class the REST clients hand to RestTemplate. */
public class Response_CouponDataBean extends Response<CouponDataBean> {
}
