package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.UserStatus;

/** Type token for Response<UserStatus>, the class the REST clients hand to RestTemplate. */
public class Response_UserStatus extends Response<UserStatus> {
}
