package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CustomerInfoBean;

/** Type token for Response<CustomerInfoBean>, the class the REST clients hand to RestTemplate. */
public class Response_CustomerInfoBean extends Response<CustomerInfoBean> {
}
