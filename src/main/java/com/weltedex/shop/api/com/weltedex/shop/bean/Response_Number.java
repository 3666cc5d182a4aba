package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;

/** Type token for Response<Number>, the class the REST clients hand to RestTemplate. */
public class Response_Number extends Response<Number> {
}
