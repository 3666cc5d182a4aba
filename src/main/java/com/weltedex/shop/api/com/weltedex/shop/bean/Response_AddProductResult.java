package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.Response;

/** Type token for Response<AddProductResult>, the class the REST clients hand to RestTemplate. */
public class Response_AddProductResult extends Response<AddProductResult> {
}
