package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.OrderBean;

/** Type token for Response<OrderBean>, the class the REST clients hand to RestTemplate. */
public class Response_OrderBean extends Response<OrderBean> {
}
