package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.SplashAd;

/** Type token for Response<SplashAd>, the class the REST clients hand to RestTemplate. */
public class Response_SplashAd extends Response<SplashAd> {
}
