package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.HomeFloat;
import com.weltedex.shop.bean.Response;

/** Type token for Response<HomeFloat>, the class the REST clients hand to RestTemplate. */
public class Response_HomeFloat extends Response<HomeFloat> {
}
