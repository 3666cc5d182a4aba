package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.ArrivingTime;
import com.weltedex.shop.bean.Response;

/** Type token for Response<ArrivingTime>, the class the REST clients hand to RestTemplate. */
public class Response_ArrivingTime extends Response<ArrivingTime> {
}
