package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.Version;

/** Type token for Response<Version>, the class the REST clients hand to RestTemplate. */
public class Response_Version extends Response<Version> {
}
