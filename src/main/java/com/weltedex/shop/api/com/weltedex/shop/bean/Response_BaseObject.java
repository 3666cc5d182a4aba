package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import external.base.BaseObject;

/** Type token for Response<BaseObject>, the class the REST clients hand to RestTemplate. */
public class Response_BaseObject extends Response<BaseObject> {
}
