package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CenterMenus;

/** Type token for Response<CenterMenus>, the class the REST clients hand to RestTemplate. */
public class Response_CenterMenus extends Response<CenterMenus> {
}
