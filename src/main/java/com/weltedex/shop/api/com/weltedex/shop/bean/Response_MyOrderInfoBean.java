package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.MyOrderInfoBean;

/** Type token for Response<MyOrderInfoBean>, the class the REST clients hand to RestTemplate. */
public class Response_MyOrderInfoBean extends Response<MyOrderInfoBean> {
}
