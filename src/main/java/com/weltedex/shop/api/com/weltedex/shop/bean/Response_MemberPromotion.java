package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.MemberPromotion;
import com.weltedex.shop.bean.Response;

/** Type token for Response<MemberPromotion>, the class the REST clients hand to RestTemplate. */
public class Response_MemberPromotion extends Response<MemberPromotion> {
}
