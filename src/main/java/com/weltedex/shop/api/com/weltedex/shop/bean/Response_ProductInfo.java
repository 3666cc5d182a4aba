package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.ProductInfo;
import com.weltedex.shop.bean.Response;

/** Type token for Response<ProductInfo>, the class the REST clients hand to RestTemplate. */
public class Response_ProductInfo extends Response<ProductInfo> {
}
